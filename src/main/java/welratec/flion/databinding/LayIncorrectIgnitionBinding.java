/*
 * Wraps a view tree whose root is a LinearLayout and looks up its two ReportDetailEditText
 * children once, so callers reach them through final fields. Both inflate overloads end in bind.
 * bind checks each id in turn and either returns a complete binding or throws, so a binding never
 * holds a null child.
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

public final class LayIncorrectIgnitionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReportDetailEditText rdEtIncorrectIgnitionDuration;

  @NonNull
  public final ReportDetailEditText rdEtIncorrectIgnitionSpeedTolerance;

  private LayIncorrectIgnitionBinding(@NonNull LinearLayout rootView,
      @NonNull ReportDetailEditText rdEtIncorrectIgnitionDuration,
      @NonNull ReportDetailEditText rdEtIncorrectIgnitionSpeedTolerance) {
    this.rootView = rootView;
    this.rdEtIncorrectIgnitionDuration = rdEtIncorrectIgnitionDuration;
    this.rdEtIncorrectIgnitionSpeedTolerance = rdEtIncorrectIgnitionSpeedTolerance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayIncorrectIgnitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no container means the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayIncorrectIgnitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater take layout params from the
    // parent while leaving the add to the next branch. Calling with attachToParent true and a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.lay_incorrect_ignition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayIncorrectIgnitionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rdEtIncorrectIgnitionDuration;
      // The lookup result is cast to ReportDetailEditText, so a view of another class under this
      // id throws ClassCastException rather than breaking out.
      ReportDetailEditText rdEtIncorrectIgnitionDuration = rootView.findViewById(id);
      if (rdEtIncorrectIgnitionDuration == null) {
        break missingId;
      }

      id = R.id.rdEtIncorrectIgnitionSpeedTolerance;
      ReportDetailEditText rdEtIncorrectIgnitionSpeedTolerance = rootView.findViewById(id);
      if (rdEtIncorrectIgnitionSpeedTolerance == null) {
        break missingId;
      }

      // This cast runs only after both children are found, and throws ClassCastException if the
      // tree's root is not a LinearLayout.
      return new LayIncorrectIgnitionBinding((LinearLayout) rootView,
          rdEtIncorrectIgnitionDuration, rdEtIncorrectIgnitionSpeedTolerance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
