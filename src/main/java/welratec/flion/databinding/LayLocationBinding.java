/*
 * Binds a layout rooted at a ConstraintLayout to two input fields, a Guideline, a Group, a
 * ReportDetailRadioButton and two AsteriskTextView labels. The root is also exposed a second time
 * as panelDeportFromPoi. bind resolves the children by id in a fixed order and throws naming the
 * first absent one. The root field is not looked up, so it can never be the one reported missing.
 * Guideline and Group are ConstraintLayout helper views and are found by findViewById like any
 * other child.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.welratec.report.detail.componentes.ReportDetailRadioButton;
import com.vicmikhailau.maskededittext.MaskedEditText;

import welratec.flion.R;
import welratec.flion.widget.AsteriskTextView;
import welratec.flion.widget.PasswordTextInputEditText;

public final class LayLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaskedEditText edRepeatEvery;

  @NonNull
  public final PasswordTextInputEditText edScheduleTime;

  @NonNull
  public final Guideline glLo;

  @NonNull
  public final Group groupScheduleTime;

  /**
   * Holds the same object as rootView; bind assigns it by casting the root, not by lookup.
   */
  @NonNull
  public final ConstraintLayout panelDeportFromPoi;

  @NonNull
  public final ReportDetailRadioButton rdRbLocationScheduleType;

  @NonNull
  public final AsteriskTextView tvRepeatEvery;

  @NonNull
  public final AsteriskTextView tvScheduleTime;

  private LayLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaskedEditText edRepeatEvery,
      @NonNull PasswordTextInputEditText edScheduleTime, @NonNull Guideline glLo,
      @NonNull Group groupScheduleTime, @NonNull ConstraintLayout panelDeportFromPoi,
      @NonNull ReportDetailRadioButton rdRbLocationScheduleType,
      @NonNull AsteriskTextView tvRepeatEvery, @NonNull AsteriskTextView tvScheduleTime) {
    this.rootView = rootView;
    this.edRepeatEvery = edRepeatEvery;
    this.edScheduleTime = edScheduleTime;
    this.glLo = glLo;
    this.groupScheduleTime = groupScheduleTime;
    this.panelDeportFromPoi = panelDeportFromPoi;
    this.rdRbLocationScheduleType = rdRbLocationScheduleType;
    this.tvRepeatEvery = tvRepeatEvery;
    this.tvScheduleTime = tvScheduleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container or attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a null parent with attachToParent true throws at the
    // addView below.
    View root = inflater.inflate(R.layout.lay_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids are checked in this order. For example, if both ed_schedule_time and
      // tv_repeat_every are missing, the message names ed_schedule_time.
      id = R.id.ed_repeat_every;
      // Each result is cast to its declared type, so a view of another class under an id throws
      // ClassCastException instead of reaching the missing-id path.
      MaskedEditText edRepeatEvery = rootView.findViewById(id);
      if (edRepeatEvery == null) {
        break missingId;
      }

      id = R.id.ed_schedule_time;
      PasswordTextInputEditText edScheduleTime = rootView.findViewById(id);
      if (edScheduleTime == null) {
        break missingId;
      }

      id = R.id.gl_lo;
      Guideline glLo = rootView.findViewById(id);
      if (glLo == null) {
        break missingId;
      }

      id = R.id.group_schedule_time;
      Group groupScheduleTime = rootView.findViewById(id);
      if (groupScheduleTime == null) {
        break missingId;
      }

      // This cast leaves id unchanged and runs before the last three lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, even when a later view is also
      // missing.
      ConstraintLayout panelDeportFromPoi = (ConstraintLayout) rootView;

      id = R.id.rdRbLocationScheduleType;
      ReportDetailRadioButton rdRbLocationScheduleType = rootView.findViewById(id);
      if (rdRbLocationScheduleType == null) {
        break missingId;
      }

      id = R.id.tv_repeat_every;
      AsteriskTextView tvRepeatEvery = rootView.findViewById(id);
      if (tvRepeatEvery == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      AsteriskTextView tvScheduleTime = rootView.findViewById(id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      // Casting the same root again cannot fail, because the cast at panelDeportFromPoi already
      // passed.
      return new LayLocationBinding((ConstraintLayout) rootView, edRepeatEvery, edScheduleTime,
          glLo, groupScheduleTime, panelDeportFromPoi, rdRbLocationScheduleType, tvRepeatEvery,
          tvScheduleTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
