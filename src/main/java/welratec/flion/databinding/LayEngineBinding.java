/*
 * Binds the lay_engine layout, whose root view is a ReportDetailRadioButton with no children to
 * look up, so rdRbEngine and the root are one object. Both inflate overloads finish in bind.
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

public final class LayEngineBinding implements ViewBinding {
  @NonNull
  private final ReportDetailRadioButton rootView;

  /**
   * Same instance as rootView, and so the same view getRoot returns.
   */
  @NonNull
  public final ReportDetailRadioButton rdRbEngine;

  private LayEngineBinding(@NonNull ReportDetailRadioButton rootView,
      @NonNull ReportDetailRadioButton rdRbEngine) {
    this.rootView = rootView;
    this.rdRbEngine = rdRbEngine;
  }

  @Override
  @NonNull
  public ReportDetailRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayEngineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayEngineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the radio button and not the parent, while
    // the parent still supplies its layout params.
    View root = inflater.inflate(R.layout.lay_engine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayEngineBinding bind(@NonNull View rootView) {
    // Without child lookups, this check is what rejects a null root, throwing with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ReportDetailRadioButton rdRbEngine = (ReportDetailRadioButton) rootView;

    return new LayEngineBinding((ReportDetailRadioButton) rootView, rdRbEngine);
  }
}
