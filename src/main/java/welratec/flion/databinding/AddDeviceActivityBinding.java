/*
 * Wraps an inflated add_device_activity layout in an object whose final fields point straight at
 * its app bar, buttons, check box, text fields, panels, scroll view and searchable spinners, so
 * callers reach them without doing their own lookups. Both inflate overloads build the view tree
 * and hand its root to bind. bind resolves each id in turn with findViewById, wraps the bottom
 * sheet in its own SheetPortAllocationBinding, and only then calls the private constructor. If any
 * id resolves to nothing, no binding is made; bind throws instead, naming the first id that
 * failed.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import welratec.flion.R;
import welratec.flion.widget.PasswordEditText;
import welratec.flion.widget.SearchableSpinner;

/**
 * View binding for the add_device_activity layout.
 */
public final class AddDeviceActivityBinding implements ViewBinding {
  /**
   * The layout's top-level view, held privately and exposed only through getRoot. bind casts the
   * inflated root to CoordinatorLayout, so a layout whose root has another type fails with
   * ClassCastException and no binding is built.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  /**
   * Nested binding for the included sheet. bind finds the sheet's root by id and hands it to
   * SheetPortAllocationBinding.bind, so the sheet's own children are reached through this object
   * rather than through fields of this class.
   */
  public final SheetPortAllocationBinding bottomSheetAddDevice;

  public final Button btnCancel;

  public final Button btnPortAllocation;

  public final Button btnSave;

  public final AppCompatCheckBox chVehicleLicence;

  public final PasswordEditText edBranch;

  public final PasswordEditText edCompany;

  public final PasswordEditText edExpireDate;

  public final AppCompatEditText edImeiNumber;

  public final PasswordEditText edLoginId;

  public final AppCompatEditText edMobileNumber;

  public final PasswordEditText edPassword;

  public final PasswordEditText edRetypePassword;

  public final AppCompatEditText edSimNumber;

  public final PasswordEditText edVehicleName;

  public final PasswordEditText edVehicleNumber;

  public final ImageView imgBlur;

  public final LinearLayout panelAddUser;

  public final LinearLayout panelBranchName;

  public final LinearLayout panelCompany;

  public final LinearLayout panelCompanyName;

  public final LinearLayout panelExpireDate;

  public final LinearLayout panelProject;

  public final LinearLayout panelReseller;

  public final NestedScrollView scrollView;

  public final SearchableSpinner spBranch;

  public final SearchableSpinner spCompany;

  public final SearchableSpinner spDeviceModel;

  public final SearchableSpinner spProjectClasification;

  public final SearchableSpinner spReseller;

  public final SearchableSpinner spTheme;

  public final SearchableSpinner spTimeZone;

  public final SearchableSpinner spUser;

  public final SearchableSpinner spUserGroup;

  public final SearchableSpinner spVehicleModel;

