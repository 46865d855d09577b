/*
 * Binds the vehicle_list layout, whose CoordinatorLayout root holds a RecyclerView with its
 * progress bar and no-data text, two panels, and nine FloatingActionButtons. Inflation hands the
 * root to bind, which finds each of the fourteen children by id in field order. It stops at the
 * first missing child with a NullPointerException naming that id; otherwise it passes all of them
 * to the private constructor, whose final fields callers then read directly.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import welratec.flion.R;

public final class VehicleListBinding implements ViewBinding {
  /**
   * Exposed through getRoot(); bind requires the inflated root to be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabAll;

  @NonNull
  public final FloatingActionButton fabIdle;

  @NonNull
  public final FloatingActionButton fabInactive;

  @NonNull
  public final FloatingActionButton fabNoData;

  @NonNull
  public final FloatingActionButton fabRunning;

  @NonNull
  public final FloatingActionButton fabStopped;

  @NonNull
  public final ConstraintLayout panelBottom;

  @NonNull
  public final LinearLayout panelFab;

  @NonNull
  public final ProgressBar pbList;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Typed as FloatingActionButton despite the tv prefix, as are tvRefresh and tvShort; among the
   * tv fields, only tvNoData is a TextView.
   */
  @NonNull
  public final FloatingActionButton tvFilter;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final FloatingActionButton tvRefresh;

  @NonNull
  public final FloatingActionButton tvShort;

  /**
   * Private, so instances come only from bind, once every lookup has produced a non-null view of
   * the declared type.
   */
  private VehicleListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabAll, @NonNull FloatingActionButton fabIdle,
      @NonNull FloatingActionButton fabInactive, @NonNull FloatingActionButton fabNoData,
      @NonNull FloatingActionButton fabRunning, @NonNull FloatingActionButton fabStopped,
      @NonNull ConstraintLayout panelBottom, @NonNull LinearLayout panelFab,
      @NonNull ProgressBar pbList, @NonNull RecyclerView rvList,
      @NonNull FloatingActionButton tvFilter, @NonNull TextView tvNoData,
      @NonNull FloatingActionButton tvRefresh, @NonNull FloatingActionButton tvShort) {
    this.rootView = rootView;
    this.fabAll = fabAll;
    this.fabIdle = fabIdle;
    this.fabInactive = fabInactive;
    this.fabNoData = fabNoData;
    this.fabRunning = fabRunning;
    this.fabStopped = fabStopped;
    this.panelBottom = panelBottom;
    this.panelFab = panelFab;
    this.pbList = pbList;
    this.rvList = rvList;
    this.tvFilter = tvFilter;
    this.tvNoData = tvNoData;
    this.tvRefresh = tvRefresh;
    this.tvShort = tvShort;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout parameters and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, is returned and passed to bind;
    // attaching is done by hand afterwards and requires parent to be non-null.
    View root = inflater.inflate(R.layout.vehicle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break it identifies the child that could not be
    // found.
    int id;
    missingId: {
      // The lookups run from fab_all down to tv_short; the first absent id ends the block, and any
      // children after it are not searched.
      id = R.id.fab_all;
      FloatingActionButton fabAll = (FloatingActionButton) rootView.findViewById(id);
      if (fabAll == null) {
        break missingId;
      }

      id = R.id.fab_idle;
      FloatingActionButton fabIdle = (FloatingActionButton) rootView.findViewById(id);
      if (fabIdle == null) {
        break missingId;
      }

      id = R.id.fab_inactive;
      FloatingActionButton fabInactive = (FloatingActionButton) rootView.findViewById(id);
      if (fabInactive == null) {
        break missingId;
      }

      id = R.id.fab_no_data;
      FloatingActionButton fabNoData = (FloatingActionButton) rootView.findViewById(id);
      if (fabNoData == null) {
        break missingId;
      }

      id = R.id.fab_running;
      FloatingActionButton fabRunning = (FloatingActionButton) rootView.findViewById(id);
      if (fabRunning == null) {
        break missingId;
      }

      id = R.id.fab_stopped;
      FloatingActionButton fabStopped = (FloatingActionButton) rootView.findViewById(id);
      if (fabStopped == null) {
        break missingId;
      }

      id = R.id.panel_bottom;
      ConstraintLayout panelBottom = (ConstraintLayout) rootView.findViewById(id);
      if (panelBottom == null) {
        break missingId;
      }

      id = R.id.panel_fab;
      LinearLayout panelFab = (LinearLayout) rootView.findViewById(id);
      if (panelFab == null) {
        break missingId;
      }

      id = R.id.pbList;
      ProgressBar pbList = (ProgressBar) rootView.findViewById(id);
      if (pbList == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      // Cast to FloatingActionButton, so a view of any other type under tv_filter fails with
      // ClassCastException rather than the missing-view exception.
      FloatingActionButton tvFilter = (FloatingActionButton) rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = (TextView) rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      FloatingActionButton tvRefresh = (FloatingActionButton) rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_short;
      FloatingActionButton tvShort = (FloatingActionButton) rootView.findViewById(id);
      if (tvShort == null) {
        break missingId;
      }

      // Reached only when all fourteen children were found; the root cast throws
      // ClassCastException unless the root is a CoordinatorLayout.
      return new VehicleListBinding((CoordinatorLayout) rootView, fabAll, fabIdle, fabInactive,
          fabNoData, fabRunning, fabStopped, panelBottom, panelFab, pbList, rvList, tvFilter,
          tvNoData, tvRefresh, tvShort);
    }
    // If fab_idle were absent, id would still equal R.id.fab_idle here, and the message would end
    // with that id's package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
