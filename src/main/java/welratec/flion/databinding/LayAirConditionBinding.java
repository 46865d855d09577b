/*
 * Binds the lay_air_condition layout, whose only view is a ReportDetailRadioButton root, so
 * rdRbAirCondition and getRoot return the same instance. Both inflate overloads end in bind, which
 * does no child search and only casts the root.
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

public final class LayAirConditionBinding implements ViewBinding {
  @NonNull
  private final ReportDetailRadioButton rootView;

  @NonNull
  public final ReportDetailRadioButton rdRbAirCondition;

  private LayAirConditionBinding(@NonNull ReportDetailRadioButton rootView,
      @NonNull ReportDetailRadioButton rdRbAirCondition) {
    this.rootView = rootView;
    this.rdRbAirCondition = rdRbAirCondition;
  }

  @Override
  @NonNull
  public ReportDetailRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayAirConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayAirConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; attaching happens separately below.
    View root = inflater.inflate(R.layout.lay_air_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayAirConditionBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and yield a binding holding null,
    // because casting null never throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ReportDetailRadioButton rdRbAirCondition = (ReportDetailRadioButton) rootView;

    return new LayAirConditionBinding((ReportDetailRadioButton) rootView, rdRbAirCondition);
  }
}
