/*
 * Binds the add-alert screen's layout to typed references, so calling code reaches each view or
 * included panel through a field instead of looking it up itself. The inflate methods build the
 * view tree from R.layout.activity_add_alert and hand its root to bind. bind finds each required
 * view by id, wraps each included panel view in that panel's own binding class, and passes
 * everything to the private constructor. An instance exists only when every lookup succeeded; the
 * first id that cannot be found stops the search with a NullPointerException naming that id. After
 * construction the object holds only final references and has no other state.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.report.detail.componentes.ReportDetailCheckBox;
import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailTextView;

import welratec.flion.R;

/**
 * Instances can only be made through bind, because the constructor is private. Every field is
 * final and assigned once, so a caller holding a binding can rely on each reference staying the
 * same for the binding's lifetime.
 */
public final class ActivityAddAlertBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBarLayout5;

    @NonNull
    public final NestedScrollView nsv;

    /**
     * This holds a nested binding object, not a view. Code reaches the panel's own child views
     * through it, and its root view is the one bind found under R.id.panelAbnormalHalt. The other
     * fields typed Lay…Binding work the same way.
     */
    @NonNull
    public final LayAbnormalHaltBinding panelAbnormalHalt;

    /**
     * Unlike the panel fields around it, this one is a plain ViewFlipper, which shows one child at
     * a time. Its resource id is R.id.panel_addview, not a name matching the field, so a rename of
     * either must be mirrored in bind.
     */
    @NonNull
    public final ViewFlipper panelAddview;

    @NonNull
    public final LayAirConditionBinding panelAirCondition;

    @NonNull
    public final LayDeportFromPoiBinding panelDeportFromPoi;

    @NonNull
    public final LayDoorBinding panelDoor;

    @NonNull
    public final LayEngineBinding panelEngine;

    @NonNull
    public final LayEnterInGeofenceBinding panelEnterInGeofence;

    @NonNull
    public final LayExternalLowBatteryBinding panelExternalLowBattery;

    @NonNull
    public final LayFenceOverStayBinding panelFenceOverStay;

    @NonNull
    public final LayFuelBinding panelFuel;

    @NonNull
    public final LayHarshBreckingBinding panelHarshBraking;

    @NonNull
    public final LayIdleBinding panelIdle;

    @NonNull
    public final LayIncorrectIgnitionBinding panelIncorrectIgnition;

    @NonNull
    public final LayJobRouteDeviationBinding panelJobRouteDeviation;

    @NonNull
    public final LayLocationBinding panelLocation;

    @NonNull
    public final LayLowBatteryBinding panelLowBattery;

    @NonNull
    public final LayNightDrivingBinding panelNightDriving;

    @NonNull
    public final LayNonStopDriveBinding panelNonStopDrive;

    @NonNull
    public final LayOverspeedBinding panelOverSpeed;

    @NonNull
    public final LayOverStayBinding panelOverStay;

    @NonNull
    public final LayPoiOverstayBinding panelPoiOverStay;

    @NonNull
    public final LayPowerBinding panelPower;

    @NonNull
    public final LaySecurityBinding panelSecurity;

    @NonNull
    public final LayServiceBinding panelService;

    @NonNull
    public final LayShipEngine3Binding panelShipEngine;

    @NonNull
    public final LayTankLidBinding panelTankLid;

    @NonNull
    public final LayTempratureBinding panelTemperature;

    @NonNull
    public final LayTravelDistanceBinding panelTravelDistance;

    @NonNull
    public final LayUnauthorisedHaltBinding panelUnauthorisedHalt;

    @NonNull
    public final LayZoneOverspeedingBinding panelZoneOverSpeeding;

    @NonNull
    public final LayZoneOvertimeBinding panelZoneOvertime;

    /**
     * The rd… fields hold custom component types. bind casts each findViewById result to the
     * declared class, so the view with that id in the layout must be an instance of it, or bind
     * throws ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final ReportDetailCheckBox rdChkAction;

    @NonNull
    public final ReportDetailEditText rdEtAlertName;

    @NonNull
    public final ReportDetailEditText rdEtText;

    @NonNull
    public final ReportDetailTextView rdNotificationSound;

    @NonNull
    public final ReportDetailTextView rdTvAlertType;

    @NonNull
    public final ReportDetailTextView rdTvBranch;

    @NonNull
    public final ReportDetailTextView rdTvCompany;

    @NonNull
    public final ReportDetailTextView rdTvEmail;

    @NonNull
    public final ReportDetailTextView rdTvNotification;

    @NonNull
    public final ReportDetailTextView rdTvObject;

    @NonNull
    public final ReportDetailTextView rdTvSms;

    @NonNull
    public final ReportDetailTextView rdTvValidDays;

    @NonNull
    public final ReportDetailTextView rdTvValidEndTime;

    @NonNull
    public final ReportDetailTextView rdTvValidStartTime;

    /**
     * This is the same view that was passed to bind, kept private and exposed only through
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The parameters are positional and several share a type: many are ReportDetailTextView and
     * two are ReportDetailEditText. A call that swaps two same-typed arguments would still compile
     * but would put views into the wrong fields, so the call in bind must match this order
     * exactly.
     */
    private ActivityAddAlertBinding(@NonNull LinearLayout rootView,
                                    @NonNull AppBarLayout appBarLayout5, @NonNull NestedScrollView nsv,
                                    @NonNull LayAbnormalHaltBinding panelAbnormalHalt,
                                    @NonNull ViewFlipper panelAddview,
                                    @NonNull LayAirConditionBinding panelAirCondition,
                                    @NonNull LayDeportFromPoiBinding panelDeportFromPoi,
                                    @NonNull LayDoorBinding panelDoor, @NonNull LayEngineBinding panelEngine,
                                    @NonNull LayEnterInGeofenceBinding panelEnterInGeofence,
                                    @NonNull LayExternalLowBatteryBinding panelExternalLowBattery,
                                    @NonNull LayFenceOverStayBinding panelFenceOverStay,
                                    @NonNull LayFuelBinding panelFuel,
                                    @NonNull LayHarshBreckingBinding panelHarshBraking,
                                    @NonNull LayIdleBinding panelIdle,
                                    @NonNull LayIncorrectIgnitionBinding panelIncorrectIgnition,
                                    @NonNull LayJobRouteDeviationBinding panelJobRouteDeviation,
                                    @NonNull LayLocationBinding panelLocation,
                                    @NonNull LayLowBatteryBinding panelLowBattery,
                                    @NonNull LayNightDrivingBinding panelNightDriving,
                                    @NonNull LayNonStopDriveBinding panelNonStopDrive,
                                    @NonNull LayOverspeedBinding panelOverSpeed,
                                    @NonNull LayOverStayBinding panelOverStay,
                                    @NonNull LayPoiOverstayBinding panelPoiOverStay,
                                    @NonNull LayPowerBinding panelPower,
                                    @NonNull LaySecurityBinding panelSecurity,
                                    @NonNull LayServiceBinding panelService,
                                    @NonNull LayShipEngine3Binding panelShipEngine,
                                    @NonNull LayTankLidBinding panelTankLid,
                                    @NonNull LayTempratureBinding panelTemperature,
                                    @NonNull LayTravelDistanceBinding panelTravelDistance,
                                    @NonNull LayUnauthorisedHaltBinding panelUnauthorisedHalt,
                                    @NonNull LayZoneOverspeedingBinding panelZoneOverSpeeding,
                                    @NonNull LayZoneOvertimeBinding panelZoneOvertime,
                                    @NonNull ReportDetailCheckBox rdChkAction,
                                    @NonNull ReportDetailEditText rdEtAlertName,
                                    @NonNull ReportDetailEditText rdEtText,
                                    @NonNull ReportDetailTextView rdNotificationSound,
                                    @NonNull ReportDetailTextView rdTvAlertType,
                                    @NonNull ReportDetailTextView rdTvBranch,
                                    @NonNull ReportDetailTextView rdTvCompany,
                                    @NonNull ReportDetailTextView rdTvEmail,
                                    @NonNull ReportDetailTextView rdTvNotification,
                                    @NonNull ReportDetailTextView rdTvObject, @NonNull ReportDetailTextView rdTvSms,
                                    @NonNull ReportDetailTextView rdTvValidDays,
                                    @NonNull ReportDetailTextView rdTvValidEndTime,
                                    @NonNull ReportDetailTextView rdTvValidStartTime) {
        // There are no null checks here. The only caller is bind, which has already verified each
        // argument before constructing the binding.
        this.rootView = rootView;
        this.appBarLayout5 = appBarLayout5;
        this.nsv = nsv;
        this.panelAbnormalHalt = panelAbnormalHalt;
        this.panelAddview = panelAddview;
        this.panelAirCondition = panelAirCondition;
        this.panelDeportFromPoi = panelDeportFromPoi;
        this.panelDoor = panelDoor;
        this.panelEngine = panelEngine;
        this.panelEnterInGeofence = panelEnterInGeofence;
        this.panelExternalLowBattery = panelExternalLowBattery;
        this.panelFenceOverStay = panelFenceOverStay;
        this.panelFuel = panelFuel;
        this.panelHarshBraking = panelHarshBraking;
        this.panelIdle = panelIdle;
        this.panelIncorrectIgnition = panelIncorrectIgnition;
        this.panelJobRouteDeviation = panelJobRouteDeviation;
        this.panelLocation = panelLocation;
        this.panelLowBattery = panelLowBattery;
        this.panelNightDriving = panelNightDriving;
        this.panelNonStopDrive = panelNonStopDrive;
        this.panelOverSpeed = panelOverSpeed;
        this.panelOverStay = panelOverStay;
        this.panelPoiOverStay = panelPoiOverStay;
        this.panelPower = panelPower;
        this.panelSecurity = panelSecurity;
        this.panelService = panelService;
        this.panelShipEngine = panelShipEngine;
        this.panelTankLid = panelTankLid;
        this.panelTemperature = panelTemperature;
        this.panelTravelDistance = panelTravelDistance;
        this.panelUnauthorisedHalt = panelUnauthorisedHalt;
        this.panelZoneOverSpeeding = panelZoneOverSpeeding;
        this.panelZoneOvertime = panelZoneOvertime;
        this.rdChkAction = rdChkAction;
        this.rdEtAlertName = rdEtAlertName;
        this.rdEtText = rdEtText;
        this.rdNotificationSound = rdNotificationSound;
        this.rdTvAlertType = rdTvAlertType;
        this.rdTvBranch = rdTvBranch;
        this.rdTvCompany = rdTvCompany;
        this.rdTvEmail = rdTvEmail;
        this.rdTvNotification = rdTvNotification;
        this.rdTvObject = rdTvObject;
        this.rdTvSms = rdTvSms;
        this.rdTvValidDays = rdTvValidDays;
        this.rdTvValidEndTime = rdTvValidEndTime;
        this.rdTvValidStartTime = rdTvValidStartTime;
    }

    /**
     * This implements ViewBinding.getRoot with the narrower return type LinearLayout. It is the
     * view to hand to setContentView or to add to a container.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This passes a null parent and no attachment. The root is therefore inflated without layout
     * params from any parent, and the caller decides where it goes, for example
     * setContentView(binding.getRoot()).
     */
    @NonNull
    public static ActivityAddAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is non-null but attachToParent is false, the parent only shapes the root's
     * layout params and the caller still has to add the view itself. When attachToParent is true,
     * parent must be non-null.
     */
    @NonNull
    public static ActivityAddAlertBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The literal false keeps LayoutInflater.inflate returning the layout's own root rather
        // than the parent. A non-null parent still supplies the LayoutParams, and attachment is
        // done by hand on the next lines.
        View root = inflater.inflate(R.layout.activity_add_alert, parent, false);
        // With attachToParent true and a null parent, addView is called on null and throws
        // NullPointerException before any binding is made.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the view has been added. If a required view is missing, the exception
        // comes from bind while the root stays attached to parent.
        return bind(root);
    }

    /**
     * This accepts any already-inflated root of activity_add_alert, whether it came from inflate
     * or elsewhere. Lookups run in a fixed order, and each one searches rootView and its
     * descendants.
     */
    @NonNull
    public static ActivityAddAlertBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // break missingId jumps to the statement after this block. The only other way out is the
        // return at the end, so reaching the getResourceName line means some lookup returned null,
        // and id still holds that lookup's id.
        missingId:
        {
            id = R.id.appBarLayout5;
            // findViewById checks rootView itself and then its descendants, returning the first
            // view whose id matches, or null when none does.
            AppBarLayout appBarLayout5 = (AppBarLayout) rootView.findViewById(id);
            if (appBarLayout5 == null) {
                break missingId;
            }

            id = R.id.nsv;
            NestedScrollView nsv = (NestedScrollView) rootView.findViewById(id);
            if (nsv == null) {
                break missingId;
            }

            id = R.id.panelAbnormalHalt;
            // Included panels are found as plain View and only then wrapped. This null check only
            // confirms that the panel's root exists; whatever the nested bind does about that
            // panel's own children is decided inside that class.
            View panelAbnormalHalt = rootView.findViewById(id);
            if (panelAbnormalHalt == null) {
                break missingId;
            }
            // The nested binding is created right away, so any failure inside
            // LayAbnormalHaltBinding.bind surfaces here, before the later lookups run.
            LayAbnormalHaltBinding binding_panelAbnormalHalt = LayAbnormalHaltBinding.bind(panelAbnormalHalt);

            // The id used is panel_addview, with an underscore, while the local variable and field
            // are named panelAddview.
            id = R.id.panel_addview;
            ViewFlipper panelAddview = (ViewFlipper) rootView.findViewById(id);
            if (panelAddview == null) {
                break missingId;
            }

            id = R.id.panelAirCondition;
            View panelAirCondition = rootView.findViewById(id);
            if (panelAirCondition == null) {
                break missingId;
            }
            LayAirConditionBinding binding_panelAirCondition = LayAirConditionBinding.bind(panelAirCondition);

            id = R.id.panelDeportFromPoi;
            View panelDeportFromPoi = rootView.findViewById(id);
            if (panelDeportFromPoi == null) {
                break missingId;
            }
            LayDeportFromPoiBinding binding_panelDeportFromPoi = LayDeportFromPoiBinding.bind(panelDeportFromPoi);

            id = R.id.panelDoor;
            View panelDoor = rootView.findViewById(id);
            if (panelDoor == null) {
                break missingId;
            }
            LayDoorBinding binding_panelDoor = LayDoorBinding.bind(panelDoor);

            id = R.id.panelEngine;
            View panelEngine = rootView.findViewById(id);
            if (panelEngine == null) {
                break missingId;
            }
            LayEngineBinding binding_panelEngine = LayEngineBinding.bind(panelEngine);

            id = R.id.panelEnterInGeofence;
            View panelEnterInGeofence = rootView.findViewById(id);
            if (panelEnterInGeofence == null) {
                break missingId;
            }
            LayEnterInGeofenceBinding binding_panelEnterInGeofence = LayEnterInGeofenceBinding.bind(panelEnterInGeofence);

            id = R.id.panelExternalLowBattery;
            View panelExternalLowBattery = rootView.findViewById(id);
            if (panelExternalLowBattery == null) {
                break missingId;
            }
            // Each included panel follows the same three steps in place: find, null-check, then
            // bind the nested binding. Reordering these blocks only changes which missing id is
            // reported first when several are absent.
            LayExternalLowBatteryBinding binding_panelExternalLowBattery = LayExternalLowBatteryBinding
                    .bind(panelExternalLowBattery);

            id = R.id.panelFenceOverStay;
            View panelFenceOverStay = rootView.findViewById(id);
            if (panelFenceOverStay == null) {
                break missingId;
            }
            LayFenceOverStayBinding binding_panelFenceOverStay = LayFenceOverStayBinding.bind(panelFenceOverStay);

            id = R.id.panelFuel;
            View panelFuel = rootView.findViewById(id);
            if (panelFuel == null) {
                break missingId;
            }
            LayFuelBinding binding_panelFuel = LayFuelBinding.bind(panelFuel);

            id = R.id.panelHarshBraking;
            View panelHarshBraking = rootView.findViewById(id);
            if (panelHarshBraking == null) {
                break missingId;
            }
            LayHarshBreckingBinding binding_panelHarshBraking = LayHarshBreckingBinding.bind(panelHarshBraking);

            id = R.id.panelIdle;
            View panelIdle = rootView.findViewById(id);
            if (panelIdle == null) {
                break missingId;
            }
            LayIdleBinding binding_panelIdle = LayIdleBinding.bind(panelIdle);

            id = R.id.panelIncorrectIgnition;
            View panelIncorrectIgnition = rootView.findViewById(id);
            if (panelIncorrectIgnition == null) {
                break missingId;
            }
            LayIncorrectIgnitionBinding binding_panelIncorrectIgnition = LayIncorrectIgnitionBinding
                    .bind(panelIncorrectIgnition);

            id = R.id.panelJobRouteDeviation;
            View panelJobRouteDeviation = rootView.findViewById(id);
            if (panelJobRouteDeviation == null) {
                break missingId;
            }
            LayJobRouteDeviationBinding binding_panelJobRouteDeviation = LayJobRouteDeviationBinding
                    .bind(panelJobRouteDeviation);

            id = R.id.panelLocation;
            View panelLocation = rootView.findViewById(id);
            if (panelLocation == null) {
                break missingId;
            }
            LayLocationBinding binding_panelLocation = LayLocationBinding.bind(panelLocation);

            id = R.id.panelLowBattery;
            View panelLowBattery = rootView.findViewById(id);
            if (panelLowBattery == null) {
                break missingId;
            }
            LayLowBatteryBinding binding_panelLowBattery = LayLowBatteryBinding.bind(panelLowBattery);

            id = R.id.panelNightDriving;
            View panelNightDriving = rootView.findViewById(id);
            if (panelNightDriving == null) {
                break missingId;
            }
            LayNightDrivingBinding binding_panelNightDriving = LayNightDrivingBinding.bind(panelNightDriving);

            id = R.id.panelNonStopDrive;
            View panelNonStopDrive = rootView.findViewById(id);
            if (panelNonStopDrive == null) {
                break missingId;
            }
            LayNonStopDriveBinding binding_panelNonStopDrive = LayNonStopDriveBinding.bind(panelNonStopDrive);

            id = R.id.panelOverSpeed;
            View panelOverSpeed = rootView.findViewById(id);
            if (panelOverSpeed == null) {
                break missingId;
            }
            LayOverspeedBinding binding_panelOverSpeed = LayOverspeedBinding.bind(panelOverSpeed);

            id = R.id.panelOverStay;
            View panelOverStay = rootView.findViewById(id);
            if (panelOverStay == null) {
                break missingId;
            }
            LayOverStayBinding binding_panelOverStay = LayOverStayBinding.bind(panelOverStay);

            id = R.id.panelPoiOverStay;
            View panelPoiOverStay = rootView.findViewById(id);
            if (panelPoiOverStay == null) {
                break missingId;
            }
            LayPoiOverstayBinding binding_panelPoiOverStay = LayPoiOverstayBinding.bind(panelPoiOverStay);

            id = R.id.panelPower;
            View panelPower = rootView.findViewById(id);
            if (panelPower == null) {
                break missingId;
            }
            LayPowerBinding binding_panelPower = LayPowerBinding.bind(panelPower);

            id = R.id.panelSecurity;
            View panelSecurity = rootView.findViewById(id);
            if (panelSecurity == null) {
                break missingId;
            }
            LaySecurityBinding binding_panelSecurity = LaySecurityBinding.bind(panelSecurity);

            id = R.id.panelService;
            View panelService = rootView.findViewById(id);
            if (panelService == null) {
                break missingId;
            }
            LayServiceBinding binding_panelService = LayServiceBinding.bind(panelService);

            id = R.id.panelShipEngine;
            View panelShipEngine = rootView.findViewById(id);
            if (panelShipEngine == null) {
                break missingId;
            }
            LayShipEngine3Binding binding_panelShipEngine = LayShipEngine3Binding.bind(panelShipEngine);

            id = R.id.panelTankLid;
            View panelTankLid = rootView.findViewById(id);
            if (panelTankLid == null) {
                break missingId;
            }
            LayTankLidBinding binding_panelTankLid = LayTankLidBinding.bind(panelTankLid);

            id = R.id.panelTemperature;
            View panelTemperature = rootView.findViewById(id);
            if (panelTemperature == null) {
                break missingId;
            }
            LayTempratureBinding binding_panelTemperature = LayTempratureBinding.bind(panelTemperature);

            id = R.id.panelTravelDistance;
            View panelTravelDistance = rootView.findViewById(id);
            if (panelTravelDistance == null) {
                break missingId;
            }
            LayTravelDistanceBinding binding_panelTravelDistance = LayTravelDistanceBinding.bind(panelTravelDistance);

            id = R.id.panelUnauthorisedHalt;
            View panelUnauthorisedHalt = rootView.findViewById(id);
            if (panelUnauthorisedHalt == null) {
                break missingId;
            }
            LayUnauthorisedHaltBinding binding_panelUnauthorisedHalt = LayUnauthorisedHaltBinding
                    .bind(panelUnauthorisedHalt);

            id = R.id.panelZoneOverSpeeding;
            View panelZoneOverSpeeding = rootView.findViewById(id);
            if (panelZoneOverSpeeding == null) {
                break missingId;
            }
            LayZoneOverspeedingBinding binding_panelZoneOverSpeeding = LayZoneOverspeedingBinding
                    .bind(panelZoneOverSpeeding);

            id = R.id.panelZoneOvertime;
            View panelZoneOvertime = rootView.findViewById(id);
            if (panelZoneOvertime == null) {
                break missingId;
            }
            LayZoneOvertimeBinding binding_panelZoneOvertime = LayZoneOvertimeBinding.bind(panelZoneOvertime);

            id = R.id.rdChkAction;
            // The cast runs before the null check. Casting null succeeds, so a missing view still
            // reaches the break, while a view of the wrong class throws ClassCastException here.
            ReportDetailCheckBox rdChkAction = (ReportDetailCheckBox) rootView.findViewById(id);
            if (rdChkAction == null) {
                break missingId;
            }

            id = R.id.rdEtAlertName;
            ReportDetailEditText rdEtAlertName = (ReportDetailEditText) rootView.findViewById(id);
            if (rdEtAlertName == null) {
                break missingId;
            }

            id = R.id.rdEtText;
            ReportDetailEditText rdEtText = (ReportDetailEditText) rootView.findViewById(id);
            if (rdEtText == null) {
                break missingId;
            }

            id = R.id.rdNotificationSound;
            ReportDetailTextView rdNotificationSound = (ReportDetailTextView) rootView.findViewById(id);
            if (rdNotificationSound == null) {
                break missingId;
            }

            id = R.id.rdTvAlertType;
            ReportDetailTextView rdTvAlertType = (ReportDetailTextView) rootView.findViewById(id);
            if (rdTvAlertType == null) {
                break missingId;
            }

            id = R.id.rdTvBranch;
            ReportDetailTextView rdTvBranch = (ReportDetailTextView) rootView.findViewById(id);
            if (rdTvBranch == null) {
                break missingId;
            }

            id = R.id.rdTvCompany;
            ReportDetailTextView rdTvCompany = (ReportDetailTextView) rootView.findViewById(id);
            if (rdTvCompany == null) {
                break missingId;
            }

            id = R.id.rdTvEmail;
            ReportDetailTextView rdTvEmail = (ReportDetailTextView) rootView.findViewById(id);
            if (rdTvEmail == null) {
                break missingId;
            }

            id = R.id.rdTvNotification;
            ReportDetailTextView rdTvNotification = (ReportDetailTextView) rootView.findViewById(id);
            if (rdTvNotification == null) {
                break missingId;
            }

            id = R.id.rdTvObject;
            ReportDetailTextView rdTvObject = (ReportDetailTextView) rootView.findViewById(id);
            if (rdTvObject == null) {
                break missingId;
            }

            id = R.id.rdTvSms;
            ReportDetailTextView rdTvSms = (ReportDetailTextView) rootView.findViewById(id);
            if (rdTvSms == null) {
                break missingId;
            }

            id = R.id.rdTvValidDays;
            ReportDetailTextView rdTvValidDays = (ReportDetailTextView) rootView.findViewById(id);
            if (rdTvValidDays == null) {
                break missingId;
            }

            id = R.id.rdTvValidEndTime;
            ReportDetailTextView rdTvValidEndTime = (ReportDetailTextView) rootView.findViewById(id);
            if (rdTvValidEndTime == null) {
                break missingId;
            }

            id = R.id.rdTvValidStartTime;
            ReportDetailTextView rdTvValidStartTime = (ReportDetailTextView) rootView.findViewById(id);
            if (rdTvValidStartTime == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only at this point, after every lookup has passed.
            // A root of another class therefore fails with ClassCastException rather than the
            // missing-view message. The arguments follow the constructor's parameter order one for
            // one.
            return new ActivityAddAlertBinding((LinearLayout) rootView, appBarLayout5, nsv,
                    binding_panelAbnormalHalt, panelAddview, binding_panelAirCondition,
                    binding_panelDeportFromPoi, binding_panelDoor, binding_panelEngine,
                    binding_panelEnterInGeofence, binding_panelExternalLowBattery, binding_panelFenceOverStay,
                    binding_panelFuel, binding_panelHarshBraking, binding_panelIdle,
                    binding_panelIncorrectIgnition, binding_panelJobRouteDeviation, binding_panelLocation,
                    binding_panelLowBattery, binding_panelNightDriving, binding_panelNonStopDrive,
                    binding_panelOverSpeed, binding_panelOverStay, binding_panelPoiOverStay,
                    binding_panelPower, binding_panelSecurity, binding_panelService,
                    binding_panelShipEngine, binding_panelTankLid, binding_panelTemperature,
                    binding_panelTravelDistance, binding_panelUnauthorisedHalt, binding_panelZoneOverSpeeding,
                    binding_panelZoneOvertime, rdChkAction, rdEtAlertName, rdEtText,
                    rdNotificationSound, rdTvAlertType, rdTvBranch, rdTvCompany, rdTvEmail, rdTvNotification,
                    rdTvObject, rdTvSms, rdTvValidDays, rdTvValidEndTime, rdTvValidStartTime);
        }
        // id was last set just before the failed lookup. For example, if appBarLayout5 and nsv are
        // found but panelAbnormalHalt is not, id equals R.id.panelAbnormalHalt and getResourceName
        // turns it into the full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported, because the lookups after the break never run.
        // A layout missing several views shows one per attempt, in the order of the lookups above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
