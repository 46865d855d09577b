/*
 * Binds a device card layout whose root LinearLayout holds a card, an edit floating action button,
 * two images, an overview layout, a table and eleven text views. The inflate overloads turn the
 * layout resource into a view tree and pass its root to bind. bind searches that tree for all
 * seventeen children in a fixed order. It either returns a binding holding them all or throws a
 * NullPointerException naming the first ID it could not find. No view is optional, so callers may
 * use every field without null checks.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import welratec.flion.R;

public final class LayGroupGpsDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardChildGpsDevice;

  @NonNull
  public final FloatingActionButton fabEdit;

  @NonNull
  public final ImageView imgIndicator;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout llGpsOverview;

  @NonNull
  public final TableLayout table;

  @NonNull
  public final TextView tvActivationDate;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvCreatedDate;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvImeiNumber;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSimNumber;

  @NonNull
  public final TextView tvTotalPort;

  @NonNull
  public final TextView tvVehicleName;

  @NonNull
  public final TextView tvVehicleNumber;

  /**
   * The constructor is private, so instances come only from bind, which guarantees every argument
   * was found. The parameter order must match the call in bind: most parameters share the TextView
   * type, so a swap would still compile.
   */
  private LayGroupGpsDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardChildGpsDevice, @NonNull FloatingActionButton fabEdit,
      @NonNull ImageView imgIndicator, @NonNull ImageView imgStatus,
      @NonNull LinearLayout llGpsOverview, @NonNull TableLayout table,
      @NonNull TextView tvActivationDate, @NonNull TextView tvCompany,
      @NonNull TextView tvCreatedDate, @NonNull TextView tvDeviceModel, @NonNull TextView tvGroup,
      @NonNull TextView tvImeiNumber, @NonNull TextView tvLocation, @NonNull TextView tvSimNumber,
      @NonNull TextView tvTotalPort, @NonNull TextView tvVehicleName,
      @NonNull TextView tvVehicleNumber) {
    this.rootView = rootView;
    this.cardChildGpsDevice = cardChildGpsDevice;
    this.fabEdit = fabEdit;
    this.imgIndicator = imgIndicator;
    this.imgStatus = imgStatus;
    this.llGpsOverview = llGpsOverview;
    this.table = table;
    this.tvActivationDate = tvActivationDate;
    this.tvCompany = tvCompany;
    this.tvCreatedDate = tvCreatedDate;
    this.tvDeviceModel = tvDeviceModel;
    this.tvGroup = tvGroup;
    this.tvImeiNumber = tvImeiNumber;
    this.tvLocation = tvLocation;
    this.tvSimNumber = tvSimNumber;
    this.tvTotalPort = tvTotalPort;
    this.tvVehicleName = tvVehicleName;
    this.tvVehicleNumber = tvVehicleNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and nothing is
   * attached.
   */
  @NonNull
  public static LayGroupGpsDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayGroupGpsDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so that inflate returns the layout root rather than
    // the parent. Attaching happens below via addView, and bind always receives the inflated root.
    View root = inflater.inflate(R.layout.lay_group_gps_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayGroupGpsDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first miss. For example, if fab_edit is absent, id
    // still holds R.id.fab_edit when the block breaks, and later views such as table are never
    // searched.
    missingId: {
      id = R.id.cardChildGpsDevice;
      CardView cardChildGpsDevice = rootView.findViewById(id);
      if (cardChildGpsDevice == null) {
        break missingId;
      }

      id = R.id.fab_edit;
      FloatingActionButton fabEdit = rootView.findViewById(id);
      if (fabEdit == null) {
        break missingId;
      }

      id = R.id.img_indicator;
      ImageView imgIndicator = rootView.findViewById(id);
      if (imgIndicator == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageView imgStatus = rootView.findViewById(id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.llGpsOverview;
      LinearLayout llGpsOverview = rootView.findViewById(id);
      if (llGpsOverview == null) {
        break missingId;
      }

      id = R.id.table;
      TableLayout table = rootView.findViewById(id);
      if (table == null) {
        break missingId;
      }

      id = R.id.tv_activation_date;
      TextView tvActivationDate = rootView.findViewById(id);
      if (tvActivationDate == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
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

      id = R.id.tv_group;
      TextView tvGroup = rootView.findViewById(id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_imei_number;
      TextView tvImeiNumber = rootView.findViewById(id);
      if (tvImeiNumber == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_sim_number;
      TextView tvSimNumber = rootView.findViewById(id);
      if (tvSimNumber == null) {
        break missingId;
      }

      id = R.id.tv_total_port;
      TextView tvTotalPort = rootView.findViewById(id);
      if (tvTotalPort == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_name;
      TextView tvVehicleName = rootView.findViewById(id);
      if (tvVehicleName == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_number;
      TextView tvVehicleNumber = rootView.findViewById(id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      // The argument order mirrors the constructor parameters. The root cast assumes the layout's
      // top element is a LinearLayout.
      return new LayGroupGpsDeviceBinding((LinearLayout) rootView, cardChildGpsDevice, fabEdit,
          imgIndicator, imgStatus, llGpsOverview, table, tvActivationDate, tvCompany, tvCreatedDate,
          tvDeviceModel, tvGroup, tvImeiNumber, tvLocation, tvSimNumber, tvTotalPort, tvVehicleName,
          tvVehicleNumber);
    }
    // getResourceName gives a name like package:id/fab_edit, so the exception message shows a
    // readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
