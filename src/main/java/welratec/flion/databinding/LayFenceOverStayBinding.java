/*
 * Binds the lay_fence_over_stay layout, a LinearLayout holding a ReportDetailEditText, a
 * ReportDetailRadioButton and a ReportDetailTextView. Both inflate overloads pass the new root to
 * bind, which requires all three children and otherwise throws a NullPointerException carrying the
 * resource name of the first one not found.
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

public final class LayFenceOverStayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReportDetailEditText rdEtFenceOverStayMinutes;

  @NonNull
  public final ReportDetailRadioButton rdRbFenceOverStayValue;

  @NonNull
  public final ReportDetailTextView rdTvFenceOverStayArea;

  private LayFenceOverStayBinding(@NonNull LinearLayout rootView,
      @NonNull ReportDetailEditText rdEtFenceOverStayMinutes,
      @NonNull ReportDetailRadioButton rdRbFenceOverStayValue,
      @NonNull ReportDetailTextView rdTvFenceOverStayArea) {
    this.rootView = rootView;
    this.rdEtFenceOverStayMinutes = rdEtFenceOverStayMinutes;
    this.rdRbFenceOverStayValue = rdRbFenceOverStayValue;
    this.rdTvFenceOverStayArea = rdTvFenceOverStayArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayFenceOverStayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayFenceOverStayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens below so that the
    // LinearLayout root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.lay_fence_over_stay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayFenceOverStayBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported.
    int id;
    // The edit text is searched first, then the radio button, then the text view; if the radio
    // button is absent the text view is never searched and the message names
    // rdRbFenceOverStayValue.
    missingId: {
      id = R.id.rdEtFenceOverStayMinutes;
      ReportDetailEditText rdEtFenceOverStayMinutes = rootView.findViewById(id);
      if (rdEtFenceOverStayMinutes == null) {
        break missingId;
      }

      id = R.id.rdRbFenceOverStayValue;
      ReportDetailRadioButton rdRbFenceOverStayValue = rootView.findViewById(id);
      if (rdRbFenceOverStayValue == null) {
        break missingId;
      }

      id = R.id.rdTvFenceOverStayArea;
      ReportDetailTextView rdTvFenceOverStayArea = rootView.findViewById(id);
      if (rdTvFenceOverStayArea == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a LinearLayout.
      return new LayFenceOverStayBinding((LinearLayout) rootView, rdEtFenceOverStayMinutes,
          rdRbFenceOverStayValue, rdTvFenceOverStayArea);
    }
    // The stored id is the one whose lookup failed, shown as its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
