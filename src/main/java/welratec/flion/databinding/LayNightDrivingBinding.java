/*
 * Inflates or wraps the lay_night_driving layout and holds typed references to its two
 * MaskedEditText fields, a Guideline, an inner ConstraintLayout, a ReportDetailTextView and a
 * plain View. inflate builds the layout and passes its root to bind, which looks up all six
 * children by id and only then calls the private constructor, so every public field is non-null.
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
import com.vicmikhailau.maskededittext.MaskedEditText;

import welratec.flion.R;

public final class LayNightDrivingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaskedEditText edEndNight;

  @NonNull
  public final MaskedEditText edStartNight;

  @NonNull
  public final Guideline glOty;

  @NonNull
  public final ConstraintLayout layStartEnd;

  @NonNull
  public final ReportDetailTextView rdTvNightDrivingValue;

  /**
   * This field is typed as a plain View, so callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final View view;

  private LayNightDrivingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaskedEditText edEndNight, @NonNull MaskedEditText edStartNight,
      @NonNull Guideline glOty, @NonNull ConstraintLayout layStartEnd,
      @NonNull ReportDetailTextView rdTvNightDrivingValue, @NonNull View view) {
    this.rootView = rootView;
    this.edEndNight = edEndNight;
    this.edStartNight = edStartNight;
    this.glOty = glOty;
    this.layStartEnd = layStartEnd;
    this.rdTvNightDrivingValue = rdTvNightDrivingValue;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayNightDrivingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayNightDrivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root
    // that bind expects; parent still supplies its layout params.
    View root = inflater.inflate(R.layout.lay_night_driving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayNightDrivingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in field order and stop at the first miss; if ed_start_night is absent, the
    // ed_end_night lookup has already succeeded and id holds R.id.ed_start_night for the message.
    missingId: {
      id = R.id.ed_end_night;
      MaskedEditText edEndNight = rootView.findViewById(id);
      if (edEndNight == null) {
        break missingId;
      }

      id = R.id.ed_start_night;
      MaskedEditText edStartNight = rootView.findViewById(id);
      if (edStartNight == null) {
        break missingId;
      }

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

      id = R.id.rdTvNightDrivingValue;
      ReportDetailTextView rdTvNightDrivingValue = rootView.findViewById(id);
      if (rdTvNightDrivingValue == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new LayNightDrivingBinding((ConstraintLayout) rootView, edEndNight, edStartNight,
          glOty, layStartEnd, rdTvNightDrivingValue, view);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception
    // names the missing view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
