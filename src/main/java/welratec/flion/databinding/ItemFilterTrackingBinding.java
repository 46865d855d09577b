/*
 * Binds the item_filter_tracking layout, a RelativeLayout root holding a check box, a status image
 * and a name text, into final fields so row code can reach them without searching again. Both
 * inflate overloads funnel into bind, which is also the entry point for an already inflated view.
 * The single-argument overload inflates without a parent and never attaches.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.welratec.report.detail.widget.CustomTextView;

import welratec.flion.R;

public final class ItemFilterTrackingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox chMain;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final CustomTextView tvName;

  private ItemFilterTrackingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox chMain, @NonNull AppCompatImageView ivStatus,
      @NonNull CustomTextView tvName) {
    this.rootView = rootView;
    this.chMain = chMain;
    this.ivStatus = ivStatus;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterTrackingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ch_main, iv_status, tv_name, and findViewById searches the root and
    // its descendants. The first miss jumps past the return with id still set to that miss.
    missingId: {
      id = R.id.ch_main;
      AppCompatCheckBox chMain = rootView.findViewById(id);
      if (chMain == null) {
        break missingId;
      }

      id = R.id.iv_status;
      AppCompatImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemFilterTrackingBinding((RelativeLayout) rootView, chMain, ivStatus, tvName);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
