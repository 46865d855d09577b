/*
 * Binds the views of the fragment_tooltip_summary layout, whose root is a ConstraintLayout, to
 * typed final fields for the parking and running summary tooltip. Control flows from either
 * inflate overload into bind, which looks up 22 IDs below the root in a fixed order and passes
 * them to the private constructor. The binding keeps no state beyond these references, all
 * assigned once. If a lookup returns null, bind stops at once and throws a NullPointerException
 * naming that ID, so callers never see a binding with missing views.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

/**
 * Each public field holds one required view from the layout. The private constructor means a
 * binding exists only after bind has found every one of them.
 */
public final class FragmentTooltipSummaryBinding implements ViewBinding {
  /**
   * Reached through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivParking;

  @NonNull
  public final AppCompatImageView ivRunningDistance;

  @NonNull
  public final AppCompatImageView ivRunningDuration;

  @NonNull
  public final AppCompatTextView tvLastParkingDuration;

  @NonNull
  public final AppCompatTextView tvLastParkingDurationLabel;

  @NonNull
  public final AppCompatTextView tvLastRunningDistance;

  @NonNull
  public final AppCompatTextView tvLastRunningDistanceLabel;

  @NonNull
  public final AppCompatTextView tvLastRunningDuration;

  @NonNull
  public final AppCompatTextView tvLastRunningDurationLabel;

  /**
   * Unlike the other text fields, this one has no paired Label field among those bound here.
   */
  @NonNull
  public final AppCompatTextView tvParked;

  @NonNull
  public final AppCompatTextView tvParkingLabel;

  @NonNull
  public final AppCompatTextView tvRunningDistanceLabel;

  @NonNull
  public final AppCompatTextView tvRunningDurationLabel;

  @NonNull
  public final AppCompatTextView tvTotalParkingDuration;

  @NonNull
  public final AppCompatTextView tvTotalParkingDurationLabel;

  @NonNull
  public final AppCompatTextView tvTotalRunningDistance;

  @NonNull
  public final AppCompatTextView tvTotalRunningDistanceLabel;

  @NonNull
  public final AppCompatTextView tvTotalRunningDuration;

  @NonNull
  public final AppCompatTextView tvTotalRunningDurationLabel;

  /**
   * Typed as plain View, so only the generic View API is available on it without a cast.
   */
  @NonNull
  public final View viewParking;

  @NonNull
  public final View viewRunningDistance;

  @NonNull
  public final View viewRunningDuration;

