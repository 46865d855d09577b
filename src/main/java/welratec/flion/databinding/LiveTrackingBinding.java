/*
 * Binds the live_tracking layout to typed, final view references, so callers reach each widget
 * without repeated lookups. Callers enter through either inflate overload, which inflates the
 * layout and hands its root to bind, or call bind directly on a root inflated elsewhere. bind
 * looks up every required child by id in a fixed order, stops at the first absent one and throws
 * with that id's resource name, and otherwise passes all views to the private constructor. Once
 * built, an instance only holds references: it keeps no other state and does no later lookups.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nightonke.boommenu.BoomMenuButton;

import welratec.flion.R;
import welratec.flion.widget.MySearchView;
import welratec.flion.widget.mapscaleview.MapScaleView;

/**
 * The constructor is private, so bind is the only way to get an instance, and it rejects every
 * null before constructing, so all public fields are non-null for any caller holding one.
 */
public final class LiveTrackingBinding implements ViewBinding {
  /**
   * The same object returned by getRoot; bind casts the given root to CoordinatorLayout, so a
   * layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BoomMenuButton bmb;

  @NonNull
  public final FloatingActionButton btnFollowWindow;

  @NonNull
  public final FloatingActionButton fabCloseFilter;

  @NonNull
  public final FloatingActionButton fabMenu;

  @NonNull
  public final ImageView ivDownArrow;

  @NonNull
  public final ImageView ivDrawer;

  @NonNull
  public final FloatingActionButton ivOpenFilter;

  @NonNull
  public final FloatingActionButton ivZoomMinus;

  @NonNull
  public final FloatingActionButton ivZoomPlus;

  /**
   * Not looked up by id: bind stores the root itself here, so mainTrack and getRoot() refer to the
   * same view.
   */
  @NonNull
  public final CoordinatorLayout mainTrack;

  @NonNull
  public final MapScaleView mapScaleView;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final LinearLayout panelBoom;

  @NonNull
  public final LinearLayout panelFab;

  @NonNull
  public final RelativeLayout panelRight;

  @NonNull
  public final Toolbar panelStatus;

  @NonNull
  public final LinearLayout panelToolbarText;

  @NonNull
  public final MySearchView searchVehicle;

  @NonNull
  public final TextView tvCollectData;

  @NonNull
  public final TextView tvDateReceiveTime;

  @NonNull
  public final TextView tvVehicleNumber;

