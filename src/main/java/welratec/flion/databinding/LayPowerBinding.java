/*
 * Binds the lay_power layout, a LinearLayout with two ReportDetailRadioButton children, to typed
 * fields. inflate parses the layout and calls bind. bind finds both children by id, first
 * rdRbPower and then rdRbScheduleType, and builds the object or throws for the first one absent.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welratec.report.detail.componentes.ReportDetailRadioButton;

import welratec.flion.R;

public final class LayPowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReportDetailRadioButton rdRbPower;

  @NonNull
  public final ReportDetailRadioButton rdRbScheduleType;

  private LayPowerBinding(@NonNull LinearLayout rootView,
      @NonNull ReportDetailRadioButton rdRbPower,
      @NonNull ReportDetailRadioButton rdRbScheduleType) {
    this.rootView = rootView;
    this.rdRbPower = rdRbPower;
    this.rdRbScheduleType = rdRbScheduleType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens once, in the next step, when
    // requested.
    View root = inflater.inflate(R.layout.lay_power, parent, false);
    // With true, the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayPowerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rdRbPower;
      ReportDetailRadioButton rdRbPower = (ReportDetailRadioButton) rootView.findViewById(id);
      if (rdRbPower == null) {
        break missingId;
      }

      id = R.id.rdRbScheduleType;
      ReportDetailRadioButton rdRbScheduleType = (ReportDetailRadioButton) rootView.findViewById(id);
      if (rdRbScheduleType == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast with ClassCastException.
      return new LayPowerBinding((LinearLayout) rootView, rdRbPower, rdRbScheduleType);
    }
    // If both radio buttons are missing, id still holds rdRbPower because its check runs first, so
    // only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
