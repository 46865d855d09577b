/*
 * Binds a layout whose root is itself a ReportDetailEditText, with no child views to look up. bind
 * checks the view for null, then exposes it twice: as the root and as rdEtFuelValue, which are the
 * same object.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welratec.report.detail.componentes.ReportDetailEditText;

import welratec.flion.R;

public final class LayFuelBinding implements ViewBinding {
  @NonNull
  private final ReportDetailEditText rootView;

  @NonNull
  public final ReportDetailEditText rdEtFuelValue;

  private LayFuelBinding(@NonNull ReportDetailEditText rootView,
      @NonNull ReportDetailEditText rdEtFuelValue) {
    this.rootView = rootView;
    this.rdEtFuelValue = rdEtFuelValue;
  }

  @Override
  @NonNull
  public ReportDetailEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static LayFuelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayFuelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_fuel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayFuelBinding bind(@NonNull View rootView) {
    // The guard is explicit because casting null succeeds silently; without it, a null root would
    // reach the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    ReportDetailEditText rdEtFuelValue = (ReportDetailEditText) rootView;

    return new LayFuelBinding((ReportDetailEditText) rootView, rdEtFuelValue);
  }
}
