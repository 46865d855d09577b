/*
 * Binds one required child of the lay_unauthorised_halt layout: inflate builds the tree and hands
 * it to bind, which returns a binding only when rdEtHaltDurationMinutes is found and the root is a
 * LinearLayout, and otherwise throws.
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

public final class LayUnauthorisedHaltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReportDetailEditText rdEtHaltDurationMinutes;

  private LayUnauthorisedHaltBinding(@NonNull LinearLayout rootView,
      @NonNull ReportDetailEditText rdEtHaltDurationMinutes) {
    this.rootView = rootView;
    this.rdEtHaltDurationMinutes = rdEtHaltDurationMinutes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayUnauthorisedHaltBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent-based layout parameters; the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayUnauthorisedHaltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_unauthorised_halt, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayUnauthorisedHaltBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is not found.
    int id;
    missingId: {
      id = R.id.rdEtHaltDurationMinutes;
      // The assignment casts the found view to ReportDetailEditText, so a view of another class
      // under this id throws ClassCastException instead of the missing-view error.
      ReportDetailEditText rdEtHaltDurationMinutes = rootView.findViewById(id);
      if (rdEtHaltDurationMinutes == null) {
        break missingId;
      }

      // The cast here throws ClassCastException if the root is not a LinearLayout.
      return new LayUnauthorisedHaltBinding((LinearLayout) rootView, rdEtHaltDurationMinutes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
