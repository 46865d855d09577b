/*
 * Binds the tank lid layout, whose root is itself a ReportDetailRadioButton. getRoot and
 * rdRbTankLid refer to the same object, and bind does no id lookup. Both inflate overloads end in
 * bind.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welratec.report.detail.componentes.ReportDetailRadioButton;

import welratec.flion.R;

public final class LayTankLidBinding implements ViewBinding {
  @NonNull
  private final ReportDetailRadioButton rootView;

  @NonNull
  public final ReportDetailRadioButton rdRbTankLid;

  private LayTankLidBinding(@NonNull ReportDetailRadioButton rootView,
      @NonNull ReportDetailRadioButton rdRbTankLid) {
    this.rootView = rootView;
    this.rdRbTankLid = rdRbTankLid;
  }

  @Override
  @NonNull
  public ReportDetailRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayTankLidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayTankLidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a parent only supplies layout params; a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.lay_tank_lid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayTankLidBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check keeps a null root from being stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ReportDetailRadioButton.
    ReportDetailRadioButton rdRbTankLid = (ReportDetailRadioButton) rootView;

    return new LayTankLidBinding((ReportDetailRadioButton) rootView, rdRbTankLid);
  }
}
