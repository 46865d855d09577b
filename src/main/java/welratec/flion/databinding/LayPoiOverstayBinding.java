/*
 * Binds the lay_poi_overstay layout, a LinearLayout holding one ReportDetailEditText and two
 * ReportDetailTextView children, to typed fields. inflate parses the layout and calls bind. bind
 * finds the three children by id in order and builds the object, or throws on the first one
 * missing.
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
import com.welratec.report.detail.componentes.ReportDetailTextView;

import welratec.flion.R;

public final class LayPoiOverstayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReportDetailEditText rdEtMinutesPoiOverStay;

  @NonNull
  public final ReportDetailTextView rdTvAddPoiOverStay;

  @NonNull
  public final ReportDetailTextView rdTvPOITypeOverStay;

  private LayPoiOverstayBinding(@NonNull LinearLayout rootView,
      @NonNull ReportDetailEditText rdEtMinutesPoiOverStay,
      @NonNull ReportDetailTextView rdTvAddPoiOverStay,
      @NonNull ReportDetailTextView rdTvPOITypeOverStay) {
    this.rootView = rootView;
    this.rdEtMinutesPoiOverStay = rdEtMinutesPoiOverStay;
    this.rdTvAddPoiOverStay = rdTvAddPoiOverStay;
    this.rdTvPOITypeOverStay = rdTvPOITypeOverStay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayPoiOverstayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayPoiOverstayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below, so a caller passing
    // true is not attached twice.
    View root = inflater.inflate(R.layout.lay_poi_overstay, parent, false);
    // True requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayPoiOverstayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rdEtMinutesPoiOverStay;
      // A view with this id but a different class fails the cast with ClassCastException rather
      // than reaching the null check.
      ReportDetailEditText rdEtMinutesPoiOverStay = (ReportDetailEditText) rootView.findViewById(id);
      if (rdEtMinutesPoiOverStay == null) {
        break missingId;
      }

      id = R.id.rdTvAddPoiOverStay;
      ReportDetailTextView rdTvAddPoiOverStay = (ReportDetailTextView) rootView.findViewById(id);
      if (rdTvAddPoiOverStay == null) {
        break missingId;
      }

      id = R.id.rdTvPOITypeOverStay;
      ReportDetailTextView rdTvPOITypeOverStay = (ReportDetailTextView) rootView.findViewById(id);
      if (rdTvPOITypeOverStay == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here. A different root type fails with ClassCastException
      // even after all three lookups succeeded.
      return new LayPoiOverstayBinding((LinearLayout) rootView, rdEtMinutesPoiOverStay,
          rdTvAddPoiOverStay, rdTvPOITypeOverStay);
    }
    // id holds whichever lookup failed first. If both text views are missing, only
    // rdTvAddPoiOverStay is named, because its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
