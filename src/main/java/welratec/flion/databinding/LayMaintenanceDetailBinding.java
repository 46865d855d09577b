/*
 * Wraps the inflated lay_maintenance_detail tree and exposes its eleven child views as typed final
 * fields, so callers look each one up only once. Callers either use one of the two inflate
 * overloads, both of which end in bind, or pass an existing root straight to bind. bind resolves
 * every child in a fixed order. It then either builds the holder or throws, naming the first child
 * it could not find. The fields never change after construction.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailTextView;

import welratec.flion.R;

public final class LayMaintenanceDetailBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and returned only by getRoot. It is typed
   * LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout10;

  @NonNull
  public final LinearLayout layInMaintenance;

  @NonNull
  public final NestedScrollView nsvMaintenance;

  @NonNull
  public final ReportDetailTextView rdEstimateRecoveryDate;

  @NonNull
  public final ReportDetailEditText rdEtRemark;

  @NonNull
  public final ReportDetailTextView rdMaintenanceDate;

  @NonNull
  public final ReportDetailTextView rdRecoveryDate;

  @NonNull
  public final ReportDetailTextView rdTvBranch;

  @NonNull
  public final ReportDetailTextView rdTvCompany;

  @NonNull
  public final ReportDetailTextView rdTvMaintenanceType;

  @NonNull
  public final ReportDetailTextView rdTvVehicle;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. The
   * constructor only stores the references.
   */
  private LayMaintenanceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout10, @NonNull LinearLayout layInMaintenance,
      @NonNull NestedScrollView nsvMaintenance,
      @NonNull ReportDetailTextView rdEstimateRecoveryDate,
      @NonNull ReportDetailEditText rdEtRemark, @NonNull ReportDetailTextView rdMaintenanceDate,
      @NonNull ReportDetailTextView rdRecoveryDate, @NonNull ReportDetailTextView rdTvBranch,
      @NonNull ReportDetailTextView rdTvCompany,
      @NonNull ReportDetailTextView rdTvMaintenanceType,
      @NonNull ReportDetailTextView rdTvVehicle) {
    this.rootView = rootView;
    this.appBarLayout10 = appBarLayout10;
    this.layInMaintenance = layInMaintenance;
    this.nsvMaintenance = nsvMaintenance;
    this.rdEstimateRecoveryDate = rdEstimateRecoveryDate;
    this.rdEtRemark = rdEtRemark;
    this.rdMaintenanceDate = rdMaintenanceDate;
    this.rdRecoveryDate = rdRecoveryDate;
    this.rdTvBranch = rdTvBranch;
    this.rdTvCompany = rdTvCompany;
    this.rdTvMaintenanceType = rdTvMaintenanceType;
    this.rdTvVehicle = rdTvVehicle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no parent-specific LayoutParams
   * and nothing is attached.
   */
  @NonNull
  public static LayMaintenanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayMaintenanceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always sending false lets the inflater build LayoutParams that fit
    // parent, but leaves attaching to the code below. With parent null and attachToParent true,
    // parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.lay_maintenance_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a child throws while its root may already be
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static LayMaintenanceDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so after a break, id still names the view that
    // was not found. For example, a missing rdTvBranch breaks after the eighth lookup with id set
    // to R.id.rdTvBranch.
    missingId: {
      id = R.id.appBarLayout10;
      // findViewById searches the root and its descendants. A view with this id but of another
      // type fails with ClassCastException at the assignment instead of taking the null path.
      AppBarLayout appBarLayout10 = rootView.findViewById(id);
      if (appBarLayout10 == null) {
        break missingId;
      }

      id = R.id.layInMaintenance;
      LinearLayout layInMaintenance = rootView.findViewById(id);
      if (layInMaintenance == null) {
        break missingId;
      }

      id = R.id.nsvMaintenance;
      NestedScrollView nsvMaintenance = rootView.findViewById(id);
      if (nsvMaintenance == null) {
        break missingId;
      }

      id = R.id.rdEstimateRecoveryDate;
      ReportDetailTextView rdEstimateRecoveryDate = rootView.findViewById(id);
      if (rdEstimateRecoveryDate == null) {
        break missingId;
      }

      id = R.id.rdEtRemark;
      ReportDetailEditText rdEtRemark = rootView.findViewById(id);
      if (rdEtRemark == null) {
        break missingId;
      }

      id = R.id.rdMaintenanceDate;
      ReportDetailTextView rdMaintenanceDate = rootView.findViewById(id);
      if (rdMaintenanceDate == null) {
        break missingId;
      }

      id = R.id.rdRecoveryDate;
      ReportDetailTextView rdRecoveryDate = rootView.findViewById(id);
      if (rdRecoveryDate == null) {
        break missingId;
      }

      id = R.id.rdTvBranch;
      ReportDetailTextView rdTvBranch = rootView.findViewById(id);
      if (rdTvBranch == null) {
        break missingId;
      }

      id = R.id.rdTvCompany;
      ReportDetailTextView rdTvCompany = rootView.findViewById(id);
      if (rdTvCompany == null) {
        break missingId;
      }

      id = R.id.rdTvMaintenanceType;
      ReportDetailTextView rdTvMaintenanceType = rootView.findViewById(id);
      if (rdTvMaintenanceType == null) {
        break missingId;
      }

      id = R.id.rdTvVehicle;
      ReportDetailTextView rdTvVehicle = rootView.findViewById(id);
      if (rdTvVehicle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Any other root type throws
      // ClassCastException here, after all child lookups have passed.
      return new LayMaintenanceDetailBinding((LinearLayout) rootView, appBarLayout10,
          layInMaintenance, nsvMaintenance, rdEstimateRecoveryDate, rdEtRemark, rdMaintenanceDate,
          rdRecoveryDate, rdTvBranch, rdTvCompany, rdTvMaintenanceType, rdTvVehicle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable name
    // for the message, and itself throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
