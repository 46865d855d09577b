/*
 * Wraps the lay_zone_overspeeding layout, a LinearLayout root holding two ReportDetailEditText
 * fields, one ReportDetailRadioButton and one ReportDetailTextView. inflate creates the tree from
 * R.layout.lay_zone_overspeeding and passes the root to bind. bind resolves the four children in
 * order, stops at the first missing id and reports it by resource name. The root is kept private
 * and reached only through getRoot.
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
import com.welratec.report.detail.componentes.ReportDetailTextView;

import welratec.flion.R;

public final class LayZoneOverspeedingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReportDetailEditText rdEtValueZoneOverSpeedSeconds;

  @NonNull
  public final ReportDetailEditText rdEtZoneOverSpeedingValue;

  @NonNull
  public final ReportDetailRadioButton rdRbZoneOverSpeedingAsPerTrip;

  @NonNull
  public final ReportDetailTextView rdTvZoneOverSpeedingArea;

  /**
   * The two ReportDetailEditText parameters share a type, so swapping them at the call in bind
   * would compile yet bind each field to the other view.
   */
  private LayZoneOverspeedingBinding(@NonNull LinearLayout rootView,
      @NonNull ReportDetailEditText rdEtValueZoneOverSpeedSeconds,
      @NonNull ReportDetailEditText rdEtZoneOverSpeedingValue,
      @NonNull ReportDetailRadioButton rdRbZoneOverSpeedingAsPerTrip,
      @NonNull ReportDetailTextView rdTvZoneOverSpeedingArea) {
    this.rootView = rootView;
    this.rdEtValueZoneOverSpeedSeconds = rdEtValueZoneOverSpeedSeconds;
    this.rdEtZoneOverSpeedingValue = rdEtZoneOverSpeedingValue;
    this.rdRbZoneOverSpeedingAsPerTrip = rdRbZoneOverSpeedingAsPerTrip;
    this.rdTvZoneOverSpeedingArea = rdTvZoneOverSpeedingArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayZoneOverspeedingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayZoneOverspeedingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. attachToRoot false keeps the returned view the
    // inflated root, and addView below attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.lay_zone_overspeeding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayZoneOverspeedingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the error path after the block reports the first absent
      // view. For example, a layout lacking rdRbZoneOverSpeedingAsPerTrip leaves id at that value,
      // and the exception names it.
      id = R.id.rdEtValueZoneOverSpeedSeconds;
      ReportDetailEditText rdEtValueZoneOverSpeedSeconds = rootView.findViewById(id);
      if (rdEtValueZoneOverSpeedSeconds == null) {
        break missingId;
      }

      id = R.id.rdEtZoneOverSpeedingValue;
      ReportDetailEditText rdEtZoneOverSpeedingValue = rootView.findViewById(id);
      if (rdEtZoneOverSpeedingValue == null) {
        break missingId;
      }

      id = R.id.rdRbZoneOverSpeedingAsPerTrip;
      ReportDetailRadioButton rdRbZoneOverSpeedingAsPerTrip = rootView.findViewById(id);
      if (rdRbZoneOverSpeedingAsPerTrip == null) {
        break missingId;
      }

      id = R.id.rdTvZoneOverSpeedingArea;
      ReportDetailTextView rdTvZoneOverSpeedingArea = rootView.findViewById(id);
      if (rdTvZoneOverSpeedingArea == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed; a root of another class throws
      // ClassCastException.
      return new LayZoneOverspeedingBinding((LinearLayout) rootView,
          rdEtValueZoneOverSpeedSeconds, rdEtZoneOverSpeedingValue, rdRbZoneOverSpeedingAsPerTrip,
          rdTvZoneOverSpeedingArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
