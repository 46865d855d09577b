/*
 * Binds the new_tooltip layout, whose root is a RelativeLayout, to nineteen TextView references
 * exposed as public final fields. Either inflate overload inflates the layout without letting the
 * inflater attach it, optionally adds it to a parent, then calls bind; bind can also be used on a
 * root inflated elsewhere. bind looks up each TextView by id in a fixed order, aborts at the first
 * absent one with an exception naming that id, and otherwise builds the instance through the
 * private constructor. The instance only holds references and does no later lookups.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

/**
 * The constructor is private, so instances come only from bind, which guarantees that no field is
 * null.
 */
public final class NewTooltipBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given view to RelativeLayout
   * only at the very end.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAcPort;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDoorPort;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFuel;

  @NonNull
  public final TextView tvFuelPort;

  @NonNull
  public final TextView tvGpsPort;

  @NonNull
  public final TextView tvIgnPort;

  @NonNull
  public final TextView tvLastDistance;

  @NonNull
  public final TextView tvLastDuration;

  @NonNull
  public final TextView tvLastParking;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvOdometer;

  @NonNull
  public final TextView tvParking;

  @NonNull
  public final TextView tvPwrPort;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTotalDistance;

  @NonNull
  public final TextView tvTotalDuration;

  @NonNull
  public final TextView tvTotalParking;

  private NewTooltipBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvAcPort,
      @NonNull TextView tvDistance, @NonNull TextView tvDoorPort, @NonNull TextView tvDuration,
      @NonNull TextView tvFuel, @NonNull TextView tvFuelPort, @NonNull TextView tvGpsPort,
      @NonNull TextView tvIgnPort, @NonNull TextView tvLastDistance,
      @NonNull TextView tvLastDuration, @NonNull TextView tvLastParking,
      @NonNull TextView tvLocation, @NonNull TextView tvOdometer, @NonNull TextView tvParking,
      @NonNull TextView tvPwrPort, @NonNull TextView tvSpeed, @NonNull TextView tvTotalDistance,
      @NonNull TextView tvTotalDuration, @NonNull TextView tvTotalParking) {
    // Plain assignment with no checks; the order must match the call at the end of bind, and since
    // every parameter is a TextView, a swapped pair would still compile while showing values in
    // the wrong view.
    this.rootView = rootView;
    this.tvAcPort = tvAcPort;
    this.tvDistance = tvDistance;
    this.tvDoorPort = tvDoorPort;
    this.tvDuration = tvDuration;
    this.tvFuel = tvFuel;
    this.tvFuelPort = tvFuelPort;
    this.tvGpsPort = tvGpsPort;
    this.tvIgnPort = tvIgnPort;
    this.tvLastDistance = tvLastDistance;
    this.tvLastDuration = tvLastDuration;
    this.tvLastParking = tvLastParking;
    this.tvLocation = tvLocation;
    this.tvOdometer = tvOdometer;
    this.tvParking = tvParking;
    this.tvPwrPort = tvPwrPort;
    this.tvSpeed = tvSpeed;
    this.tvTotalDistance = tvTotalDistance;
    this.tvTotalDuration = tvTotalDuration;
    this.tvTotalParking = tvTotalParking;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself; a non-null parent still
    // supplies layout params, and attaching is done below only on request.
    View root = inflater.inflate(R.layout.new_tooltip, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so the root stays added to the parent even when bind
    // throws.
    return bind(root);
  }

  @NonNull
  public static NewTooltipBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Each lookup writes its id into id before searching, so a break carries the id of the first
    // missing view in this order to the throw below; later views are not checked.
    missingId: {
      id = R.id.tv_ac_port;
      TextView tvAcPort = rootView.findViewById(id);
      if (tvAcPort == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_door_port;
      TextView tvDoorPort = rootView.findViewById(id);
      if (tvDoorPort == null) {
        break missingId;
      }

      // These R.id names must match the layout's ids exactly, including case, as with tv_Duration
      // and tv_Total_distance; if an id is renamed only in the layout, this reference no longer
      // compiles.
      id = R.id.tv_Duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_fuel;
      TextView tvFuel = rootView.findViewById(id);
      if (tvFuel == null) {
        break missingId;
      }

      id = R.id.tv_fuel_port;
      TextView tvFuelPort = rootView.findViewById(id);
      if (tvFuelPort == null) {
        break missingId;
      }

      id = R.id.tv_gps_port;
      TextView tvGpsPort = rootView.findViewById(id);
      if (tvGpsPort == null) {
        break missingId;
      }

      id = R.id.tv_ign_port;
      TextView tvIgnPort = rootView.findViewById(id);
      if (tvIgnPort == null) {
        break missingId;
      }

      id = R.id.tv_last_distance;
      TextView tvLastDistance = rootView.findViewById(id);
      if (tvLastDistance == null) {
        break missingId;
      }

      id = R.id.tv_last_duration;
      TextView tvLastDuration = rootView.findViewById(id);
      if (tvLastDuration == null) {
        break missingId;
      }

      id = R.id.tv_last_parking;
      TextView tvLastParking = rootView.findViewById(id);
      if (tvLastParking == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_odometer;
      TextView tvOdometer = rootView.findViewById(id);
      if (tvOdometer == null) {
        break missingId;
      }

      id = R.id.tv_parking;
      TextView tvParking = rootView.findViewById(id);
      if (tvParking == null) {
        break missingId;
      }

      id = R.id.tv_pwr_port;
      TextView tvPwrPort = rootView.findViewById(id);
      if (tvPwrPort == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_Total_distance;
      TextView tvTotalDistance = rootView.findViewById(id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      id = R.id.tv_total_duration;
      TextView tvTotalDuration = rootView.findViewById(id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      id = R.id.tv_total_parking;
      TextView tvTotalParking = rootView.findViewById(id);
      if (tvTotalParking == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a RelativeLayout
      // passes every check above and then fails with ClassCastException.
      return new NewTooltipBinding((RelativeLayout) rootView, tvAcPort, tvDistance, tvDoorPort,
          tvDuration, tvFuel, tvFuelPort, tvGpsPort, tvIgnPort, tvLastDistance, tvLastDuration,
          tvLastParking, tvLocation, tvOdometer, tvParking, tvPwrPort, tvSpeed, tvTotalDistance,
          tvTotalDuration, tvTotalParking);
    }
    // Reachable only through a break; getResourceName gives the id's package:type/name form, so
    // the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
