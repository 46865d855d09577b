/*
 * Holds direct references to the child views of the lay_temprature layout so callers can read and
 * set them without repeated lookups. Callers either go through inflate, which inflates the layout
 * and hands the root to bind, or call bind on a view they already have. bind resolves all six
 * children before the private constructor runs, so a returned binding has no null field. The
 * layout root must be a ConstraintLayout because bind casts it.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.welratec.report.detail.componentes.ReportDetailTextView;

import welratec.flion.R;
import welratec.flion.widget.PasswordTextInputEditText;

public final class LayTempratureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PasswordTextInputEditText edEndTemp;

  @NonNull
  public final PasswordTextInputEditText edStartTemp;

  @NonNull
  public final Guideline glOty;

  @NonNull
  public final ConstraintLayout layStartEnd;

  @NonNull
  public final ReportDetailTextView rdTvValueSelection;

  @NonNull
  public final View view;

  private LayTempratureBinding(@NonNull ConstraintLayout rootView,
      @NonNull PasswordTextInputEditText edEndTemp, @NonNull PasswordTextInputEditText edStartTemp,
      @NonNull Guideline glOty, @NonNull ConstraintLayout layStartEnd,
      @NonNull ReportDetailTextView rdTvValueSelection, @NonNull View view) {
    this.rootView = rootView;
    this.edEndTemp = edEndTemp;
    this.edStartTemp = edStartTemp;
    this.glOty = glOty;
    this.layStartEnd = layStartEnd;
    this.rdTvValueSelection = rdTvValueSelection;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayTempratureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayTempratureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params from it, while
    // the addView step below does the attaching; a true attachToParent with a null parent throws a
    // NullPointerException at that addView call.
    View root = inflater.inflate(R.layout.lay_temprature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayTempratureBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ed_end_temp;
      PasswordTextInputEditText edEndTemp = rootView.findViewById(R.id.ed_end_temp);
      if (edEndTemp == null) {
        break missingId;
      }

      id = R.id.ed_start_temp;
      PasswordTextInputEditText edStartTemp = rootView.findViewById(R.id.ed_start_temp);
      if (edStartTemp == null) {
        break missingId;
      }

      id = R.id.gl_oty;
      Guideline glOty = rootView.findViewById(R.id.gl_oty);
      if (glOty == null) {
        break missingId;
      }

      id = R.id.lay_start_end;
      ConstraintLayout layStartEnd = rootView.findViewById(R.id.lay_start_end);
      if (layStartEnd == null) {
        break missingId;
      }

      id = R.id.rdTvValueSelection;
      ReportDetailTextView rdTvValueSelection = rootView.findViewById(R.id.rdTvValueSelection);
      if (rdTvValueSelection == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new LayTempratureBinding((ConstraintLayout) rootView, edEndTemp, edStartTemp, glOty,
          layStartEnd, rdTvValueSelection, view);
    }
    // Turns the numeric ID held in id into its package:type/name resource string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
