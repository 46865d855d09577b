/*
 * Wraps the lay_zone_overtime layout, whose root is a ConstraintLayout, in typed fields for its
 * nine named children. These include a nested ConstraintLayout, a Guideline, two
 * PasswordTextInputEditText fields and two ReportDetailTextView fields. inflate creates the tree
 * and hands the root to bind. bind looks each child up in field order and returns a filled binding
 * only when all are present; otherwise it throws and names the first missing id. Fields are final
 * and set once, so a binding always reflects the views it was built from.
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
import welratec.flion.widget.AsteriskTextView;
import welratec.flion.widget.PasswordTextInputEditText;

public final class LayZoneOvertimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AsteriskTextView asteriskTextView4;

  @NonNull
  public final PasswordTextInputEditText edEndZoneOvertime;

  @NonNull
  public final PasswordTextInputEditText edStartZoneOvertime;

  @NonNull
  public final Guideline glZos;

  @NonNull
  public final ConstraintLayout layStartEnd;

  @NonNull
  public final ReportDetailTextView rdTvEndGeofenceArea;

  @NonNull
  public final ReportDetailTextView rdTvStartGeofenceArea;

  @NonNull
  public final AsteriskTextView tvValueGreaterThan;

  @NonNull
  public final View view;

  /**
   * Several parameters share a type (two AsteriskTextView, two PasswordTextInputEditText, two
   * ReportDetailTextView), so their order must match the call in bind exactly; a swap compiles but
   * crosses start and end fields.
   */
  private LayZoneOvertimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AsteriskTextView asteriskTextView4,
      @NonNull PasswordTextInputEditText edEndZoneOvertime,
      @NonNull PasswordTextInputEditText edStartZoneOvertime, @NonNull Guideline glZos,
      @NonNull ConstraintLayout layStartEnd, @NonNull ReportDetailTextView rdTvEndGeofenceArea,
      @NonNull ReportDetailTextView rdTvStartGeofenceArea,
      @NonNull AsteriskTextView tvValueGreaterThan, @NonNull View view) {
    this.rootView = rootView;
    this.asteriskTextView4 = asteriskTextView4;
    this.edEndZoneOvertime = edEndZoneOvertime;
    this.edStartZoneOvertime = edStartZoneOvertime;
    this.glZos = glZos;
    this.layStartEnd = layStartEnd;
    this.rdTvEndGeofenceArea = rdTvEndGeofenceArea;
    this.rdTvStartGeofenceArea = rdTvStartGeofenceArea;
    this.tvValueGreaterThan = tvValueGreaterThan;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayZoneOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root gets no parent layout params and the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayZoneOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_zone_overtime, parent, false);
    // Attaching is done here rather than by the inflater so the method still returns the root;
    // parent must be non-null in this case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayZoneOvertimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.asteriskTextView4;
      AsteriskTextView asteriskTextView4 = rootView.findViewById(id);
      if (asteriskTextView4 == null) {
        break missingId;
      }

      // Ids here use snake_case (ed_end_zone_overtime, gl_zos, lay_start_end,
      // tv_value_greater_than) while their fields are camelCase; match the id spelling when
      // editing the layout.
      id = R.id.ed_end_zone_overtime;
      PasswordTextInputEditText edEndZoneOvertime = rootView.findViewById(id);
      if (edEndZoneOvertime == null) {
        break missingId;
      }

      id = R.id.ed_start_zone_overtime;
      PasswordTextInputEditText edStartZoneOvertime = rootView.findViewById(id);
      if (edStartZoneOvertime == null) {
        break missingId;
      }

      id = R.id.gl_zos;
      Guideline glZos = rootView.findViewById(id);
      if (glZos == null) {
        break missingId;
      }

      id = R.id.lay_start_end;
      ConstraintLayout layStartEnd = rootView.findViewById(id);
      if (layStartEnd == null) {
        break missingId;
      }

      id = R.id.rdTvEndGeofenceArea;
      ReportDetailTextView rdTvEndGeofenceArea = rootView.findViewById(id);
      if (rdTvEndGeofenceArea == null) {
        break missingId;
      }

      id = R.id.rdTvStartGeofenceArea;
      ReportDetailTextView rdTvStartGeofenceArea = rootView.findViewById(id);
      if (rdTvStartGeofenceArea == null) {
        break missingId;
      }

      id = R.id.tv_value_greater_than;
      AsteriskTextView tvValueGreaterThan = rootView.findViewById(id);
      if (tvValueGreaterThan == null) {
        break missingId;
      }

      // findViewById also checks the view it is called on, so if the root itself carried this id,
      // the root would be returned as view.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new LayZoneOvertimeBinding((ConstraintLayout) rootView, asteriskTextView4,
          edEndZoneOvertime, edStartZoneOvertime, glZos, layStartEnd, rdTvEndGeofenceArea,
          rdTvStartGeofenceArea, tvValueGreaterThan, view);
    }
    // Reached only by a break. getResourceName turns the stored id into its package:type/name form
    // for the message, and no partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
