/*
 * Inflates or wraps the lay_non_stop_drive layout and exposes its one ReportDetailEditText child
 * beside the LinearLayout root. Both inflate overloads end in bind, which looks that child up by
 * id and throws if it is absent.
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

import welratec.flion.R;

public final class LayNonStopDriveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReportDetailEditText rdEtNonStopDriveDuration;

  private LayNonStopDriveBinding(@NonNull LinearLayout rootView,
      @NonNull ReportDetailEditText rdEtNonStopDriveDuration) {
    this.rootView = rootView;
    this.rdEtNonStopDriveDuration = rdEtNonStopDriveDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayNonStopDriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayNonStopDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind gets the layout root; when attaching is asked for, it
    // happens right after through addView.
    View root = inflater.inflate(R.layout.lay_non_stop_drive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayNonStopDriveBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // With only one lookup, id always equals R.id.rdEtNonStopDriveDuration when the error path
      // is reached.
      id = R.id.rdEtNonStopDriveDuration;
      ReportDetailEditText rdEtNonStopDriveDuration = rootView.findViewById(id);
      if (rdEtNonStopDriveDuration == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayNonStopDriveBinding((LinearLayout) rootView, rdEtNonStopDriveDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
