/*
 * Inflates or wraps the lay_multiselection_dialog_item layout and exposes its checkbox, linear
 * panel and text view as final fields. Both inflate overloads end in bind, which finds each child
 * by id and only then calls the private constructor, so a binding exists only once every required
 * view was found.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayMultiselectionDialogItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox chMain;

  @NonNull
  public final LinearLayout panelType;

  @NonNull
  public final AppCompatTextView tvName;

  private LayMultiselectionDialogItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox chMain, @NonNull LinearLayout panelType,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.chMain = chMain;
    this.panelType = panelType;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayMultiselectionDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayMultiselectionDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which is what bind
    // needs; parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.lay_multiselection_dialog_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayMultiselectionDialogItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each lookup leaves the block through the label on the first null result, so the error below
    // names the right view; for example, if tvName is absent, id still holds R.id.tvName.
    missingId: {
      id = R.id.chMain;
      AppCompatCheckBox chMain = rootView.findViewById(id);
      if (chMain == null) {
        break missingId;
      }

      id = R.id.panelType;
      LinearLayout panelType = rootView.findViewById(id);
      if (panelType == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; a root of any other type raises
      // ClassCastException here.
      return new LayMultiselectionDialogItemBinding((RelativeLayout) rootView, chMain, panelType,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
