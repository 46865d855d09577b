/*
 * Binds the lay_filter layout, a RelativeLayout holding a CustomCheckBox and an AppCompatTextView.
 * Either inflate overload builds the root and hands it to bind, which needs both children and
 * throws a NullPointerException naming the missing id otherwise.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.welratec.report.detail.widget.CustomCheckBox;

import welratec.flion.R;

public final class LayFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the report library's CustomCheckBox, unlike the AppCompatCheckBox fields of the
   * filter item bindings.
   */
  @NonNull
  public final CustomCheckBox chMain;

  @NonNull
  public final AppCompatTextView tvName;

  private LayFilterBinding(@NonNull RelativeLayout rootView, @NonNull CustomCheckBox chMain,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.chMain = chMain;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the RelativeLayout as the returned root; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayFilterBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported.
    int id;
    // ch_main is checked before tv_name, so if both are absent the message names ch_main.
    missingId: {
      id = R.id.ch_main;
      CustomCheckBox chMain = rootView.findViewById(id);
      if (chMain == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new LayFilterBinding((RelativeLayout) rootView, chMain, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
