/*
 * Wraps the lay_abnormal_halt layout, whose root view is itself a ReportDetailEditText, so that
 * root is exposed both through getRoot and through rdEtMinutes. No child lookup is needed, and
 * bind can only fail on a null or wrongly typed root.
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

public final class LayAbnormalHaltBinding implements ViewBinding {
  @NonNull
  private final ReportDetailEditText rootView;

  @NonNull
  public final ReportDetailEditText rdEtMinutes;

  private LayAbnormalHaltBinding(@NonNull ReportDetailEditText rootView,
      @NonNull ReportDetailEditText rdEtMinutes) {
    this.rootView = rootView;
    this.rdEtMinutes = rdEtMinutes;
  }

  @Override
  @NonNull
  public ReportDetailEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static LayAbnormalHaltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayAbnormalHaltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_abnormal_halt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayAbnormalHaltBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException even though the parameter is annotated
    // @NonNull, because that annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ReportDetailEditText rdEtMinutes = (ReportDetailEditText) rootView;

    return new LayAbnormalHaltBinding((ReportDetailEditText) rootView, rdEtMinutes);
  }
}
