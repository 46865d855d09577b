/*
 * Binds a layout rooted at a LinearLayout to two ReportDetailEditText fields and one
 * ReportDetailCheckBox. inflate builds the tree and hands it to bind. bind resolves the three ids
 * in a fixed order and either returns a binding with all three present or throws with the resource
 * name of the first one it could not find.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welratec.report.detail.componentes.ReportDetailCheckBox;
import com.welratec.report.detail.componentes.ReportDetailEditText;

import welratec.flion.R;

public final class LayJobRouteDeviationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReportDetailEditText rdEtJobRouteDistance;

  @NonNull
  public final ReportDetailEditText rdEtJobRouteDuration;

  @NonNull
  public final ReportDetailCheckBox rdRbDeviationBasedOn;

  private LayJobRouteDeviationBinding(@NonNull LinearLayout rootView,
      @NonNull ReportDetailEditText rdEtJobRouteDistance,
      @NonNull ReportDetailEditText rdEtJobRouteDuration,
      @NonNull ReportDetailCheckBox rdRbDeviationBasedOn) {
    this.rootView = rootView;
    this.rdEtJobRouteDistance = rdEtJobRouteDistance;
    this.rdEtJobRouteDuration = rdEtJobRouteDuration;
    this.rdRbDeviationBasedOn = rdRbDeviationBasedOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayJobRouteDeviationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayJobRouteDeviationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand below.
    View root = inflater.inflate(R.layout.lay_job_route_deviation, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayJobRouteDeviationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids are checked in this order, so if both edit texts are missing the message names
      // rdEtJobRouteDistance.
      id = R.id.rdEtJobRouteDistance;
      ReportDetailEditText rdEtJobRouteDistance = rootView.findViewById(id);
      if (rdEtJobRouteDistance == null) {
        break missingId;
      }

      id = R.id.rdEtJobRouteDuration;
      ReportDetailEditText rdEtJobRouteDuration = rootView.findViewById(id);
      if (rdEtJobRouteDuration == null) {
        break missingId;
      }

      id = R.id.rdRbDeviationBasedOn;
      // The result is cast to ReportDetailCheckBox, so a view of another class under this id
      // throws ClassCastException.
      ReportDetailCheckBox rdRbDeviationBasedOn = rootView.findViewById(id);
      if (rdRbDeviationBasedOn == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after all three lookups, and fails with ClassCastException
      // for any other root type.
      return new LayJobRouteDeviationBinding((LinearLayout) rootView, rdEtJobRouteDistance,
          rdEtJobRouteDuration, rdRbDeviationBasedOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
