/*
 * Binds a layout rooted at a RelativeLayout to twenty final child fields: five layouts, six
 * ImageViews, seven TextViews and two plain Views. Callers either inflate the layout through an
 * inflate overload or pass an already inflated tree to bind. Both routes look up every child once,
 * in a fixed order, and return a binding only when all twenty are present. The fields are final,
 * so the references cannot be swapped after binding, though the views themselves stay mutable.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayInfoWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout a;

  @NonNull
  public final RelativeLayout first;

  @NonNull
  public final ImageView imgAc;

  @NonNull
  public final ImageView imgDoor;

  @NonNull
  public final ImageView imgFuel;

  @NonNull
  public final ImageView imgGps;

  @NonNull
  public final ImageView imgIgn;

  @NonNull
  public final ImageView imgPwr;

  @NonNull
  public final LinearLayout left;

  @NonNull
  public final RelativeLayout panelInfo;

  @NonNull
  public final LinearLayout portInfo;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvOdometer;

  @NonNull
  public final TextView tvReachTime;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvVehicleNumber;

  /**
   * Typed as plain View, so widget-specific methods need a cast by the caller.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private LayInfoWindowBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout a,
      @NonNull RelativeLayout first, @NonNull ImageView imgAc, @NonNull ImageView imgDoor,
      @NonNull ImageView imgFuel, @NonNull ImageView imgGps, @NonNull ImageView imgIgn,
      @NonNull ImageView imgPwr, @NonNull LinearLayout left, @NonNull RelativeLayout panelInfo,
      @NonNull LinearLayout portInfo, @NonNull TextView tvDistance, @NonNull TextView tvDuration,
      @NonNull TextView tvLocation, @NonNull TextView tvOdometer, @NonNull TextView tvReachTime,
      @NonNull TextView tvSpeed, @NonNull TextView tvVehicleNumber, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.a = a;
    this.first = first;
    this.imgAc = imgAc;
    this.imgDoor = imgDoor;
    this.imgFuel = imgFuel;
    this.imgGps = imgGps;
    this.imgIgn = imgIgn;
    this.imgPwr = imgPwr;
    this.left = left;
    this.panelInfo = panelInfo;
    this.portInfo = portInfo;
    this.tvDistance = tvDistance;
    this.tvDuration = tvDuration;
    this.tvLocation = tvLocation;
    this.tvOdometer = tvOdometer;
    this.tvReachTime = tvReachTime;
    this.tvSpeed = tvSpeed;
    this.tvVehicleNumber = tvVehicleNumber;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; the add happens
    // in the next branch.
    View root = inflater.inflate(R.layout.lay_info_window, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null this throws NullPointerException, after the
      // layout has already been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayInfoWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in the order below, so when several views are absent the exception names the
    // earliest one, e.g. with both img_gps and tv_speed missing the message names img_gps.
    missingId: {
      id = R.id.a;
      // findViewById searches rootView itself as well as its descendants, so an id set on the root
      // would also satisfy a lookup.
      LinearLayout a = rootView.findViewById(id);
      if (a == null) {
        break missingId;
      }

      id = R.id.first;
      RelativeLayout first = rootView.findViewById(id);
      if (first == null) {
        break missingId;
      }

      id = R.id.img_ac;
      // Each result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException instead of reaching the missing-id path.
      ImageView imgAc = rootView.findViewById(id);
      if (imgAc == null) {
        break missingId;
      }

      id = R.id.img_door;
      ImageView imgDoor = rootView.findViewById(id);
      if (imgDoor == null) {
        break missingId;
      }

      id = R.id.img_fuel;
      ImageView imgFuel = rootView.findViewById(id);
      if (imgFuel == null) {
        break missingId;
      }

      id = R.id.img_gps;
      ImageView imgGps = rootView.findViewById(id);
      if (imgGps == null) {
        break missingId;
      }

      id = R.id.img_ign;
      ImageView imgIgn = rootView.findViewById(id);
      if (imgIgn == null) {
        break missingId;
      }

      id = R.id.img_pwr;
      ImageView imgPwr = rootView.findViewById(id);
      if (imgPwr == null) {
        break missingId;
      }

      id = R.id.left;
      LinearLayout left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.panel_info;
      RelativeLayout panelInfo = rootView.findViewById(id);
      if (panelInfo == null) {
        break missingId;
      }

      id = R.id.portInfo;
      LinearLayout portInfo = rootView.findViewById(id);
      if (portInfo == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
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

      id = R.id.tv_reach_time;
      TextView tvReachTime = rootView.findViewById(id);
      if (tvReachTime == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_number;
      TextView tvVehicleNumber = rootView.findViewById(id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      id = R.id.view1;
      // No narrower cast applies here, so any view class with this id is accepted.
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast only after all twenty lookups succeed; a root of another type then throws
      // ClassCastException.
      return new LayInfoWindowBinding((RelativeLayout) rootView, a, first, imgAc, imgDoor, imgFuel,
          imgGps, imgIgn, imgPwr, left, panelInfo, portInfo, tvDistance, tvDuration, tvLocation,
          tvOdometer, tvReachTime, tvSpeed, tvVehicleNumber, view1, view2);
    }
    // The message carries the full resource name, e.g. "welratec.flion:id/tv_speed" when that view
    // is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