  /**
   * Twenty of the parameters share the types AppCompatTextView or View and are matched only by
   * position. The argument list in bind must follow this order exactly, or views land in the wrong
   * fields without any compile error.
   */
  private FragmentTooltipSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivParking, @NonNull AppCompatImageView ivRunningDistance,
      @NonNull AppCompatImageView ivRunningDuration, @NonNull AppCompatTextView tvLastParkingDuration,
      @NonNull AppCompatTextView tvLastParkingDurationLabel,
      @NonNull AppCompatTextView tvLastRunningDistance,
      @NonNull AppCompatTextView tvLastRunningDistanceLabel,
      @NonNull AppCompatTextView tvLastRunningDuration,
      @NonNull AppCompatTextView tvLastRunningDurationLabel, @NonNull AppCompatTextView tvParked,
      @NonNull AppCompatTextView tvParkingLabel, @NonNull AppCompatTextView tvRunningDistanceLabel,
      @NonNull AppCompatTextView tvRunningDurationLabel,
      @NonNull AppCompatTextView tvTotalParkingDuration,
      @NonNull AppCompatTextView tvTotalParkingDurationLabel,
      @NonNull AppCompatTextView tvTotalRunningDistance,
      @NonNull AppCompatTextView tvTotalRunningDistanceLabel,
      @NonNull AppCompatTextView tvTotalRunningDuration,
      @NonNull AppCompatTextView tvTotalRunningDurationLabel, @NonNull View viewParking,
      @NonNull View viewRunningDistance, @NonNull View viewRunningDuration) {
    this.rootView = rootView;
    this.ivParking = ivParking;
    this.ivRunningDistance = ivRunningDistance;
    this.ivRunningDuration = ivRunningDuration;
    this.tvLastParkingDuration = tvLastParkingDuration;
    this.tvLastParkingDurationLabel = tvLastParkingDurationLabel;
    this.tvLastRunningDistance = tvLastRunningDistance;
    this.tvLastRunningDistanceLabel = tvLastRunningDistanceLabel;
    this.tvLastRunningDuration = tvLastRunningDuration;
    this.tvLastRunningDurationLabel = tvLastRunningDurationLabel;
    this.tvParked = tvParked;
    this.tvParkingLabel = tvParkingLabel;
    this.tvRunningDistanceLabel = tvRunningDistanceLabel;
    this.tvRunningDurationLabel = tvRunningDurationLabel;
    this.tvTotalParkingDuration = tvTotalParkingDuration;
    this.tvTotalParkingDurationLabel = tvTotalParkingDurationLabel;
    this.tvTotalRunningDistance = tvTotalRunningDistance;
    this.tvTotalRunningDistanceLabel = tvTotalRunningDistanceLabel;
    this.tvTotalRunningDuration = tvTotalRunningDuration;
    this.tvTotalRunningDurationLabel = tvTotalRunningDurationLabel;
    this.viewParking = viewParking;
    this.viewRunningDistance = viewRunningDistance;
    this.viewRunningDuration = viewRunningDuration;
  }

  /**
   * Narrows ViewBinding's return type to ConstraintLayout, the same type bind casts the root to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent and no attach. The root's layout_ attributes are
   * therefore not resolved into LayoutParams.
   */
  @NonNull
  public static FragmentTooltipSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null because addView is invoked on it. With
   * false, parent only supplies layout parameters during inflation.
   */
  @NonNull
  public static FragmentTooltipSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root itself,
    // which is what bind needs, even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_tooltip_summary, parent, false);
    // Attaching happens only after inflation, so root above still refers to the layout's own root
    // and not to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of fragment_tooltip_summary. Each findViewById
   * searches rootView and its descendants, and lookups run in the order of the fields.
   */
  @NonNull
  public static FragmentTooltipSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // A break from this labeled block bypasses the return, leaving id set to the ID that could not
    // be found.
    missingId: {
      id = R.id.ivParking;
      AppCompatImageView ivParking = rootView.findViewById(id);
      if (ivParking == null) {
        break missingId;
      }

      id = R.id.ivRunningDistance;
      AppCompatImageView ivRunningDistance = rootView.findViewById(id);
      if (ivRunningDistance == null) {
        break missingId;
      }

      id = R.id.ivRunningDuration;
      AppCompatImageView ivRunningDuration = rootView.findViewById(id);
      if (ivRunningDuration == null) {
        break missingId;
      }

      id = R.id.tvLastParkingDuration;
      AppCompatTextView tvLastParkingDuration = rootView.findViewById(id);
      if (tvLastParkingDuration == null) {
        break missingId;
      }

      id = R.id.tvLastParkingDurationLabel;
      AppCompatTextView tvLastParkingDurationLabel = rootView.findViewById(id);
      if (tvLastParkingDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvLastRunningDistance;
      AppCompatTextView tvLastRunningDistance = rootView.findViewById(id);
      if (tvLastRunningDistance == null) {
        break missingId;
      }

      id = R.id.tvLastRunningDistanceLabel;
      AppCompatTextView tvLastRunningDistanceLabel = rootView.findViewById(id);
      if (tvLastRunningDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tvLastRunningDuration;
      AppCompatTextView tvLastRunningDuration = rootView.findViewById(id);
      if (tvLastRunningDuration == null) {
        break missingId;
      }

      id = R.id.tvLastRunningDurationLabel;
      AppCompatTextView tvLastRunningDurationLabel = rootView.findViewById(id);
      if (tvLastRunningDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvParked;
      AppCompatTextView tvParked = rootView.findViewById(id);
      if (tvParked == null) {
        break missingId;
      }

      id = R.id.tvParkingLabel;
      AppCompatTextView tvParkingLabel = rootView.findViewById(id);
      if (tvParkingLabel == null) {
        break missingId;
      }

      id = R.id.tvRunningDistanceLabel;
      AppCompatTextView tvRunningDistanceLabel = rootView.findViewById(id);
      if (tvRunningDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tvRunningDurationLabel;
      AppCompatTextView tvRunningDurationLabel = rootView.findViewById(id);
      if (tvRunningDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalParkingDuration;
      AppCompatTextView tvTotalParkingDuration = rootView.findViewById(id);
      if (tvTotalParkingDuration == null) {
        break missingId;
      }

      id = R.id.tvTotalParkingDurationLabel;
      AppCompatTextView tvTotalParkingDurationLabel = rootView.findViewById(id);
      if (tvTotalParkingDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalRunningDistance;
      AppCompatTextView tvTotalRunningDistance = rootView.findViewById(id);
      if (tvTotalRunningDistance == null) {
        break missingId;
      }

      id = R.id.tvTotalRunningDistanceLabel;
      AppCompatTextView tvTotalRunningDistanceLabel = rootView.findViewById(id);
      if (tvTotalRunningDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalRunningDuration;
      AppCompatTextView tvTotalRunningDuration = rootView.findViewById(id);
      if (tvTotalRunningDuration == null) {
        break missingId;
      }

      id = R.id.tvTotalRunningDurationLabel;
      AppCompatTextView tvTotalRunningDurationLabel = rootView.findViewById(id);
      if (tvTotalRunningDurationLabel == null) {
        break missingId;
      }

      id = R.id.viewParking;
      View viewParking = rootView.findViewById(id);
      if (viewParking == null) {
        break missingId;
      }

      id = R.id.viewRunningDistance;
      View viewRunningDistance = rootView.findViewById(id);
      if (viewRunningDistance == null) {
        break missingId;
      }

      id = R.id.viewRunningDuration;
      View viewRunningDuration = rootView.findViewById(id);
      if (viewRunningDuration == null) {
        break missingId;
      }

      // Runs only when all 22 lookups found a view. The cast throws ClassCastException for a root
      // of any other type.
      return new FragmentTooltipSummaryBinding((ConstraintLayout) rootView, ivParking,
          ivRunningDistance, ivRunningDuration, tvLastParkingDuration, tvLastParkingDurationLabel,
          tvLastRunningDistance, tvLastRunningDistanceLabel, tvLastRunningDuration,
          tvLastRunningDurationLabel, tvParked, tvParkingLabel, tvRunningDistanceLabel,
          tvRunningDurationLabel, tvTotalParkingDuration, tvTotalParkingDurationLabel,
          tvTotalRunningDistance, tvTotalRunningDistanceLabel, tvTotalRunningDuration,
          tvTotalRunningDurationLabel, viewParking, viewRunningDistance, viewRunningDuration);
    }
    // For example, if tvParked is missing, id still equals R.id.tvParked and getResourceName gives
    // its "package:id/tvParked" form. Lookups after tvParked, from tvParkingLabel onward, never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so the @NonNull return contract of bind holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
