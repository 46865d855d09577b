/*
 * Binds a layout whose root is a ReportDetailEditText with no children to resolve. bind rejects a
 * null view, then stores the same object as both the root and rdEtSpeedLimit.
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

public final class LayHarshBreckingBinding implements ViewBinding {
  @NonNull
  private final ReportDetailEditText rootView;

  /**
   * This is the same reference as the root, so getRoot() and this field are interchangeable.
   */
  @NonNull
  public final ReportDetailEditText rdEtSpeedLimit;

  private LayHarshBreckingBinding(@NonNull ReportDetailEditText rootView,
      @NonNull ReportDetailEditText rdEtSpeedLimit) {
    this.rootView = rootView;
    this.rdEtSpeedLimit = rdEtSpeedLimit;
  }

  @Override
  @NonNull
  public ReportDetailEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static LayHarshBreckingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayHarshBreckingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_harsh_brecking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayHarshBreckingBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds; without this check, a null root would pass straight
    // into the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ReportDetailEditText fails here with ClassCastException.
    ReportDetailEditText rdEtSpeedLimit = (ReportDetailEditText) rootView;

    return new LayHarshBreckingBinding((ReportDetailEditText) rootView, rdEtSpeedLimit);
  }
}
