/*
 * Binds a filter row layout made of a radio button, name and count texts, a status image and a
 * further view. inflate creates the tree from the layout resource, and bind resolves each child by
 * ID. A binding therefore exists only once every required view has been found; the first missing
 * one raises a NullPointerException naming its ID. The root RelativeLayout also serves as
 * panelCheckBox.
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

import welratec.flion.R;

public final class LayFilterRadioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivStatus;

  /**
   * This is the same object as the root returned by getRoot, so changes made through either one
   * affect both.
   */
  @NonNull
  public final RelativeLayout panelCheckBox;

  @NonNull
  public final AppCompatRadioButton rbMain;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final View viewAll;

  private LayFilterRadioBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivStatus, @NonNull RelativeLayout panelCheckBox,
      @NonNull AppCompatRadioButton rbMain, @NonNull AppCompatTextView tvCount,
      @NonNull AppCompatTextView tvName, @NonNull View viewAll) {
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
  public static LayFilterRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes parent only for layout parameters. addView runs only when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static LayFilterRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_filter_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayFilterRadioBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the failure path after the block reports the right
    // resource name.
    missingId: {
      id = R.id.iv_status;
      AppCompatImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by ID search, so it needs no null check and can
      // never be the reported missing view.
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
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_all;
      // Typed as a plain View, so any widget carrying this ID satisfies the lookup.
      View viewAll = rootView.findViewById(id);
      if (viewAll == null) {
        break missingId;
      }

      return new LayFilterRadioBinding((RelativeLayout) rootView, ivStatus, panelCheckBox, rbMain,
          tvCount, tvName, viewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
