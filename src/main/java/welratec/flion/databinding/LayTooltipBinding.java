/*
 * Holds direct references to the views of the lay_tooltip layout, whose root is a
 * CoordinatorLayout, and exposes them as public final fields. inflate inflates the layout,
 * optionally adds it to a parent, and passes the root to bind. bind looks up each child by ID and
 * constructs the binding only once all fifty-five lookups succeed; if any ID is absent it throws
 * instead of returning a partial binding. The root itself is stored twice, as rootView behind
 * getRoot and as the public panelTooltip field.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import welratec.flion.R;

public final class LayTooltipBinding implements ViewBinding {
  /**
   * Refers to the same CoordinatorLayout as panelTooltip; this copy is the one getRoot returns.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is filled once in the constructor from a successful lookup in bind, so none
   * is null after construction; names follow the layout IDs, e.g. btn_share_locaion becomes
   * btnShareLocaion.
   */
  @NonNull
  public final Button btnShareLocaion;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * The thirteen ImageView fields from imgAlert through ivMobile are looked up in bind in the same
   * order they are declared here.
   */
  @NonNull
  public final ImageView imgAlert;

  @NonNull
  public final ImageView imgDistance;

  @NonNull
  public final ImageView imgDriver;

  @NonNull
  public final ImageView imgDuration;

  @NonNull
  public final ImageView imgFuel;

  @NonNull
  public final ImageView imgImmobilze;

  @NonNull
  public final ImageView imgOdo;

  @NonNull
  public final ImageView imgParking;

  @NonNull
  public final ImageView imgPort;

  @NonNull
  public final ImageView imgReminder;

  @NonNull
  public final ImageView imgSpeed;

  @NonNull
  public final ImageView ivArraw;

  @NonNull
  public final ImageView ivMobile;

  /**
   * layoutPort and panelPort are separate LinearLayouts, bound from the IDs layout_port and
   * panel_port.
   */
  @NonNull
  public final LinearLayout layoutPort;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llOdometer;

  @NonNull
  public final NestedScrollView nsvTooltip;

  @NonNull
  public final LinearLayout panelAlert;

  @NonNull
  public final LinearLayout panelDistance;

  @NonNull
  public final LinearLayout panelDuration;

  @NonNull
  public final LinearLayout panelFuel;

  @NonNull
  public final LinearLayout panelImmobilze;

  @NonNull
  public final LinearLayout panelLocation;

  @NonNull
  public final LinearLayout panelOdometer;

  @NonNull
  public final LinearLayout panelParking;

  @NonNull
  public final LinearLayout panelPort;

  @NonNull
  public final LinearLayout panelReminder;

  @NonNull
  public final LinearLayout panelSpeed;

  /**
   * Not looked up by ID: bind assigns the root view itself, so this field and getRoot return the
   * same object, and it can never be the view named in bind's missing-view error.
   */
  @NonNull
  public final CoordinatorLayout panelTooltip;

  /**
   * The lookup's generic return is assigned to the declared type, so a view of another class under
   * one of these IDs makes bind throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout rlDistanceLast;

  @NonNull
  public final LinearLayout rlDistanceTotal;

  @NonNull
  public final LinearLayout rlDuartionLast;

  @NonNull
  public final LinearLayout rlDuartionTotal;

  @NonNull
  public final LinearLayout rlParkingLast;

  @NonNull
  public final LinearLayout rlParkingTotal;

  /**
   * tvSpee and tvSpeed are separate views bound from tv_spee and tv_speed; tvDuartion and
   * tvDuartionTotal likewise come from two distinct IDs.
   */
  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvCountAlert;

  @NonNull
  public final TextView tvCountImmobilze;

  @NonNull
  public final TextView tvCountReminder;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceTotal;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDuartion;

  @NonNull
  public final TextView tvDuartionTotal;

  @NonNull
  public final TextView tvFuel;

  @NonNull
  public final TextView tvImmobilze;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvOdo;

  @NonNull
  public final TextView tvParking;

  @NonNull
  public final TextView tvParkingTotal;

  @NonNull
  public final TextView tvPort;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvSpee;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Parameter order must match the argument list at the end of bind; adjacent parameters of the
   * same type, such as the thirteen ImageViews, would be swapped without any error if reordered in
   * only one place.
   */
  private LayTooltipBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnShareLocaion,
      @NonNull FloatingActionButton fab, @NonNull ImageView imgAlert,
      @NonNull ImageView imgDistance, @NonNull ImageView imgDriver, @NonNull ImageView imgDuration,
      @NonNull ImageView imgFuel, @NonNull ImageView imgImmobilze, @NonNull ImageView imgOdo,
      @NonNull ImageView imgParking, @NonNull ImageView imgPort, @NonNull ImageView imgReminder,
      @NonNull ImageView imgSpeed, @NonNull ImageView ivArraw, @NonNull ImageView ivMobile,
      @NonNull LinearLayout layoutPort, @NonNull LinearLayout llMain,
      @NonNull LinearLayout llOdometer, @NonNull NestedScrollView nsvTooltip,
      @NonNull LinearLayout panelAlert, @NonNull LinearLayout panelDistance,
      @NonNull LinearLayout panelDuration, @NonNull LinearLayout panelFuel,
      @NonNull LinearLayout panelImmobilze, @NonNull LinearLayout panelLocation,
      @NonNull LinearLayout panelOdometer, @NonNull LinearLayout panelParking,
      @NonNull LinearLayout panelPort, @NonNull LinearLayout panelReminder,
      @NonNull LinearLayout panelSpeed, @NonNull CoordinatorLayout panelTooltip,
      @NonNull LinearLayout rlDistanceLast, @NonNull LinearLayout rlDistanceTotal,
      @NonNull LinearLayout rlDuartionLast, @NonNull LinearLayout rlDuartionTotal,
      @NonNull LinearLayout rlParkingLast, @NonNull LinearLayout rlParkingTotal,
      @NonNull TextView tvAlert, @NonNull TextView tvCountAlert,
      @NonNull TextView tvCountImmobilze, @NonNull TextView tvCountReminder,
      @NonNull TextView tvDistance, @NonNull TextView tvDistanceTotal,
      @NonNull TextView tvDriverName, @NonNull TextView tvDuartion,
      @NonNull TextView tvDuartionTotal, @NonNull TextView tvFuel,
      @NonNull TextView tvImmobilze, @NonNull TextView tvLocation, @NonNull TextView tvOdo,
      @NonNull TextView tvParking, @NonNull TextView tvParkingTotal, @NonNull TextView tvPort,
      @NonNull TextView tvReminder, @NonNull TextView tvSpee, @NonNull TextView tvSpeed) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from bind.
    this.rootView = rootView;
    this.btnShareLocaion = btnShareLocaion;
    this.fab = fab;
    this.imgAlert = imgAlert;
    this.imgDistance = imgDistance;
    this.imgDriver = imgDriver;
    this.imgDuration = imgDuration;
    this.imgFuel = imgFuel;
    this.imgImmobilze = imgImmobilze;
    this.imgOdo = imgOdo;
    this.imgParking = imgParking;
    this.imgPort = imgPort;
    this.imgReminder = imgReminder;
    this.imgSpeed = imgSpeed;
    this.ivArraw = ivArraw;
    this.ivMobile = ivMobile;
    this.layoutPort = layoutPort;
    this.llMain = llMain;
    this.llOdometer = llOdometer;
    this.nsvTooltip = nsvTooltip;
    this.panelAlert = panelAlert;
    this.panelDistance = panelDistance;
    this.panelDuration = panelDuration;
    this.panelFuel = panelFuel;
    this.panelImmobilze = panelImmobilze;
    this.panelLocation = panelLocation;
    this.panelOdometer = panelOdometer;
    this.panelParking = panelParking;
    this.panelPort = panelPort;
    this.panelReminder = panelReminder;
    this.panelSpeed = panelSpeed;
    this.panelTooltip = panelTooltip;
    this.rlDistanceLast = rlDistanceLast;
    this.rlDistanceTotal = rlDistanceTotal;
    this.rlDuartionLast = rlDuartionLast;
    this.rlDuartionTotal = rlDuartionTotal;
    this.rlParkingLast = rlParkingLast;
    this.rlParkingTotal = rlParkingTotal;
    this.tvAlert = tvAlert;
    this.tvCountAlert = tvCountAlert;
    this.tvCountImmobilze = tvCountImmobilze;
    this.tvCountReminder = tvCountReminder;
    this.tvDistance = tvDistance;
    this.tvDistanceTotal = tvDistanceTotal;
    this.tvDriverName = tvDriverName;
    this.tvDuartion = tvDuartion;
    this.tvDuartionTotal = tvDuartionTotal;
    this.tvFuel = tvFuel;
    this.tvImmobilze = tvImmobilze;
    this.tvLocation = tvLocation;
    this.tvOdo = tvOdo;
    this.tvParking = tvParking;
    this.tvParkingTotal = tvParkingTotal;
    this.tvPort = tvPort;
    this.tvReminder = tvReminder;
    this.tvSpee = tvSpee;
    this.tvSpeed = tvSpeed;
  }

  /**
   * Returns the root that bind cast to CoordinatorLayout, the same object as panelTooltip.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed false even when attachToParent is true: the parent still supplies
    // layout params, and the explicit addView below does the attaching, so the inflater returns
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.lay_tooltip, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    // bind runs after addView, so a missing ID throws after the root has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayTooltipBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each break skips the constructor call and falls through to the error path, with id holding
    // the ID of the lookup that just returned null.
    missingId: {
      // id is set before each lookup so that a null result names exactly that view; moving an
      // assignment below its findViewById would report the previous ID instead.
      id = R.id.btn_share_locaion;
      Button btnShareLocaion = rootView.findViewById(R.id.btn_share_locaion);
      if (btnShareLocaion == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants and returns the first match, so a
      // duplicated ID binds whichever view comes first in that search.
      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(R.id.fab);
      if (fab == null) {
        break missingId;
      }

      id = R.id.img_alert;
      ImageView imgAlert = rootView.findViewById(R.id.img_alert);
      if (imgAlert == null) {
        break missingId;
      }

      id = R.id.img_distance;
      ImageView imgDistance = rootView.findViewById(R.id.img_distance);
      if (imgDistance == null) {
        break missingId;
      }

      id = R.id.img_driver;
      ImageView imgDriver = rootView.findViewById(R.id.img_driver);
      if (imgDriver == null) {
        break missingId;
      }

      id = R.id.img_duration;
      ImageView imgDuration = rootView.findViewById(R.id.img_duration);
      if (imgDuration == null) {
        break missingId;
      }

      // Example: with both img_fuel and tv_fuel absent, the block breaks here and the message
      // names img_fuel, because tv_fuel is only reached at a later lookup.
      id = R.id.img_fuel;
      ImageView imgFuel = rootView.findViewById(R.id.img_fuel);
      if (imgFuel == null) {
        break missingId;
      }

      id = R.id.img_immobilze;
      ImageView imgImmobilze = rootView.findViewById(R.id.img_immobilze);
      if (imgImmobilze == null) {
        break missingId;
      }

      id = R.id.img_odo;
      ImageView imgOdo = rootView.findViewById(R.id.img_odo);
      if (imgOdo == null) {
        break missingId;
      }

      id = R.id.img_parking;
      ImageView imgParking = rootView.findViewById(R.id.img_parking);
      if (imgParking == null) {
        break missingId;
      }

      id = R.id.img_port;
      ImageView imgPort = rootView.findViewById(R.id.img_port);
      if (imgPort == null) {
        break missingId;
      }

      id = R.id.img_reminder;
      ImageView imgReminder = rootView.findViewById(R.id.img_reminder);
      if (imgReminder == null) {
        break missingId;
      }

      id = R.id.img_speed;
      ImageView imgSpeed = rootView.findViewById(R.id.img_speed);
      if (imgSpeed == null) {
        break missingId;
      }

      id = R.id.iv_arraw;
      ImageView ivArraw = rootView.findViewById(R.id.iv_arraw);
      if (ivArraw == null) {
        break missingId;
      }

      id = R.id.iv_mobile;
      ImageView ivMobile = rootView.findViewById(R.id.iv_mobile);
      if (ivMobile == null) {
        break missingId;
      }

      id = R.id.layout_port;
      LinearLayout layoutPort = rootView.findViewById(R.id.layout_port);
      if (layoutPort == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = rootView.findViewById(R.id.ll_main);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_odometer;
      LinearLayout llOdometer = rootView.findViewById(R.id.ll_odometer);
      if (llOdometer == null) {
        break missingId;
      }

      id = R.id.nsv_tooltip;
      NestedScrollView nsvTooltip = rootView.findViewById(R.id.nsv_tooltip);
      if (nsvTooltip == null) {
        break missingId;
      }

      id = R.id.panel_alert;
      LinearLayout panelAlert = rootView.findViewById(R.id.panel_alert);
      if (panelAlert == null) {
        break missingId;
      }

      id = R.id.panel_distance;
      LinearLayout panelDistance = rootView.findViewById(R.id.panel_distance);
      if (panelDistance == null) {
        break missingId;
      }

      id = R.id.panel_duration;
      LinearLayout panelDuration = rootView.findViewById(R.id.panel_duration);
      if (panelDuration == null) {
        break missingId;
      }

      id = R.id.panel_fuel;
      LinearLayout panelFuel = rootView.findViewById(R.id.panel_fuel);
      if (panelFuel == null) {
        break missingId;
      }

      id = R.id.panel_immobilze;
      LinearLayout panelImmobilze = rootView.findViewById(R.id.panel_immobilze);
      if (panelImmobilze == null) {
        break missingId;
      }

      id = R.id.panel_location;
      LinearLayout panelLocation = rootView.findViewById(R.id.panel_location);
      if (panelLocation == null) {
        break missingId;
      }

      id = R.id.panel_odometer;
      LinearLayout panelOdometer = rootView.findViewById(R.id.panel_odometer);
      if (panelOdometer == null) {
        break missingId;
      }

      id = R.id.panel_parking;
      LinearLayout panelParking = rootView.findViewById(R.id.panel_parking);
      if (panelParking == null) {
        break missingId;
      }

      id = R.id.panel_port;
      LinearLayout panelPort = rootView.findViewById(R.id.panel_port);
      if (panelPort == null) {
        break missingId;
      }

      id = R.id.panel_reminder;
      LinearLayout panelReminder = rootView.findViewById(R.id.panel_reminder);
      if (panelReminder == null) {
        break missingId;
      }

      // Last panel_ lookup; thirty IDs have been checked at this point.
      id = R.id.panel_speed;
      LinearLayout panelSpeed = rootView.findViewById(R.id.panel_speed);
      if (panelSpeed == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a CoordinatorLayout
      // throws ClassCastException even if later IDs are missing; id is not updated here, and that
      // stale value is never read because the exception bypasses the error path.
      CoordinatorLayout panelTooltip = (CoordinatorLayout) rootView;

      // The remaining twenty-five lookups follow the same pattern, with id moving on from
      // panel_speed.
      id = R.id.rl_distance_last;
      LinearLayout rlDistanceLast = rootView.findViewById(R.id.rl_distance_last);
      if (rlDistanceLast == null) {
        break missingId;
      }

      id = R.id.rl_distance_total;
      LinearLayout rlDistanceTotal = rootView.findViewById(R.id.rl_distance_total);
      if (rlDistanceTotal == null) {
        break missingId;
      }

      id = R.id.rl_duartion_last;
      LinearLayout rlDuartionLast = rootView.findViewById(R.id.rl_duartion_last);
      if (rlDuartionLast == null) {
        break missingId;
      }

      id = R.id.rl_duartion_total;
      LinearLayout rlDuartionTotal = rootView.findViewById(R.id.rl_duartion_total);
      if (rlDuartionTotal == null) {
        break missingId;
      }

      id = R.id.rl_parking_last;
      LinearLayout rlParkingLast = rootView.findViewById(R.id.rl_parking_last);
      if (rlParkingLast == null) {
        break missingId;
      }

      id = R.id.rl_parking_total;
      LinearLayout rlParkingTotal = rootView.findViewById(R.id.rl_parking_total);
      if (rlParkingTotal == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      TextView tvAlert = rootView.findViewById(R.id.tv_alert);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_count_alert;
      TextView tvCountAlert = rootView.findViewById(R.id.tv_count_alert);
      if (tvCountAlert == null) {
        break missingId;
      }

      id = R.id.tv_count_immobilze;
      TextView tvCountImmobilze = rootView.findViewById(R.id.tv_count_immobilze);
      if (tvCountImmobilze == null) {
        break missingId;
      }

      id = R.id.tv_count_reminder;
      TextView tvCountReminder = rootView.findViewById(R.id.tv_count_reminder);
      if (tvCountReminder == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(R.id.tv_distance);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_total;
      TextView tvDistanceTotal = rootView.findViewById(R.id.tv_distance_total);
      if (tvDistanceTotal == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = rootView.findViewById(R.id.tv_driver_name);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_duartion;
      TextView tvDuartion = rootView.findViewById(R.id.tv_duartion);
      if (tvDuartion == null) {
        break missingId;
      }

      id = R.id.tv_duartion_total;
      TextView tvDuartionTotal = rootView.findViewById(R.id.tv_duartion_total);
      if (tvDuartionTotal == null) {
        break missingId;
      }

      id = R.id.tv_fuel;
      TextView tvFuel = rootView.findViewById(R.id.tv_fuel);
      if (tvFuel == null) {
        break missingId;
      }

      id = R.id.tv_immobilze;
      TextView tvImmobilze = rootView.findViewById(R.id.tv_immobilze);
      if (tvImmobilze == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(R.id.tv_location);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_odo;
      TextView tvOdo = rootView.findViewById(R.id.tv_odo);
      if (tvOdo == null) {
        break missingId;
      }

      id = R.id.tv_parking;
      TextView tvParking = rootView.findViewById(R.id.tv_parking);
      if (tvParking == null) {
        break missingId;
      }

      id = R.id.tv_parking_total;
      TextView tvParkingTotal = rootView.findViewById(R.id.tv_parking_total);
      if (tvParkingTotal == null) {
        break missingId;
      }

      id = R.id.tv_port;
      TextView tvPort = rootView.findViewById(R.id.tv_port);
      if (tvPort == null) {
        break missingId;
      }

      id = R.id.tv_reminder;
      TextView tvReminder = rootView.findViewById(R.id.tv_reminder);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.tv_spee;
      TextView tvSpee = rootView.findViewById(R.id.tv_spee);
      if (tvSpee == null) {
        break missingId;
      }

      // Final lookup; reaching the return below means every one of the fifty-five IDs resolved.
      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(R.id.tv_speed);
      if (tvSpeed == null) {
        break missingId;
      }

      // The root is cast again here; this cannot fail because the same cast already succeeded for
      // panelTooltip.
      return new LayTooltipBinding((CoordinatorLayout) rootView, btnShareLocaion, fab, imgAlert,
          imgDistance, imgDriver, imgDuration, imgFuel, imgImmobilze, imgOdo, imgParking, imgPort,
          imgReminder, imgSpeed, ivArraw, ivMobile, layoutPort, llMain, llOdometer, nsvTooltip,
          panelAlert, panelDistance, panelDuration, panelFuel, panelImmobilze, panelLocation,
          panelOdometer, panelParking, panelPort, panelReminder, panelSpeed, panelTooltip,
          rlDistanceLast, rlDistanceTotal, rlDuartionLast, rlDuartionTotal, rlParkingLast,
          rlParkingTotal, tvAlert, tvCountAlert, tvCountImmobilze, tvCountReminder, tvDistance,
          tvDistanceTotal, tvDriverName, tvDuartion, tvDuartionTotal, tvFuel, tvImmobilze,
          tvLocation, tvOdo, tvParking, tvParkingTotal, tvPort, tvReminder, tvSpee, tvSpeed);
    }
    // getResourceName maps the integer ID back to its package:type/name form and throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException carrying the resource name, so bind
    // either returns a fully populated binding or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
