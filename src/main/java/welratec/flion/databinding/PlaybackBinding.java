/*
 * Turns the playback layout into one object with typed, non-null references to its thirty-two
 * looked-up views and the CoordinatorLayout root. Callers either call inflate, which builds the
 * tree from R.layout.playback and hands it to bind, or call bind on a tree they already have. bind
 * resolves each ID in a fixed order and builds the holder only after every lookup has succeeded,
 * so any instance a caller receives has every field filled. If a view is absent, bind throws a
 * NullPointerException that names the first missing ID.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. Because the
 * constructor is private, bind is the only way to obtain an instance.
 */
public final class PlaybackBinding implements ViewBinding {
  /**
   * This is the caller's own root, cast by bind, not the result of a lookup.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found under R.id.a. Like every public field below, it is resolved once in bind and never
   * reassigned, so it keeps pointing into the tree it was bound from.
   */
  @NonNull
  public final LinearLayout layoutA;

  @NonNull
  public final LinearLayout layoutB;

  @NonNull
  public final LinearLayout layoutC;

  @NonNull
  public final ImageView imgFromDate;

  @NonNull
  public final ImageView imgParking;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgRoute;

  @NonNull
  public final ImageView imgToDate;

  /**
   * Typed as plain View, so any widget class placed under R.id.line1 binds without a cast failure;
   * only its absence can fail.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final LinearLayout panelParking;

  @NonNull
  public final LinearLayout panelPort;

  @NonNull
  public final RelativeLayout panelTooltip;

  @NonNull
  public final LinearLayout panelone;

  @NonNull
  public final RelativeLayout paneltwo;

  @NonNull
  public final ProgressBar pbPlayback;

  @NonNull
  public final LinearLayout playbackPanel;

  @NonNull
  public final SeekBar sbSpeed;

  @NonNull
  public final Spinner spMapType;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvArrTime;

  @NonNull
  public final TextView tvDepTime;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFromDate;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvParking;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedSeekbar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvToDate;

  @NonNull
  public final TextView tvVehcleNo;

  /**
   * Stores views that bind has already checked and performs no checks of its own, so bind must
   * pass non-null views in exactly this parameter order.
   */
  private PlaybackBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout layoutA,
      @NonNull LinearLayout layoutB, @NonNull LinearLayout layoutC, @NonNull ImageView imgFromDate,
      @NonNull ImageView imgParking, @NonNull ImageView imgPlay, @NonNull ImageView imgRoute,
      @NonNull ImageView imgToDate, @NonNull View line1, @NonNull FrameLayout mapContainer,
      @NonNull LinearLayout panelParking, @NonNull LinearLayout panelPort,
      @NonNull RelativeLayout panelTooltip, @NonNull LinearLayout panelone,
      @NonNull RelativeLayout paneltwo, @NonNull ProgressBar pbPlayback,
      @NonNull LinearLayout playbackPanel, @NonNull SeekBar sbSpeed, @NonNull Spinner spMapType,
      @NonNull TextView tvAlert, @NonNull TextView tvArrTime, @NonNull TextView tvDepTime,
      @NonNull TextView tvDistance, @NonNull TextView tvDuration, @NonNull TextView tvFromDate,
      @NonNull TextView tvLocation, @NonNull TextView tvParking, @NonNull TextView tvSpeed,
      @NonNull TextView tvSpeedSeekbar, @NonNull TextView tvTime, @NonNull TextView tvToDate,
      @NonNull TextView tvVehcleNo) {
    this.rootView = rootView;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.layoutC = layoutC;
    this.imgFromDate = imgFromDate;
    this.imgParking = imgParking;
    this.imgPlay = imgPlay;
    this.imgRoute = imgRoute;
    this.imgToDate = imgToDate;
    this.line1 = line1;
    this.mapContainer = mapContainer;
    this.panelParking = panelParking;
    this.panelPort = panelPort;
    this.panelTooltip = panelTooltip;
    this.panelone = panelone;
    this.paneltwo = paneltwo;
    this.pbPlayback = pbPlayback;
    this.playbackPanel = playbackPanel;
    this.sbSpeed = sbSpeed;
    this.spMapType = spMapType;
    this.tvAlert = tvAlert;
    this.tvArrTime = tvArrTime;
    this.tvDepTime = tvDepTime;
    this.tvDistance = tvDistance;
    this.tvDuration = tvDuration;
    this.tvFromDate = tvFromDate;
    this.tvLocation = tvLocation;
    this.tvParking = tvParking;
    this.tvSpeed = tvSpeed;
    this.tvSpeedSeekbar = tvSpeedSeekbar;
    this.tvTime = tvTime;
    this.tvToDate = tvToDate;
    this.tvVehcleNo = tvVehcleNo;
  }

  /**
   * Narrows ViewBinding's View return type, so a caller can use the root as a CoordinatorLayout
   * without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a standalone tree: it passes a null parent and false, so the root gets no
   * parent layout params and is not attached anywhere.
   */
  @NonNull
  public static PlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException. With a non-null parent and false, the parent only supplies layout params
   * during inflation.
   */
  @NonNull
  public static PlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes LayoutInflater return the layout's own root rather
    // than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.playback, parent, false);
    // The root is attached before bind runs, so if a required view is missing, the exception is
    // thrown after the root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout, or the final cast throws ClassCastException.
   * findViewById also checks rootView itself, not only its descendants.
   */
  @NonNull
  public static PlaybackBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block sends any failed lookup to the error code below with a single break.
    // Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that was not
      // found. Setting it after the lookup would report the previous, present view instead.
      id = R.id.a;
      // The target type is inferred from the assignment. If a view with this ID exists but is of
      // another class, the lookup throws ClassCastException instead of returning null.
      LinearLayout layoutA = rootView.findViewById(R.id.a);
      if (layoutA == null) {
        break missingId;
      }

      id = R.id.b;
      LinearLayout layoutB = rootView.findViewById(R.id.b);
      if (layoutB == null) {
        break missingId;
      }

      id = R.id.c;
      LinearLayout layoutC = rootView.findViewById(R.id.c);
      // Example: if R.id.a and R.id.b are present but R.id.c is absent, the first two checks pass,
      // id holds R.id.c, and the thrown message names that resource.
      if (layoutC == null) {
        break missingId;
      }

      id = R.id.img_from_date;
      ImageView imgFromDate = rootView.findViewById(R.id.img_from_date);
      if (imgFromDate == null) {
        break missingId;
      }

      id = R.id.img_parking;
      ImageView imgParking = rootView.findViewById(R.id.img_parking);
      if (imgParking == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = rootView.findViewById(R.id.img_play);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_route;
      ImageView imgRoute = rootView.findViewById(R.id.img_route);
      if (imgRoute == null) {
        break missingId;
      }

      id = R.id.img_to_date;
      ImageView imgToDate = rootView.findViewById(R.id.img_to_date);
      if (imgToDate == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = rootView.findViewById(R.id.map_container);
      if (mapContainer == null) {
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

      id = R.id.panel_tooltip;
      RelativeLayout panelTooltip = rootView.findViewById(R.id.panel_tooltip);
      if (panelTooltip == null) {
        break missingId;
      }

      id = R.id.panelone;
      LinearLayout panelone = rootView.findViewById(R.id.panelone);
      if (panelone == null) {
        break missingId;
      }

      id = R.id.paneltwo;
      RelativeLayout paneltwo = rootView.findViewById(R.id.paneltwo);
      if (paneltwo == null) {
        break missingId;
      }

      id = R.id.pb_playback;
      ProgressBar pbPlayback = rootView.findViewById(R.id.pb_playback);
      if (pbPlayback == null) {
        break missingId;
      }

      id = R.id.playbackPanel;
      LinearLayout playbackPanel = rootView.findViewById(R.id.playbackPanel);
      if (playbackPanel == null) {
        break missingId;
      }

      id = R.id.sb_speed;
      SeekBar sbSpeed = rootView.findViewById(R.id.sb_speed);
      if (sbSpeed == null) {
        break missingId;
      }

      id = R.id.sp_map_type;
      Spinner spMapType = rootView.findViewById(R.id.sp_map_type);
      if (spMapType == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      TextView tvAlert = rootView.findViewById(R.id.tv_alert);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_arr_time;
      TextView tvArrTime = rootView.findViewById(R.id.tv_arr_time);
      if (tvArrTime == null) {
        break missingId;
      }

      id = R.id.tv_dep_time;
      TextView tvDepTime = rootView.findViewById(R.id.tv_dep_time);
      if (tvDepTime == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(R.id.tv_distance);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(R.id.tv_duration);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_from_date;
      TextView tvFromDate = rootView.findViewById(R.id.tv_from_date);
      if (tvFromDate == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(R.id.tv_location);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_parking;
      TextView tvParking = rootView.findViewById(R.id.tv_parking);
      if (tvParking == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(R.id.tv_speed);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed_seekbar;
      TextView tvSpeedSeekbar = rootView.findViewById(R.id.tv_speed_seekbar);
      if (tvSpeedSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_to_date;
      TextView tvToDate = rootView.findViewById(R.id.tv_to_date);
      if (tvToDate == null) {
        break missingId;
      }

      id = R.id.tv_vehcle_no;
      TextView tvVehcleNo = rootView.findViewById(R.id.tv_vehcle_no);
      if (tvVehcleNo == null) {
        break missingId;
      }

      // Runs only after all thirty-two lookups returned views. The cast is the last point where a
      // wrong root class can still fail.
      return new PlaybackBinding((CoordinatorLayout) rootView, layoutA, layoutB, layoutC,
          imgFromDate, imgParking, imgPlay, imgRoute, imgToDate, line1, mapContainer, panelParking,
          panelPort, panelTooltip, panelone, paneltwo, pbPlayback, playbackPanel, sbSpeed,
          spMapType, tvAlert, tvArrTime, tvDepTime, tvDistance, tvDuration, tvFromDate, tvLocation,
          tvParking, tvSpeed, tvSpeedSeekbar, tvTime, tvToDate, tvVehcleNo);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial holder escapes. When several views are missing, only the first in lookup order is
    // reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
