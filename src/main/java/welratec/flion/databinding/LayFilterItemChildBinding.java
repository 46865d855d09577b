/*
 * Binds the lay_filter_item_child layout, a RelativeLayout root holding a check box and three text
 * views for name, status and time. bind stores the root both as rootView and as bgFilterItem, then
 * fetches the four children by id in order, throwing a NullPointerException that names the first
 * one not found.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayFilterItemChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView; bind obtains it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout bgFilterItem;

  @NonNull
  public final AppCompatCheckBox chChild;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private LayFilterItemChildBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgFilterItem, @NonNull AppCompatCheckBox chChild,
      @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bgFilterItem = bgFilterItem;
    this.chChild = chChild;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayFilterItemChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayFilterItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the RelativeLayout root; a true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.lay_filter_item_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayFilterItemChildBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      // Being the root itself, this view is never reported missing; a non-RelativeLayout root
      // throws ClassCastException before any lookup.
      RelativeLayout bgFilterItem = (RelativeLayout) rootView;

      // Lookups run ch_child, tv_name, tv_status, tv_time; if tv_name is absent the last two are
      // never searched and the message names tv_name.
      id = R.id.ch_child;
      AppCompatCheckBox chChild = rootView.findViewById(id);
      if (chChild == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new LayFilterItemChildBinding((RelativeLayout) rootView, bgFilterItem, chChild, tvName,
          tvStatus, tvTime);
    }
    // The id left by the failing step becomes its package:type/entry name in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