  /**
   * Only bind calls this, and only after every view it fetched with findViewById has been checked
   * non-null. The fields are final, so a binding keeps pointing at the same views for its whole
   * life.
   */
  private AddDeviceActivityBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
      SheetPortAllocationBinding bottomSheetAddDevice, Button btnCancel, Button btnPortAllocation,
      Button btnSave, AppCompatCheckBox chVehicleLicence, PasswordEditText edBranch,
      PasswordEditText edCompany, PasswordEditText edExpireDate, AppCompatEditText edImeiNumber,
      PasswordEditText edLoginId, AppCompatEditText edMobileNumber, PasswordEditText edPassword,
      PasswordEditText edRetypePassword, AppCompatEditText edSimNumber,
      PasswordEditText edVehicleName, PasswordEditText edVehicleNumber, ImageView imgBlur,
      LinearLayout panelAddUser, LinearLayout panelBranchName, LinearLayout panelCompany,
      LinearLayout panelCompanyName, LinearLayout panelExpireDate, LinearLayout panelProject,
      LinearLayout panelReseller, NestedScrollView scrollView, SearchableSpinner spBranch,
      SearchableSpinner spCompany, SearchableSpinner spDeviceModel,
      SearchableSpinner spProjectClasification, SearchableSpinner spReseller,
      SearchableSpinner spTheme, SearchableSpinner spTimeZone, SearchableSpinner spUser,
      SearchableSpinner spUserGroup, SearchableSpinner spVehicleModel) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomSheetAddDevice = bottomSheetAddDevice;
    this.btnCancel = btnCancel;
    this.btnPortAllocation = btnPortAllocation;
    this.btnSave = btnSave;
    this.chVehicleLicence = chVehicleLicence;
    this.edBranch = edBranch;
    this.edCompany = edCompany;
    this.edExpireDate = edExpireDate;
    this.edImeiNumber = edImeiNumber;
    this.edLoginId = edLoginId;
    this.edMobileNumber = edMobileNumber;
    this.edPassword = edPassword;
    this.edRetypePassword = edRetypePassword;
    this.edSimNumber = edSimNumber;
    this.edVehicleName = edVehicleName;
    this.edVehicleNumber = edVehicleNumber;
    this.imgBlur = imgBlur;
    this.panelAddUser = panelAddUser;
    this.panelBranchName = panelBranchName;
    this.panelCompany = panelCompany;
    this.panelCompanyName = panelCompanyName;
    this.panelExpireDate = panelExpireDate;
    this.panelProject = panelProject;
    this.panelReseller = panelReseller;
    this.scrollView = scrollView;
    this.spBranch = spBranch;
    this.spCompany = spCompany;
    this.spDeviceModel = spDeviceModel;
    this.spProjectClasification = spProjectClasification;
    this.spReseller = spReseller;
    this.spTheme = spTheme;
    this.spTimeZone = spTimeZone;
    this.spUser = spUser;
    this.spUserGroup = spUserGroup;
    this.spVehicleModel = spVehicleModel;
  }

  /**
   * Narrows the View return type of ViewBinding to CoordinatorLayout, so callers can use
   * layout-specific methods on the root without casting.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. It passes null and false, so the root gets no parent-derived
   * layout params and is not attached; the caller must add getRoot() to a view hierarchy itself.
   */
  public static AddDeviceActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, or the addView call throws
   * NullPointerException. When attachToParent is false, parent may be null.
   */
  public static AddDeviceActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than parent, which is the view bind needs to cast. parent is still passed so that the root
    // receives layout params generated from it.
    View root = inflater.inflate(R.layout.add_device_activity, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps the value handed to bind the same in both cases.
      // bind then runs against a root that may already sit inside the parent's hierarchy.
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddDeviceActivityBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the error path with id
    // still holding the lookup that failed. For example, if btn_save is absent, id equals
    // R.id.btn_save when the block exits, and the exception message names that view.
    missingId: {
      id = R.id.appBarLayout;
      // findViewById searches the root and all its descendants, so each view needs a matching id
      // somewhere in the inflated tree, not a particular position in it.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomSheetAddDevice;
      // Looked up as a plain View because only the sheet's children are typed. The null check
      // keeps the nested bind call below from ever receiving null.
      View bottomSheetAddDevice = rootView.findViewById(id);
      if (bottomSheetAddDevice == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so anything thrown by this call propagates out of bind
      // unchanged.
      SheetPortAllocationBinding bottomSheetAddDevice1 = SheetPortAllocationBinding.bind(bottomSheetAddDevice);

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

      id = R.id.ch_vehicle_licence;
      AppCompatCheckBox chVehicleLicence = rootView.findViewById(id);
      if (chVehicleLicence == null) {
        break missingId;
      }

      id = R.id.ed_branch;
      PasswordEditText edBranch = rootView.findViewById(id);
      if (edBranch == null) {
        break missingId;
      }

      id = R.id.ed_company;
      PasswordEditText edCompany = rootView.findViewById(id);
      if (edCompany == null) {
        break missingId;
      }

      id = R.id.ed_expire_date;
      PasswordEditText edExpireDate = rootView.findViewById(id);
      if (edExpireDate == null) {
        break missingId;
      }

      id = R.id.ed_imei_number;
      AppCompatEditText edImeiNumber = rootView.findViewById(id);
      if (edImeiNumber == null) {
        break missingId;
      }

      id = R.id.ed_login_id;
      PasswordEditText edLoginId = rootView.findViewById(id);
      if (edLoginId == null) {
        break missingId;
      }

      id = R.id.ed_mobile_number;
      AppCompatEditText edMobileNumber = rootView.findViewById(id);
      if (edMobileNumber == null) {
        break missingId;
      }

      id = R.id.ed_password;
      PasswordEditText edPassword = rootView.findViewById(id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.ed_retype_password;
      PasswordEditText edRetypePassword = rootView.findViewById(id);
      if (edRetypePassword == null) {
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

      id = R.id.panel_add_user;
      LinearLayout panelAddUser = rootView.findViewById(id);
      if (panelAddUser == null) {
        break missingId;
      }

      id = R.id.panel_branch_name;
      LinearLayout panelBranchName = rootView.findViewById(id);
      if (panelBranchName == null) {
        break missingId;
      }

      id = R.id.panel_company;
      LinearLayout panelCompany = rootView.findViewById(id);
      if (panelCompany == null) {
        break missingId;
      }

      id = R.id.panel_company_name;
      LinearLayout panelCompanyName = rootView.findViewById(id);
      if (panelCompanyName == null) {
        break missingId;
      }

      id = R.id.panel_expire_date;
      LinearLayout panelExpireDate = rootView.findViewById(id);
      if (panelExpireDate == null) {
        break missingId;
      }

      id = R.id.panel_project;
      LinearLayout panelProject = rootView.findViewById(id);
      if (panelProject == null) {
        break missingId;
      }

      id = R.id.panel_reseller;
      LinearLayout panelReseller = rootView.findViewById(id);
      if (panelReseller == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sp_branch;
      SearchableSpinner spBranch = rootView.findViewById(id);
      if (spBranch == null) {
        break missingId;
      }

      id = R.id.sp_company;
      SearchableSpinner spCompany = rootView.findViewById(id);
      if (spCompany == null) {
        break missingId;
      }

      id = R.id.sp_device_model;
      SearchableSpinner spDeviceModel = rootView.findViewById(id);
      if (spDeviceModel == null) {
        break missingId;
      }

      id = R.id.sp_project_clasification;
      SearchableSpinner spProjectClasification = rootView.findViewById(id);
      if (spProjectClasification == null) {
        break missingId;
      }

      id = R.id.sp_reseller;
      SearchableSpinner spReseller = rootView.findViewById(id);
      if (spReseller == null) {
        break missingId;
      }

      id = R.id.sp_theme;
      SearchableSpinner spTheme = rootView.findViewById(id);
      if (spTheme == null) {
        break missingId;
      }

      id = R.id.sp_time_zone;
      SearchableSpinner spTimeZone = rootView.findViewById(id);
      if (spTimeZone == null) {
        break missingId;
      }

      id = R.id.sp_user;
      SearchableSpinner spUser = rootView.findViewById(id);
      if (spUser == null) {
        break missingId;
      }

      id = R.id.sp_user_group;
      SearchableSpinner spUserGroup = rootView.findViewById(id);
      if (spUserGroup == null) {
        break missingId;
      }

      id = R.id.sp_vehicle_model;
      SearchableSpinner spVehicleModel = rootView.findViewById(id);
      if (spVehicleModel == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The argument order must match the
      // constructor's parameter order, and runs of same-typed neighbours (PasswordEditText,
      // LinearLayout, SearchableSpinner) can be swapped without a compile error.
      return new AddDeviceActivityBinding((CoordinatorLayout) rootView, appBarLayout,
          bottomSheetAddDevice1, btnCancel, btnPortAllocation, btnSave, chVehicleLicence, edBranch,
          edCompany, edExpireDate, edImeiNumber, edLoginId, edMobileNumber, edPassword,
          edRetypePassword, edSimNumber, edVehicleName, edVehicleNumber, imgBlur, panelAddUser,
          panelBranchName, panelCompany, panelCompanyName, panelExpireDate, panelProject,
          panelReseller, scrollView, spBranch, spCompany, spDeviceModel, spProjectClasification,
          spReseller, spTheme, spTimeZone, spUser, spUserGroup, spVehicleModel);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // error message readable. It runs only after a lookup has failed, so the success path does no
    // extra work.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding. The
    // layout and this class must change together whenever a view id is added, renamed or removed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
