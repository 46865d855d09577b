/*
 * Binds the lay_filter_item layout, a RelativeLayout root holding a check box, an indicator image
 * and two text views. bind exposes the root twice, as rootView and as bgFilterItem, then looks up
 * the four children by id. Any missing child makes it throw a NullPointerException naming that id
 * instead of returning a binding.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayFilterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView: bind casts the root into it rather than finding a child by id.
   */
  @NonNull
  public final RelativeLayout bgFilterItem;

  @NonNull
  public final AppCompatCheckBox chMain;

  @NonNull
  public final ImageView ivIndicater;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  private LayFilterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgFilterItem, @NonNull AppCompatCheckBox chMain,
      @NonNull ImageView ivIndicater, @NonNull TextView tvCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bgFilterItem = bgFilterItem;
    this.chMain = chMain;
    this.ivIndicater = ivIndicater;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind receives the RelativeLayout itself; addView then needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lay_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayFilterItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      // Taken from the root itself, so it can never be the missing view; a root that is not a
      // RelativeLayout throws ClassCastException here, before any lookup.
      RelativeLayout bgFilterItem = (RelativeLayout) rootView;

      // Order is ch_main, iv_indicater, tv_count, tv_name; if only tv_count is absent, id holds
      // R.id.tv_count at the break and the message names it.
      id = R.id.ch_main;
      AppCompatCheckBox chMain = rootView.findViewById(id);
      if (chMain == null) {
        break missingId;
      }

      id = R.id.iv_indicater;
      ImageView ivIndicater = rootView.findViewById(id);
      if (ivIndicater == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new LayFilterItemBinding((RelativeLayout) rootView, bgFilterItem, chMain, ivIndicater,
          tvCount, tvName);
    }
    // Reached only through a break, so id always names a view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
