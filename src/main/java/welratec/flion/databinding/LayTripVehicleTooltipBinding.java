/*
 * Holds typed references to the child views of the tooltip layout so callers reach them without
 * repeated id lookups. inflate builds the lay_trip_vehicle_tooltip tree and passes the root to
 * bind, or a caller calls bind on a tree it already has. bind checks each child id in a fixed
 * order and returns a binding only when all are present, otherwise it throws and names the first
 * missing id. The root view is stored twice, as rootView and as panelTripVehicleTooltip, so both
 * always refer to one object. No state other than these references is kept.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import welratec.flion.R;

/**
 * A view binding class for the layout lay_trip_vehicle_tooltip.xml.
 */
public final class LayTripVehicleTooltipBinding implements ViewBinding {
  /**
   * Exposed through getRoot; holds the same ConstraintLayout as panelTripVehicleTooltip, so
   * changes made through either field affect one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appCompatTextView5;

  /**
   * Declared as plain View, like btnDriver and panelPort, so any view class under this id passes
   * bind, and callers get only View methods without a cast.
   */
  @NonNull
  public final View bottomShadow;

  @NonNull
  public final View btnDriver;

  /**
   * Unlike the View-typed fields, this one needs the found view to be a FloatingActionButton;
   * bind's assignment throws ClassCastException for any other class.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final AppCompatImageView ivAlert;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivCircleOne;

  @NonNull
  public final AppCompatImageView ivCircleTwo;

  @NonNull
  public final AppCompatImageView ivDistance;

  @NonNull
  public final AppCompatImageView ivDriver;

  @NonNull
  public final AppCompatImageView ivDuration;

  @NonNull
  public final AppCompatImageView ivDurationTrip;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final AppCompatImageView ivPhone;

  @NonNull
  public final AppCompatImageView ivSpeed;

  /**
   * Found by the panel_main id, whereas panelTripVehicleTooltip comes from the root without any
   * lookup.
   */
  @NonNull
  public final ConstraintLayout panelMain;

  @NonNull
  public final View panelPort;

  /**
   * Not looked up by id; bind assigns the root itself, so this field never differs from getRoot().
   */
  @NonNull
  public final ConstraintLayout panelTripVehicleTooltip;

  @NonNull
  public final TextView tv;

  @NonNull
  public final AppCompatTextView tvAlert;

  @NonNull
  public final AppCompatTextView tvAvgSpeed;

  @NonNull
  public final TextView tvAvgSpeedLabel;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final TextView tvDistanceLabel;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final AppCompatTextView tvEndLocation;

  @NonNull
  public final AppCompatTextView tvIdleDuration;

  @NonNull
  public final TextView tvIdleLabel;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final AppCompatTextView tvMaxSpeed;

  @NonNull
  public final AppCompatTextView tvRunning;

  @NonNull
  public final AppCompatTextView tvStartLocation;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final AppCompatTextView tvTotalDuration;

  @NonNull
  public final View viewAlert;

  @NonNull
  public final View viewDistance;

  @NonNull
  public final View viewDuration;

  @NonNull
  public final View viewLocation;

  @NonNull
  public final View viewSpeed;

