/*
 * Binds a layout rooted at a ConstraintLayout to one ReportDetailEditText and one
 * ReportDetailRadioButton. inflate builds the tree and passes it to bind. bind resolves both ids
 * in order and either returns a binding with both present or throws with the resource name of the
 * first one missing.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailRadioButton;

import welratec.flion.R;

public final class LayLowBatteryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ReportDetailEditText rdEtLowBattery;

  @NonNull
  public final ReportDetailRadioButton rdRbLowBttryBasedOn;

  private LayLowBatteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReportDetailEditText rdEtLowBattery,
      @NonNull ReportDetailRadioButton rdRbLowBttryBasedOn) {
    this.rootView = rootView;
    this.rdEtLowBattery = rdEtLowBattery;
    this.rdRbLowBttryBasedOn = rdRbLowBttryBasedOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayLowBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayLowBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here so the branch below does the adding; that branch throws
    // NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.lay_low_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayLowBatteryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if both views are absent the message names rdEtLowBattery.
      id = R.id.rdEtLowBattery;
      ReportDetailEditText rdEtLowBattery = rootView.findViewById(id);
      if (rdEtLowBattery == null) {
        break missingId;
      }

      id = R.id.rdRbLowBttryBasedOn;
      // The result is cast to ReportDetailRadioButton, so a view of another class under this id
      // throws ClassCastException.
      ReportDetailRadioButton rdRbLowBttryBasedOn = rootView.findViewById(id);
      if (rdRbLowBttryBasedOn == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, and fails with ClassCastException for
      // a root that is not a ConstraintLayout.
      return new LayLowBatteryBinding((ConstraintLayout) rootView, rdEtLowBattery,
          rdRbLowBttryBasedOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
