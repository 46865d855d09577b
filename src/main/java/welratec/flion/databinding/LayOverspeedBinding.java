/*
 * Inflates or wraps the lay_overspeed layout and exposes two ReportDetailEditText views and a
 * ReportDetailRadioButton under a LinearLayout root. Both inflate overloads end in bind, which
 * looks up the three children by id and either returns a complete binding or throws, naming the
 * first one not found.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailRadioButton;

import welratec.flion.R;

public final class LayOverspeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReportDetailEditText rdEtValueOverSpeed;

  @NonNull
  public final ReportDetailEditText rdEtValueOverSpeedMinutes;

  @NonNull
  public final ReportDetailRadioButton rdRbValueOverSpeed;

  private LayOverspeedBinding(@NonNull LinearLayout rootView,
      @NonNull ReportDetailEditText rdEtValueOverSpeed,
      @NonNull ReportDetailEditText rdEtValueOverSpeedMinutes,
      @NonNull ReportDetailRadioButton rdRbValueOverSpeed) {
    this.rootView = rootView;
    this.rdEtValueOverSpeed = rdEtValueOverSpeed;
    this.rdEtValueOverSpeedMinutes = rdEtValueOverSpeedMinutes;
    this.rdRbValueOverSpeed = rdRbValueOverSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayOverspeedBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so the root's layout_ attributes are not turned into layout params
    // during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayOverspeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, which bind needs; parent, if given,
    // still shapes the layout params.
    View root = inflater.inflate(R.layout.lay_overspeed, parent, false);
    // Because attaching is done by hand, a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayOverspeedBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Checks run in field order: if rdEtValueOverSpeedMinutes is absent, id equals
    // R.id.rdEtValueOverSpeedMinutes at the break and rdRbValueOverSpeed is never searched.
    missingId: {
      id = R.id.rdEtValueOverSpeed;
      ReportDetailEditText rdEtValueOverSpeed = rootView.findViewById(id);
      if (rdEtValueOverSpeed == null) {
        break missingId;
      }

      id = R.id.rdEtValueOverSpeedMinutes;
      ReportDetailEditText rdEtValueOverSpeedMinutes = rootView.findViewById(id);
      if (rdEtValueOverSpeedMinutes == null) {
        break missingId;
      }

      id = R.id.rdRbValueOverSpeed;
      ReportDetailRadioButton rdRbValueOverSpeed = rootView.findViewById(id);
      if (rdRbValueOverSpeed == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type raises ClassCastException.
      return new LayOverspeedBinding((LinearLayout) rootView, rdEtValueOverSpeed,
          rdEtValueOverSpeedMinutes, rdRbValueOverSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