  /**
   * Parameters are positional and many share a type, so two AppCompatImageView or
   * AppCompatTextView arguments swapped in bind's call would still compile and bind the wrong
   * views; the order there must match this list exactly.
   */
  private LayTripVehicleTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appCompatTextView5, @NonNull View bottomShadow, @NonNull View btnDriver,
      @NonNull FloatingActionButton fab, @NonNull AppCompatImageView ivAlert,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivCircleOne,
      @NonNull AppCompatImageView ivCircleTwo, @NonNull AppCompatImageView ivDistance,
      @NonNull AppCompatImageView ivDriver, @NonNull AppCompatImageView ivDuration,
      @NonNull AppCompatImageView ivDurationTrip, @NonNull AppCompatImageView ivLocation,
      @NonNull AppCompatImageView ivPhone, @NonNull AppCompatImageView ivSpeed,
      @NonNull ConstraintLayout panelMain, @NonNull View panelPort,
      @NonNull ConstraintLayout panelTripVehicleTooltip, @NonNull TextView tv,
      @NonNull AppCompatTextView tvAlert, @NonNull AppCompatTextView tvAvgSpeed,
      @NonNull TextView tvAvgSpeedLabel, @NonNull AppCompatTextView tvDistance,
      @NonNull TextView tvDistanceLabel, @NonNull TextView tvDriverName,
      @NonNull AppCompatTextView tvEndLocation, @NonNull AppCompatTextView tvIdleDuration,
      @NonNull TextView tvIdleLabel, @NonNull TextView tvMax, @NonNull AppCompatTextView tvMaxSpeed,
      @NonNull AppCompatTextView tvRunning, @NonNull AppCompatTextView tvStartLocation,
      @NonNull TextView tvTotal, @NonNull AppCompatTextView tvTotalDuration,
      @NonNull View viewAlert, @NonNull View viewDistance, @NonNull View viewDuration,
      @NonNull View viewLocation, @NonNull View viewSpeed) {
    this.rootView = rootView;
    this.appCompatTextView5 = appCompatTextView5;
    this.bottomShadow = bottomShadow;
    this.btnDriver = btnDriver;
    this.fab = fab;
    this.ivAlert = ivAlert;
    this.ivArrow = ivArrow;
    this.ivCircleOne = ivCircleOne;
    this.ivCircleTwo = ivCircleTwo;
    this.ivDistance = ivDistance;
    this.ivDriver = ivDriver;
    this.ivDuration = ivDuration;
    this.ivDurationTrip = ivDurationTrip;
    this.ivLocation = ivLocation;
    this.ivPhone = ivPhone;
    this.ivSpeed = ivSpeed;
    this.panelMain = panelMain;
    this.panelPort = panelPort;
    this.panelTripVehicleTooltip = panelTripVehicleTooltip;
    this.tv = tv;
    this.tvAlert = tvAlert;
    this.tvAvgSpeed = tvAvgSpeed;
    this.tvAvgSpeedLabel = tvAvgSpeedLabel;
    this.tvDistance = tvDistance;
    this.tvDistanceLabel = tvDistanceLabel;
    this.tvDriverName = tvDriverName;
    this.tvEndLocation = tvEndLocation;
    this.tvIdleDuration = tvIdleDuration;
    this.tvIdleLabel = tvIdleLabel;
    this.tvMax = tvMax;
    this.tvMaxSpeed = tvMaxSpeed;
    this.tvRunning = tvRunning;
    this.tvStartLocation = tvStartLocation;
    this.tvTotal = tvTotal;
    this.tvTotalDuration = tvTotalDuration;
    this.viewAlert = viewAlert;
    this.viewDistance = viewDistance;
    this.viewDuration = viewDuration;
    this.viewLocation = viewLocation;
    this.viewSpeed = viewSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, the same object held in panelTripVehicleTooltip.
    return rootView;
  }

  @NonNull
  public static LayTripVehicleTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is left unattached and gets no parent-based layout
    // parameters; adding getRoot() to the screen is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayTripVehicleTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout parameters; attaching
    // happens below under the caller's flag.
    View root = inflater.inflate(R.layout.lay_trip_vehicle_tooltip, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the addView, so a missing id throws while the root stays attached to parent.
    return bind(root);
  }

  /**
   * Lookups run from appCompatTextView5 through view_speed. The root cast to ConstraintLayout
   * happens midway, after panelPort and before tv_, so a root of another class is reported as
   * ClassCastException only when every id before it was found; if panel_main were also absent, the
   * missing-view exception for panel_main would come first.
   */
  @NonNull
  public static LayTripVehicleTooltipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before every lookup so that, when a break leaves this block, it still holds the id
    // that failed and the throw below can name it.
    missingId: {
      id = R.id.appCompatTextView5;
      TextView appCompatTextView5 = rootView.findViewById(id);
      if (appCompatTextView5 == null) {
        break missingId;
      }

      id = R.id.bottomShadow;
      View bottomShadow = rootView.findViewById(id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.btnDriver;
      View btnDriver = rootView.findViewById(id);
      if (btnDriver == null) {
        break missingId;
      }

      id = R.id.fab;
      // findViewById returns its generic type unchecked, so the cast to FloatingActionButton
      // happens on this assignment; a view of another class under this id throws
      // ClassCastException here, not the missing-view exception.
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.iv_alert;
      AppCompatImageView ivAlert = rootView.findViewById(id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_circle_one;
      AppCompatImageView ivCircleOne = rootView.findViewById(id);
      if (ivCircleOne == null) {
        break missingId;
      }

      id = R.id.iv_circle_two;
      AppCompatImageView ivCircleTwo = rootView.findViewById(id);
      if (ivCircleTwo == null) {
        break missingId;
      }

      id = R.id.iv_distance;
      AppCompatImageView ivDistance = rootView.findViewById(id);
      if (ivDistance == null) {
        break missingId;
      }

      id = R.id.iv_driver;
      AppCompatImageView ivDriver = rootView.findViewById(id);
      if (ivDriver == null) {
        break missingId;
      }

      id = R.id.iv_duration;
      AppCompatImageView ivDuration = rootView.findViewById(id);
      if (ivDuration == null) {
        break missingId;
      }

      id = R.id.iv_duration_trip;
      AppCompatImageView ivDurationTrip = rootView.findViewById(id);
      if (ivDurationTrip == null) {
        break missingId;
      }

      id = R.id.iv_location;
      AppCompatImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      AppCompatImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_speed;
      AppCompatImageView ivSpeed = rootView.findViewById(id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.panel_main;
      ConstraintLayout panelMain = rootView.findViewById(id);
      if (panelMain == null) {
        break missingId;
      }

      id = R.id.panelPort;
      View panelPort = rootView.findViewById(id);
      if (panelPort == null) {
        break missingId;
      }

      // The root itself serves as this view, without a lookup; the cast fails with
      // ClassCastException if the root is not a ConstraintLayout, and no id is checked for it.
      ConstraintLayout panelTripVehicleTooltip = (ConstraintLayout) rootView;

      // Field names here do not always match the id spelling: tv_ feeds tv, and tv_distance_label
      // becomes tvDistanceLabel, so search by id when tracing a view.
      id = R.id.tv_;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvAlert;
      AppCompatTextView tvAlert = rootView.findViewById(id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tvAvgSpeed;
      AppCompatTextView tvAvgSpeed = rootView.findViewById(id);
      if (tvAvgSpeed == null) {
        break missingId;
      }

      id = R.id.tvAvgSpeed_label;
      TextView tvAvgSpeedLabel = rootView.findViewById(id);
      if (tvAvgSpeedLabel == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      AppCompatTextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_label;
      TextView tvDistanceLabel = rootView.findViewById(id);
      if (tvDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      TextView tvDriverName = rootView.findViewById(id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvEndLocation;
      AppCompatTextView tvEndLocation = rootView.findViewById(id);
      if (tvEndLocation == null) {
        break missingId;
      }

      id = R.id.tvIdleDuration;
      AppCompatTextView tvIdleDuration = rootView.findViewById(id);
      if (tvIdleDuration == null) {
        break missingId;
      }

      id = R.id.tv_idle_label;
      TextView tvIdleLabel = rootView.findViewById(id);
      if (tvIdleLabel == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = rootView.findViewById(id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tvMaxSpeed;
      AppCompatTextView tvMaxSpeed = rootView.findViewById(id);
      if (tvMaxSpeed == null) {
        break missingId;
      }

      id = R.id.tvRunning;
      AppCompatTextView tvRunning = rootView.findViewById(id);
      if (tvRunning == null) {
        break missingId;
      }

      id = R.id.tvStartLocation;
      AppCompatTextView tvStartLocation = rootView.findViewById(id);
      if (tvStartLocation == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalDuration;
      AppCompatTextView tvTotalDuration = rootView.findViewById(id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      id = R.id.view_alert;
      View viewAlert = rootView.findViewById(id);
      if (viewAlert == null) {
        break missingId;
      }

      id = R.id.view_distance;
      View viewDistance = rootView.findViewById(id);
      if (viewDistance == null) {
        break missingId;
      }

      id = R.id.view_duration;
      View viewDuration = rootView.findViewById(id);
      if (viewDuration == null) {
        break missingId;
      }

      id = R.id.view_location;
      View viewLocation = rootView.findViewById(id);
      if (viewLocation == null) {
        break missingId;
      }

      id = R.id.view_speed;
      View viewSpeed = rootView.findViewById(id);
      if (viewSpeed == null) {
        break missingId;
      }

      // The root is passed twice, first as the root and again as panelTripVehicleTooltip; the rest
      // follow the constructor's parameter order.
      return new LayTripVehicleTooltipBinding((ConstraintLayout) rootView, appCompatTextView5,
          bottomShadow, btnDriver, fab, ivAlert, ivArrow, ivCircleOne, ivCircleTwo, ivDistance,
          ivDriver, ivDuration, ivDurationTrip, ivLocation, ivPhone, ivSpeed, panelMain, panelPort,
          panelTripVehicleTooltip, tv, tvAlert, tvAvgSpeed, tvAvgSpeedLabel, tvDistance,
          tvDistanceLabel, tvDriverName, tvEndLocation, tvIdleDuration, tvIdleLabel, tvMax,
          tvMaxSpeed, tvRunning, tvStartLocation, tvTotal, tvTotalDuration, viewAlert, viewDistance,
          viewDuration, viewLocation, viewSpeed);
    }
    // Resolves the failed numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Views found before the failed lookup are simply dropped; no binding is returned and nothing
    // is undone on the root.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
