/*
 * Gives direct typed references to the views of the lay_child_gps_device layout: a CardView root
 * with a FloatingActionButton, a TableLayout and ten TextViews. Callers either use an inflate
 * overload, which inflates the layout and passes its root to bind, or call bind on a view that
 * already has this layout. bind finds every required view in a fixed order before it calls the
 * private constructor. As a result, an instance exists only when all twelve child views were
 * found, and no field is ever left null.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import welratec.flion.R;

public final class LayChildGpsDeviceBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind fills it by casting the very view it was handed, so
   * it is the same object the caller passed in.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FloatingActionButton fabEdit;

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
   * Private, so bind is the only way to get an instance; it stores each reference as given and
   * checks nothing, relying on bind having already found every view.
   */
  private LayChildGpsDeviceBinding(@NonNull CardView rootView,
      @NonNull FloatingActionButton fabEdit, @NonNull TableLayout table,
      @NonNull TextView tvActivationDate, @NonNull TextView tvCompany,
      @NonNull TextView tvCreatedDate, @NonNull TextView tvDeviceModel,
      @NonNull TextView tvImeiNumber, @NonNull TextView tvLocation, @NonNull TextView tvSimNumber,
      @NonNull TextView tvTotalPort, @NonNull TextView tvVehicleName,
      @NonNull TextView tvVehicleNumber) {
    this.rootView = rootView;
    this.fabEdit = fabEdit;
    this.table = table;
    this.tvActivationDate = tvActivationDate;
    this.tvCompany = tvCompany;
    this.tvCreatedDate = tvCreatedDate;
    this.tvDeviceModel = tvDeviceModel;
    this.tvImeiNumber = tvImeiNumber;
    this.tvLocation = tvLocation;
    this.tvSimNumber = tvSimNumber;
    this.tvTotalPort = tvTotalPort;
    this.tvVehicleName = tvVehicleName;
    this.tvVehicleNumber = tvVehicleNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayChildGpsDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayChildGpsDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attachToParent is true: the parent only supplies layout
    // params for the root. Attaching is done below with addView, so the view handed to bind is the
    // inflated CardView and not the parent.
    View root = inflater.inflate(R.layout.lay_child_gps_device, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayChildGpsDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The first lookup that returns null breaks out of this labeled block with id still naming
    // that view, and the code after the block turns id into the error. Reaching the return means
    // all twelve views were found.
    missingId: {
      id = R.id.fab_edit;
      FloatingActionButton fabEdit = rootView.findViewById(id);
      if (fabEdit == null) {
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

      // The root of the bound view must itself be a CardView; any other root type throws
      // ClassCastException here even after every child was found.
      return new LayChildGpsDeviceBinding((CardView) rootView, fabEdit, table, tvActivationDate,
          tvCompany, tvCreatedDate, tvDeviceModel, tvImeiNumber, tvLocation, tvSimNumber,
          tvTotalPort, tvVehicleName, tvVehicleNumber);
    }
    // getResourceName gives the full package:type/entry form. For example, if fab_edit is found
    // but table is not, id is still R.id.table and the message ends in ":id/table".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
