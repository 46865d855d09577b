/*
 * Binds the lay_enter_in_geofence layout, whose root is a single ReportDetailTextView;
 * rdTvEnterInGeofence and getRoot give back that same view. bind does no id lookup, only a null
 * check and a cast.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welratec.report.detail.componentes.ReportDetailTextView;

import welratec.flion.R;

public final class LayEnterInGeofenceBinding implements ViewBinding {
  @NonNull
  private final ReportDetailTextView rootView;

  @NonNull
  public final ReportDetailTextView rdTvEnterInGeofence;

  private LayEnterInGeofenceBinding(@NonNull ReportDetailTextView rootView,
      @NonNull ReportDetailTextView rdTvEnterInGeofence) {
    this.rootView = rootView;
    this.rdTvEnterInGeofence = rdTvEnterInGeofence;
  }

  @Override
  @NonNull
  public ReportDetailTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayEnterInGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayEnterInGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the returned root as the text view; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_enter_in_geofence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayEnterInGeofenceBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    ReportDetailTextView rdTvEnterInGeofence = (ReportDetailTextView) rootView;

    return new LayEnterInGeofenceBinding((ReportDetailTextView) rootView, rdTvEnterInGeofence);
  }
}
