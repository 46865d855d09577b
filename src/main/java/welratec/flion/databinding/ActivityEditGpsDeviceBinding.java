/*
 * Wraps the views of the edit-GPS-device layout in one object, so callers reach each widget
 * through a typed final field instead of repeated lookups. A caller either calls an inflate
 * overload, which builds the tree from R.layout.activity_edit_gps_device and hands it to bind, or
 * calls bind on a tree it already holds. bind looks up eighteen children by id in a fixed order
 * and wraps the included sheet in its own binding. It throws NullPointerException naming the first
 * id it cannot find, so an instance exists only when every child was found.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import welratec.flion.R;
import welratec.flion.widget.PasswordEditText;

/**
 * Implements ViewBinding so generic code can get the root through getRoot; every public field is
 * final and is set once, in the constructor.
 */
public final class ActivityEditGpsDeviceBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object handed to bind, cast to
   * CoordinatorLayout, so bind throws ClassCastException if the layout's root is another type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds a nested binding rather than a View: bind finds the included view by
   * R.id.bottomSheetEditGps and passes it to SheetPortAllocationBinding.bind, so the sheet's
   * children are reached through this field.
   */
  @NonNull
  public final SheetPortAllocationBinding bottomSheetEditGps;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPortAllocation;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CardView cardSave;

  @NonNull
  public final PasswordEditText edDeviceName;

  @NonNull
  public final AppCompatEditText edImeiNumber;

  @NonNull
  public final AppCompatEditText edSimNumber;

  @NonNull
  public final PasswordEditText edVehicleName;

  @NonNull
  public final PasswordEditText edVehicleNumber;

  @NonNull
  public final ImageView imgBlur;

  @NonNull
  public final LinearLayout panelExpireDate;

  @NonNull
  public final AppCompatSpinner spTimeZone;

  @NonNull
  public final TextView tvCreatedDate;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final TextView tvLocation;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; it only stores references and does no lookup of its own.
   */
  private ActivityEditGpsDeviceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull SheetPortAllocationBinding bottomSheetEditGps,
      @NonNull Button btnCancel, @NonNull Button btnPortAllocation, @NonNull Button btnSave,
      @NonNull CardView cardSave, @NonNull PasswordEditText edDeviceName,
      @NonNull AppCompatEditText edImeiNumber, @NonNull AppCompatEditText edSimNumber,
      @NonNull PasswordEditText edVehicleName, @NonNull PasswordEditText edVehicleNumber,
      @NonNull ImageView imgBlur, @NonNull LinearLayout panelExpireDate,
      @NonNull AppCompatSpinner spTimeZone, @NonNull TextView tvCreatedDate,
      @NonNull TextView tvDeviceModel, @NonNull TextView tvExpireDate, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomSheetEditGps = bottomSheetEditGps;
    this.btnCancel = btnCancel;
    this.btnPortAllocation = btnPortAllocation;
    this.btnSave = btnSave;
    this.cardSave = cardSave;
    this.edDeviceName = edDeviceName;
    this.edImeiNumber = edImeiNumber;
    this.edSimNumber = edSimNumber;
    this.edVehicleName = edVehicleName;
    this.edVehicleNumber = edVehicleNumber;
    this.imgBlur = imgBlur;
    this.panelExpireDate = panelExpireDate;
    this.spTimeZone = spTimeZone;
    this.tvCreatedDate = tvCreatedDate;
    this.tvDeviceModel = tvDeviceModel;
    this.tvExpireDate = tvExpireDate;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout_ attributes have no parent to
   * resolve against; the caller must add getRoot() to a container or window itself.
   */
  @NonNull
  public static ActivityEditGpsDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater with attachToRoot false, so the root's layout params are built
   * for parent without attaching it; attaching is then a separate addView. With attachToParent
   * true, parent must be non-null because parent.addView is called on it.
   */
  @NonNull
  public static ActivityEditGpsDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_gps_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind runs, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as its root is a CoordinatorLayout holding
   * these ids; findViewById searches rootView and all of its descendants.
   */
  @NonNull
  public static ActivityEditGpsDeviceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported when several are absent: if both
      // appBarLayout and btn_save are missing, id still holds R.id.appBarLayout at the break, so
      // only appBarLayout is named.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomSheetEditGps;
      View bottomSheetEditGps = rootView.findViewById(id);
      if (bottomSheetEditGps == null) {
        break missingId;
      }
      // Runs only after the included view was found non-null; this code catches nothing, so any
      // exception from SheetPortAllocationBinding.bind propagates unchanged instead of becoming
      // this method's message.
      SheetPortAllocationBinding binding_bottomSheetEditGps = SheetPortAllocationBinding.bind(bottomSheetEditGps);

      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_port_allocation;
      Button btnPortAllocation = rootView.findViewById(id);
      if (btnPortAllocation == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cardSave;
      CardView cardSave = rootView.findViewById(id);
      if (cardSave == null) {
        break missingId;
      }

      id = R.id.ed_device_name;
      PasswordEditText edDeviceName = rootView.findViewById(id);
      if (edDeviceName == null) {
        break missingId;
      }

      id = R.id.ed_imei_number;
      AppCompatEditText edImeiNumber = rootView.findViewById(id);
      if (edImeiNumber == null) {
        break missingId;
      }

      id = R.id.ed_sim_number;
      AppCompatEditText edSimNumber = rootView.findViewById(id);
      if (edSimNumber == null) {
        break missingId;
      }

      id = R.id.ed_vehicle_name;
      PasswordEditText edVehicleName = rootView.findViewById(id);
      if (edVehicleName == null) {
        break missingId;
      }

      id = R.id.ed_vehicle_number;
      PasswordEditText edVehicleNumber = rootView.findViewById(id);
      if (edVehicleNumber == null) {
        break missingId;
      }

      id = R.id.img_blur;
      ImageView imgBlur = rootView.findViewById(id);
      if (imgBlur == null) {
        break missingId;
      }

      id = R.id.panel_expire_date;
      LinearLayout panelExpireDate = rootView.findViewById(id);
      if (panelExpireDate == null) {
        break missingId;
      }

      id = R.id.sp_time_zone;
      AppCompatSpinner spTimeZone = rootView.findViewById(id);
      if (spTimeZone == null) {
        break missingId;
      }

      id = R.id.tv_created_date;
      TextView tvCreatedDate = rootView.findViewById(id);
      if (tvCreatedDate == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView tvDeviceModel = rootView.findViewById(id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_expire_date;
      TextView tvExpireDate = rootView.findViewById(id);
      if (tvExpireDate == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of rootView to CoordinatorLayout
      // happens here, after all ids have been checked.
      return new ActivityEditGpsDeviceBinding((CoordinatorLayout) rootView, appBarLayout,
          binding_bottomSheetEditGps, btnCancel, btnPortAllocation, btnSave, cardSave,
          edDeviceName, edImeiNumber, edSimNumber, edVehicleName, edVehicleNumber, imgBlur,
          panelExpireDate, spTimeZone, tvCreatedDate, tvDeviceModel, tvExpireDate, tvLocation);
    }
    // Reached only through a break, so id is the first lookup that returned null; getResourceName
    // turns it into its full resource name, so a missing tv_location gives a message ending in
    // id/tv_location.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block, and an incomplete layout
    // fails when bind runs rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
