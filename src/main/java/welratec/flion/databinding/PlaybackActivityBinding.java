/*
 * Binds the playback_activity layout, rooted in a CoordinatorLayout, to typed references for its
 * controls, text fields and map container, plus two nested bindings for included layouts. The
 * inflate overloads inflate the layout, optionally attach it to a parent and call bind; bind can
 * also be used on a root inflated elsewhere. bind resolves each id in a fixed order. For the two
 * included layouts, it hands the found view to that layout's own bind, so callers reach those
 * children through a typed object. The first absent id ends the lookup with an exception naming
 * it; otherwise the private constructor stores everything.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import welratec.flion.R;

/**
 * The constructor is private, so every instance comes from bind, and every field is set to a
 * non-null reference.
 */
public final class PlaybackActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to CoordinatorLayout only when constructing,
   * after all lookups.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a binding, not a view: its root is the view found under the bottomSheetPlayBack id, and
   * its children are reached through it.
   */
  @NonNull
  public final LayPlaybackTooltipBinding bottomSheetPlayBack;

  @NonNull
  public final CardView cdSettings;

  @NonNull
  public final FloatingActionButton fabMenu;

  @NonNull
  public final LinearLayout imgFromDate;

  @NonNull
  public final ImageView imgRoute;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final LinearLayout imgToDate;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final LinearLayout panelTopToolTip;

  /**
   * Also a nested binding, built by LayMenuLiveTrackingBinding.bind from the view found under the
   * playBackMenuLiveTracking id.
   */
  @NonNull
  public final LayMenuLiveTrackingBinding playBackMenuLiveTracking;

  @NonNull
  public final LinearLayout playbackPanel;

  @NonNull
  public final Spinner sbSpeed;

  @NonNull
  public final Spinner spMapType;

  /**
   * Typed as AppCompatCheckBox, so its state is read and set through the checked state of a
   * CheckBox.
   */
  @NonNull
  public final AppCompatCheckBox tgPlay;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvFromDate;

  @NonNull
  public final TextView tvKm;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvToDate;

  private PlaybackActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayPlaybackTooltipBinding bottomSheetPlayBack, @NonNull CardView cdSettings,
      @NonNull FloatingActionButton fabMenu, @NonNull LinearLayout imgFromDate,
      @NonNull ImageView imgRoute, @NonNull ImageView imgSetting, @NonNull LinearLayout imgToDate,
      @NonNull FrameLayout mapContainer, @NonNull LinearLayout panelTopToolTip,
      @NonNull LayMenuLiveTrackingBinding playBackMenuLiveTracking,
      @NonNull LinearLayout playbackPanel, @NonNull Spinner sbSpeed, @NonNull Spinner spMapType,
      @NonNull AppCompatCheckBox tgPlay, @NonNull TextView tvDateTime, @NonNull TextView tvFromDate,
      @NonNull TextView tvKm, @NonNull TextView tvSpeed, @NonNull TextView tvToDate) {
    // Plain assignment with no checks, since bind has already rejected any null; the order must
    // match the call at the end of bind.
    this.rootView = rootView;
    this.bottomSheetPlayBack = bottomSheetPlayBack;
    this.cdSettings = cdSettings;
    this.fabMenu = fabMenu;
    this.imgFromDate = imgFromDate;
    this.imgRoute = imgRoute;
    this.imgSetting = imgSetting;
    this.imgToDate = imgToDate;
    this.mapContainer = mapContainer;
    this.panelTopToolTip = panelTopToolTip;
    this.playBackMenuLiveTracking = playBackMenuLiveTracking;
    this.playbackPanel = playbackPanel;
    this.sbSpeed = sbSpeed;
    this.spMapType = spMapType;
    this.tgPlay = tgPlay;
    this.tvDateTime = tvDateTime;
    this.tvFromDate = tvFromDate;
    this.tvKm = tvKm;
    this.tvSpeed = tvSpeed;
    this.tvToDate = tvToDate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself; a non-null parent still
    // supplies layout params, and attaching is done below only on request.
    View root = inflater.inflate(R.layout.playback_activity, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so the root stays added to the parent even if bind throws.
    return bind(root);
  }

  @NonNull
  public static PlaybackActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Each lookup writes its id into id before searching, so a break carries the id of the first
    // missing view in this order to the throw below.
    missingId: {
      id = R.id.bottomSheetPlayBack;
      View bottomSheetPlayBack = rootView.findViewById(id);
      if (bottomSheetPlayBack == null) {
        break missingId;
      }
      // Only the included root's presence is checked here; its children are left to the nested
      // bind, which runs before the later lookups. Any exception it throws is not caught here, so
      // it leaves this method directly and no later id is checked.
      LayPlaybackTooltipBinding binding_bottomSheetPlayBack = LayPlaybackTooltipBinding.bind(bottomSheetPlayBack);

      id = R.id.cdSettings;
      CardView cdSettings = rootView.findViewById(id);
      if (cdSettings == null) {
        break missingId;
      }

      id = R.id.fab_menu;
      FloatingActionButton fabMenu = rootView.findViewById(id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.img_from_date;
      LinearLayout imgFromDate = rootView.findViewById(id);
      if (imgFromDate == null) {
        break missingId;
      }

      id = R.id.img_route;
      ImageView imgRoute = rootView.findViewById(id);
      if (imgRoute == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = rootView.findViewById(id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.img_to_date;
      LinearLayout imgToDate = rootView.findViewById(id);
      if (imgToDate == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = rootView.findViewById(id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.panel_top_tool_tip;
      LinearLayout panelTopToolTip = rootView.findViewById(id);
      if (panelTopToolTip == null) {
        break missingId;
      }

      id = R.id.playBackMenuLiveTracking;
      View playBackMenuLiveTracking = rootView.findViewById(id);
      if (playBackMenuLiveTracking == null) {
        break missingId;
      }
      // Same pattern as the bottom sheet: the found view is bound as a whole, and its result, not
      // the raw view, is what the constructor receives.
      LayMenuLiveTrackingBinding binding_playBackMenuLiveTracking = LayMenuLiveTrackingBinding.bind(playBackMenuLiveTracking);

      id = R.id.playbackPanel;
      LinearLayout playbackPanel = rootView.findViewById(id);
      if (playbackPanel == null) {
        break missingId;
      }

      id = R.id.sb_speed;
      Spinner sbSpeed = rootView.findViewById(id);
      if (sbSpeed == null) {
        break missingId;
      }

      id = R.id.sp_map_type;
      Spinner spMapType = rootView.findViewById(id);
      if (spMapType == null) {
        break missingId;
      }

      id = R.id.tg_play;
      AppCompatCheckBox tgPlay = rootView.findViewById(id);
      if (tgPlay == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = rootView.findViewById(id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_from_date;
      TextView tvFromDate = rootView.findViewById(id);
      if (tvFromDate == null) {
        break missingId;
      }

      id = R.id.tv_km;
      TextView tvKm = rootView.findViewById(id);
      if (tvKm == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_to_date;
      TextView tvToDate = rootView.findViewById(id);
      if (tvToDate == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a CoordinatorLayout passes every lookup
      // above and then fails with ClassCastException.
      return new PlaybackActivityBinding((CoordinatorLayout) rootView, binding_bottomSheetPlayBack,
          cdSettings, fabMenu, imgFromDate, imgRoute, imgSetting, imgToDate, mapContainer,
          panelTopToolTip, binding_playBackMenuLiveTracking, playbackPanel, sbSpeed, spMapType,
          tgPlay, tvDateTime, tvFromDate, tvKm, tvSpeed, tvToDate);
    }
    // Reachable only through a break; getResourceName gives the id's package:type/name form, so
    // the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
