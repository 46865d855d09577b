/*
 * Holds typed references to the views of the item_filter_radio_tracking_status layout so callers
 * avoid repeated lookups. inflate builds the view tree from that layout and hands it to bind,
 * which can also be called on an existing tree. bind looks up five children by id in a fixed order
 * and stops at the first that is missing. panelCheckBox is not looked up: it is the root itself,
 * so it and getRoot return the same object.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.welratec.report.detail.widget.CustomTextView;

import welratec.flion.R;

public final class ItemFilterRadioTrackingStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final RelativeLayout panelCheckBox;

  @NonNull
  public final AppCompatRadioButton rbMain;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final View viewAll;

  private ItemFilterRadioTrackingStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivStatus, @NonNull RelativeLayout panelCheckBox,
      @NonNull AppCompatRadioButton rbMain, @NonNull AppCompatTextView tvCount,
      @NonNull CustomTextView tvName, @NonNull View viewAll) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.panelCheckBox = panelCheckBox;
    this.rbMain = rbMain;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterRadioTrackingStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterRadioTrackingStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it shape layout params without adding the view.
    // The addView below then does the attach, which fails if parent is null while attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_filter_radio_tracking_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterRadioTrackingStatusBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out of this block leaves it naming the first
    // absent view. For example, with iv_status present but rb_main absent, the message ends with
    // the resource name of rb_main.
    missingId: {
      id = R.id.iv_status;
      AppCompatImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout, before any later
      // lookup runs.
      RelativeLayout panelCheckBox = (RelativeLayout) rootView;

      id = R.id.rb_main;
      AppCompatRadioButton rbMain = rootView.findViewById(id);
      if (rbMain == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_all;
      View viewAll = rootView.findViewById(id);
      if (viewAll == null) {
        break missingId;
      }

      return new ItemFilterRadioTrackingStatusBinding((RelativeLayout) rootView, ivStatus,
          panelCheckBox, rbMain, tvCount, tvName, viewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
