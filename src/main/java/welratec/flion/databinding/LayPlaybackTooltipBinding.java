/*
 * Binds the lay_playback_tooltip layout, a RelativeLayout tree, to typed fields for its panels, a
 * NestedScrollView, an image and many text views. inflate parses the layout and passes the root to
 * bind. bind resolves twenty-one children by id in a fixed order and stops at the first one
 * missing. The root itself fills two fields: the private root and bottomSheetPanelMain. Callers
 * holding an already-inflated tree may call bind directly, and the same lookups and failure rules
 * apply.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayPlaybackTooltipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout a;

  @NonNull
  public final LinearLayout b;

  /**
   * Holds the same RelativeLayout as the private root; bind takes it from rootView directly, with
   * no id lookup.
   */
  @NonNull
  public final RelativeLayout bottomSheetPanelMain;

  @NonNull
  public final LinearLayout c;

  @NonNull
  public final ImageView imgStop;

  @NonNull
  public final View line1;

  @NonNull
  public final NestedScrollView nsvTooltip;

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
  public final TextView tvAlert;

  @NonNull
  public final TextView tvArrTime;

  @NonNull
  public final TextView tvAvgSpeed;

  @NonNull
  public final TextView tvDepTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvParking;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalDistance;

  @NonNull
  public final TextView tvVehicleNo;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so no argument arrives
   * null.
   */
  private LayPlaybackTooltipBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout a,
      @NonNull LinearLayout b, @NonNull RelativeLayout bottomSheetPanelMain,
      @NonNull LinearLayout c, @NonNull ImageView imgStop, @NonNull View line1,
      @NonNull NestedScrollView nsvTooltip, @NonNull LinearLayout panelParking,
      @NonNull LinearLayout panelPort, @NonNull RelativeLayout panelTooltip,
      @NonNull LinearLayout panelone, @NonNull RelativeLayout paneltwo,
      @NonNull TextView tvAlert, @NonNull TextView tvArrTime, @NonNull TextView tvAvgSpeed,
      @NonNull TextView tvDepTime, @NonNull TextView tvDuration, @NonNull TextView tvLocation,
      @NonNull TextView tvParking, @NonNull TextView tvTime, @NonNull TextView tvTotalDistance,
      @NonNull TextView tvVehicleNo) {
    this.rootView = rootView;
    this.a = a;
    this.b = b;
    this.bottomSheetPanelMain = bottomSheetPanelMain;
    this.c = c;
    this.imgStop = imgStop;
    this.line1 = line1;
    this.nsvTooltip = nsvTooltip;
    this.panelParking = panelParking;
    this.panelPort = panelPort;
    this.panelTooltip = panelTooltip;
    this.panelone = panelone;
    this.paneltwo = paneltwo;
    this.tvAlert = tvAlert;
    this.tvArrTime = tvArrTime;
    this.tvAvgSpeed = tvAvgSpeed;
    this.tvDepTime = tvDepTime;
    this.tvDuration = tvDuration;
    this.tvLocation = tvLocation;
    this.tvParking = tvParking;
    this.tvTime = tvTime;
    this.tvTotalDistance = tvTotalDistance;
    this.tvVehicleNo = tvVehicleNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Both inflate paths and bind return this same RelativeLayout, which is also
    // bottomSheetPanelMain.
    return rootView;
  }

  @NonNull
  public static LayPlaybackTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayPlaybackTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here gives the root layout params suited to that parent while leaving it
    // unattached. The addView below then attaches it exactly once when asked.
    View root = inflater.inflate(R.layout.lay_playback_tooltip, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayPlaybackTooltipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.a;
      LinearLayout a = (LinearLayout) rootView.findViewById(id);
      if (a == null) {
        break missingId;
      }

      id = R.id.b;
      LinearLayout b = (LinearLayout) rootView.findViewById(id);
      if (b == null) {
        break missingId;
      }

      // There is no lookup here, so id still holds the previous id. A root that is not a
      // RelativeLayout fails this cast with ClassCastException, not with the missing-view error.
      RelativeLayout bottomSheetPanelMain = (RelativeLayout) rootView;

      id = R.id.c;
      LinearLayout c = (LinearLayout) rootView.findViewById(id);
      if (c == null) {
        break missingId;
      }

      id = R.id.img_stop;
      ImageView imgStop = (ImageView) rootView.findViewById(id);
      if (imgStop == null) {
        break missingId;
      }

      id = R.id.line1;
      // This is kept as a plain View with no cast, so any widget type carrying this id is
      // accepted.
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.nsv_tooltip;
      // A view with this id that is not a NestedScrollView fails the cast with ClassCastException
      // before the null check is reached.
      NestedScrollView nsvTooltip = (NestedScrollView) rootView.findViewById(id);
      if (nsvTooltip == null) {
        break missingId;
      }

      id = R.id.panel_parking;
      LinearLayout panelParking = (LinearLayout) rootView.findViewById(id);
      if (panelParking == null) {
        break missingId;
      }

      id = R.id.panel_port;
      LinearLayout panelPort = (LinearLayout) rootView.findViewById(id);
      if (panelPort == null) {
        break missingId;
      }

      id = R.id.panel_tooltip;
      RelativeLayout panelTooltip = (RelativeLayout) rootView.findViewById(id);
      if (panelTooltip == null) {
        break missingId;
      }

      id = R.id.panelone;
      LinearLayout panelone = (LinearLayout) rootView.findViewById(id);
      if (panelone == null) {
        break missingId;
      }

      id = R.id.paneltwo;
      RelativeLayout paneltwo = (RelativeLayout) rootView.findViewById(id);
      if (paneltwo == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      TextView tvAlert = (TextView) rootView.findViewById(id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_arr_time;
      TextView tvArrTime = (TextView) rootView.findViewById(id);
      if (tvArrTime == null) {
        break missingId;
      }

      id = R.id.tv_avg_speed;
      TextView tvAvgSpeed = (TextView) rootView.findViewById(id);
      if (tvAvgSpeed == null) {
        break missingId;
      }

      id = R.id.tv_dep_time;
      TextView tvDepTime = (TextView) rootView.findViewById(id);
      if (tvDepTime == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = (TextView) rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = (TextView) rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_parking;
      TextView tvParking = (TextView) rootView.findViewById(id);
      if (tvParking == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_total_distance;
      TextView tvTotalDistance = (TextView) rootView.findViewById(id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_no;
      TextView tvVehicleNo = (TextView) rootView.findViewById(id);
      if (tvVehicleNo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout again here. The arguments must follow the constructor's
      // parameter order, because many parameters share a type and a swap would still compile.
      return new LayPlaybackTooltipBinding((RelativeLayout) rootView, a, b, bottomSheetPanelMain, c,
          imgStop, line1, nsvTooltip, panelParking, panelPort, panelTooltip, panelone, paneltwo,
          tvAlert, tvArrTime, tvAvgSpeed, tvDepTime, tvDuration, tvLocation, tvParking, tvTime,
          tvTotalDistance, tvVehicleNo);
    }
    // This is reached only through a break, with id holding the first lookup that returned null.
    // For example, if panel_port is absent, the message ends with panel_port's full resource name,
    // and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than null returned, so a caller gets either a complete binding
    // or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