  private LiveTrackingBinding(@NonNull CoordinatorLayout rootView, @NonNull BoomMenuButton bmb,
      @NonNull FloatingActionButton btnFollowWindow, @NonNull FloatingActionButton fabCloseFilter,
      @NonNull FloatingActionButton fabMenu, @NonNull ImageView ivDownArrow,
      @NonNull ImageView ivDrawer, @NonNull FloatingActionButton ivOpenFilter,
      @NonNull FloatingActionButton ivZoomMinus, @NonNull FloatingActionButton ivZoomPlus,
      @NonNull CoordinatorLayout mainTrack, @NonNull MapScaleView mapScaleView,
      @NonNull RelativeLayout panel, @NonNull LinearLayout panelBoom,
      @NonNull LinearLayout panelFab, @NonNull RelativeLayout panelRight,
      @NonNull Toolbar panelStatus, @NonNull LinearLayout panelToolbarText,
      @NonNull MySearchView searchVehicle, @NonNull TextView tvCollectData,
      @NonNull TextView tvDateReceiveTime, @NonNull TextView tvVehicleNumber) {
    // Plain assignment with no checks, because bind has already confirmed every argument is
    // non-null; the argument order must match the call at the end of bind.
    this.rootView = rootView;
    this.bmb = bmb;
    this.btnFollowWindow = btnFollowWindow;
    this.fabCloseFilter = fabCloseFilter;
    this.fabMenu = fabMenu;
    this.ivDownArrow = ivDownArrow;
    this.ivDrawer = ivDrawer;
    this.ivOpenFilter = ivOpenFilter;
    this.ivZoomMinus = ivZoomMinus;
    this.ivZoomPlus = ivZoomPlus;
    this.mainTrack = mainTrack;
    this.mapScaleView = mapScaleView;
    this.panel = panel;
    this.panelBoom = panelBoom;
    this.panelFab = panelFab;
    this.panelRight = panelRight;
    this.panelStatus = panelStatus;
    this.panelToolbarText = panelToolbarText;
    this.searchVehicle = searchVehicle;
    this.tvCollectData = tvCollectData;
    this.tvDateReceiveTime = tvDateReceiveTime;
    this.tvVehicleNumber = tvVehicleNumber;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself while still letting a
    // non-null parent supply layout params; attaching is done below, once, only on request.
    View root = inflater.inflate(R.layout.live_tracking, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the root has already been added to
    // the parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static LiveTrackingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Each lookup first writes its id into id, so a break always leaves the id of the first
    // missing view; with two views missing, only the earlier one in this order is reported.
    missingId: {
      id = R.id.bmb;
      BoomMenuButton bmb = rootView.findViewById(id);
      if (bmb == null) {
        break missingId;
      }

      id = R.id.btn_follow_window;
      FloatingActionButton btnFollowWindow = rootView.findViewById(id);
      if (btnFollowWindow == null) {
        break missingId;
      }

      id = R.id.fab_close_filter;
      FloatingActionButton fabCloseFilter = rootView.findViewById(id);
      if (fabCloseFilter == null) {
        break missingId;
      }

      id = R.id.fab_menu;
      FloatingActionButton fabMenu = rootView.findViewById(id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.iv_down_arrow;
      ImageView ivDownArrow = rootView.findViewById(id);
      if (ivDownArrow == null) {
        break missingId;
      }

      id = R.id.iv_drawer;
      ImageView ivDrawer = rootView.findViewById(id);
      if (ivDrawer == null) {
        break missingId;
      }

      id = R.id.iv_open_filter;
      FloatingActionButton ivOpenFilter = rootView.findViewById(id);
      if (ivOpenFilter == null) {
        break missingId;
      }

      id = R.id.iv_zoom_minus;
      FloatingActionButton ivZoomMinus = rootView.findViewById(id);
      if (ivZoomMinus == null) {
        break missingId;
      }

      id = R.id.iv_zoom_plus;
      FloatingActionButton ivZoomPlus = rootView.findViewById(id);
      if (ivZoomPlus == null) {
        break missingId;
      }

      // The root is cast rather than searched for; if it is not a CoordinatorLayout, this throws
      // ClassCastException and no later lookup runs.
      CoordinatorLayout mainTrack = (CoordinatorLayout) rootView;

      id = R.id.map_scale_view;
      MapScaleView mapScaleView = rootView.findViewById(id);
      if (mapScaleView == null) {
        break missingId;
      }

      id = R.id.panel;
      RelativeLayout panel = rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.panel_boom;
      LinearLayout panelBoom = rootView.findViewById(id);
      if (panelBoom == null) {
        break missingId;
      }

      id = R.id.panel_fab;
      LinearLayout panelFab = rootView.findViewById(id);
      if (panelFab == null) {
        break missingId;
      }

      id = R.id.panel_right;
      RelativeLayout panelRight = rootView.findViewById(id);
      if (panelRight == null) {
        break missingId;
      }

      id = R.id.panel_status;
      Toolbar panelStatus = rootView.findViewById(id);
      if (panelStatus == null) {
        break missingId;
      }

      id = R.id.panel_toolbar_text;
      LinearLayout panelToolbarText = rootView.findViewById(id);
      if (panelToolbarText == null) {
        break missingId;
      }

      id = R.id.search_vehicle;
      MySearchView searchVehicle = rootView.findViewById(id);
      if (searchVehicle == null) {
        break missingId;
      }

      id = R.id.tv_collect_data;
      TextView tvCollectData = rootView.findViewById(id);
      if (tvCollectData == null) {
        break missingId;
      }

      id = R.id.tv_date_receive_time;
      TextView tvDateReceiveTime = rootView.findViewById(id);
      if (tvDateReceiveTime == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_number;
      TextView tvVehicleNumber = rootView.findViewById(id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again here to fill the private
      // rootView field.
      return new LiveTrackingBinding((CoordinatorLayout) rootView, bmb, btnFollowWindow,
          fabCloseFilter, fabMenu, ivDownArrow, ivDrawer, ivOpenFilter, ivZoomMinus, ivZoomPlus,
          mainTrack, mapScaleView, panel, panelBoom, panelFab, panelRight, panelStatus,
          panelToolbarText, searchVehicle, tvCollectData, tvDateReceiveTime, tvVehicleNumber);
    }
    // Reachable only through a break; getResourceName turns the numeric id into its
    // package:type/name form, so the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
