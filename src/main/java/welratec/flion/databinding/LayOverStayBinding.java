/*
 * Inflates or wraps the lay_over_stay layout and holds typed references to two MaskedEditText
 * fields, a Guideline, an inner ConstraintLayout, a ReportDetailEditText, a ReportDetailTextView
 * and a plain View. inflate ends in bind, which looks up all seven children by id in field order.
 * It throws on the first one missing, and otherwise passes them with the cast root to the private
 * constructor.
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

import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailTextView;
import com.vicmikhailau.maskededittext.MaskedEditText;

import welratec.flion.R;

public final class LayOverStayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaskedEditText edEndOverStay;

  @NonNull
  public final MaskedEditText edStartOverStay;

  @NonNull
  public final Guideline glOty;

  @NonNull
  public final ConstraintLayout layStartEnd;

  @NonNull
  public final ReportDetailEditText rdEtOverStayMinutes;

  @NonNull
  public final ReportDetailTextView rdTvValueOverStay;

  /**
   * This field is held as a plain View, so callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final View view;

  private LayOverStayBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaskedEditText edEndOverStay, @NonNull MaskedEditText edStartOverStay,
      @NonNull Guideline glOty, @NonNull ConstraintLayout layStartEnd,
      @NonNull ReportDetailEditText rdEtOverStayMinutes,
      @NonNull ReportDetailTextView rdTvValueOverStay, @NonNull View view) {
    this.rootView = rootView;
    this.edEndOverStay = edEndOverStay;
    this.edStartOverStay = edStartOverStay;
    this.glOty = glOty;
    this.layStartEnd = layStartEnd;
    this.rdEtOverStayMinutes = rdEtOverStayMinutes;
    this.rdTvValueOverStay = rdTvValueOverStay;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayOverStayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater cannot create layout params for the root, and its
    // layout_ attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayOverStayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root instead of parent; bind depends
    // on getting that root.
    View root = inflater.inflate(R.layout.lay_over_stay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayOverStayBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups go in field order. If, say, rdEtOverStayMinutes is missing, the four earlier lookups
    // have succeeded, rdTvValueOverStay and view are never searched, and id holds
    // R.id.rdEtOverStayMinutes.
    missingId: {
      id = R.id.ed_end_over_stay;
      MaskedEditText edEndOverStay = rootView.findViewById(id);
      if (edEndOverStay == null) {
        break missingId;
      }

      id = R.id.ed_start_over_stay;
      MaskedEditText edStartOverStay = rootView.findViewById(id);
      if (edStartOverStay == null) {
        break missingId;
      }

      // findViewById searches only rootView and its descendants, so ids such as gl_oty,
      // lay_start_end and view are resolved within this layout's view tree.
      id = R.id.gl_oty;
      Guideline glOty = rootView.findViewById(id);
      if (glOty == null) {
        break missingId;
      }

      id = R.id.lay_start_end;
      ConstraintLayout layStartEnd = rootView.findViewById(id);
      if (layStartEnd == null) {
        break missingId;
      }

      id = R.id.rdEtOverStayMinutes;
      ReportDetailEditText rdEtOverStayMinutes = rootView.findViewById(id);
      if (rdEtOverStayMinutes == null) {
        break missingId;
      }

      id = R.id.rdTvValueOverStay;
      ReportDetailTextView rdTvValueOverStay = rootView.findViewById(id);
      if (rdTvValueOverStay == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new LayOverStayBinding((ConstraintLayout) rootView, edEndOverStay, edStartOverStay,
          glOty, layStartEnd, rdEtOverStayMinutes, rdTvValueOverStay, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
