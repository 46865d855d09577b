/*
 * Binds the lay_deport_from_poi layout to typed fields: a LinearLayout root holding one
 * ReportDetailRadioButton and two ReportDetailTextView children. bind takes the root itself as
 * panelDeportFromPoi, then finds the three children and throws on the first one missing.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.welratec.report.detail.componentes.ReportDetailRadioButton;
import com.welratec.report.detail.componentes.ReportDetailTextView;

import welratec.flion.R;

public final class LayDeportFromPoiBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout panelDeportFromPoi;

  public final ReportDetailRadioButton rdRbTripStatus;

  public final ReportDetailTextView rdTvAddPoi;

  public final ReportDetailTextView rdTvPOIType;

  private LayDeportFromPoiBinding(LinearLayout rootView, LinearLayout panelDeportFromPoi,
      ReportDetailRadioButton rdRbTripStatus, ReportDetailTextView rdTvAddPoi,
      ReportDetailTextView rdTvPOIType) {
    this.rootView = rootView;
    this.panelDeportFromPoi = panelDeportFromPoi;
    this.rdRbTripStatus = rdRbTripStatus;
    this.rdTvAddPoi = rdTvAddPoi;
    this.rdTvPOIType = rdTvPOIType;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayDeportFromPoiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayDeportFromPoiBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back; a given parent only shapes
    // layout parameters until addView attaches the root.
    View root = inflater.inflate(R.layout.lay_deport_from_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayDeportFromPoiBinding bind(View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      // The root is cast before any id is looked up, so a root of the wrong type fails with
      // ClassCastException ahead of every missing-view check. id is still unassigned here, but no
      // break can occur before the first lookup sets it.
      LinearLayout panelDeportFromPoi = (LinearLayout) rootView;

      id = R.id.rdRbTripStatus;
      ReportDetailRadioButton rdRbTripStatus = rootView.findViewById(id);
      if (rdRbTripStatus == null) {
        break missingId;
      }

      id = R.id.rdTvAddPoi;
      ReportDetailTextView rdTvAddPoi = rootView.findViewById(id);
      if (rdTvAddPoi == null) {
        break missingId;
      }

      id = R.id.rdTvPOIType;
      ReportDetailTextView rdTvPOIType = rootView.findViewById(id);
      if (rdTvPOIType == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; rootView and panelDeportFromPoi are the
      // same object.
      return new LayDeportFromPoiBinding((LinearLayout) rootView, panelDeportFromPoi,
          rdRbTripStatus, rdTvAddPoi, rdTvPOIType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
