/*
 * Exposes the views of the dialog_live_tracking_playback_setting layout as final typed fields: two
 * buttons, a geofence checkbox and line view, the over-speed and stoppage EditTexts, two
 * RelativeLayout panels and five TextViews. Construction runs from inflate to bind to the private
 * constructor. bind checks thirteen ids in a fixed order and stops at the first missing one,
 * throwing an exception that names it. The instance holds no state beyond these references.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class DialogLiveTrackingPlaybackSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final AppCompatCheckBox chGeofence;

  @NonNull
  public final EditText etOverSpeed;

  @NonNull
  public final EditText etStoppage;

  /**
   * Declared as plain View, so the lookup accepts any widget class at line_geofence.
   */
  @NonNull
  public final View lineGeofence;

  @NonNull
  public final RelativeLayout panelOverSpeed;

  @NonNull
  public final RelativeLayout panelStoppage;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvOverSpeed;

  @NonNull
  public final TextView tvOverSpeedMin;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvStoppage;

  private DialogLiveTrackingPlaybackSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNegative, @NonNull Button btnPositive,
      @NonNull AppCompatCheckBox chGeofence, @NonNull EditText etOverSpeed,
      @NonNull EditText etStoppage, @NonNull View lineGeofence,
      @NonNull RelativeLayout panelOverSpeed, @NonNull RelativeLayout panelStoppage,
      @NonNull TextView tvMinute, @NonNull TextView tvOverSpeed, @NonNull TextView tvOverSpeedMin,
      @NonNull TextView tvSetting, @NonNull TextView tvStoppage) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.chGeofence = chGeofence;
    this.etOverSpeed = etOverSpeed;
    this.etStoppage = etStoppage;
    this.lineGeofence = lineGeofence;
    this.panelOverSpeed = panelOverSpeed;
    this.panelStoppage = panelStoppage;
    this.tvMinute = tvMinute;
    this.tvOverSpeed = tvOverSpeed;
    this.tvOverSpeedMin = tvOverSpeedMin;
    this.tvSetting = tvSetting;
    this.tvStoppage = tvStoppage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveTrackingPlaybackSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, the addView call below
   * dereferences it.
   */
  @NonNull
  public static DialogLiveTrackingPlaybackSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater generate the root's layout parameters
    // from the parent, while the method still returns the inflated LinearLayout itself.
    View root = inflater.inflate(R.layout.dialog_live_tracking_playback_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveTrackingPlaybackSettingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up. Example: if btn_negative through et_stoppage resolve but
    // line_geofence does not, id remains R.id.line_geofence and that name appears in the message.
    int id;
    missingId: {
      id = R.id.btn_negative;
      Button btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.ch_geofence;
      AppCompatCheckBox chGeofence = rootView.findViewById(id);
      if (chGeofence == null) {
        break missingId;
      }

      id = R.id.et_over_speed;
      EditText etOverSpeed = rootView.findViewById(id);
      if (etOverSpeed == null) {
        break missingId;
      }

      id = R.id.et_stoppage;
      EditText etStoppage = rootView.findViewById(id);
      if (etStoppage == null) {
        break missingId;
      }

      id = R.id.line_geofence;
      View lineGeofence = rootView.findViewById(id);
      if (lineGeofence == null) {
        break missingId;
      }

      id = R.id.panel_over_speed;
      RelativeLayout panelOverSpeed = rootView.findViewById(id);
      if (panelOverSpeed == null) {
        break missingId;
      }

      id = R.id.panel_stoppage;
      RelativeLayout panelStoppage = rootView.findViewById(id);
      if (panelStoppage == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      TextView tvMinute = rootView.findViewById(id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_over_speed;
      // The result is cast to TextView on assignment, so a view of another class at this id throws
      // ClassCastException instead of reaching the missing-id path.
      TextView tvOverSpeed = rootView.findViewById(id);
      if (tvOverSpeed == null) {
        break missingId;
      }

      id = R.id.tv_over_speed_min;
      TextView tvOverSpeedMin = rootView.findViewById(id);
      if (tvOverSpeedMin == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_stoppage;
      TextView tvStoppage = rootView.findViewById(id);
      if (tvStoppage == null) {
        break missingId;
      }

      return new DialogLiveTrackingPlaybackSettingBinding((LinearLayout) rootView, btnNegative,
          btnPositive, chGeofence, etOverSpeed, etStoppage, lineGeofence, panelOverSpeed,
          panelStoppage, tvMinute, tvOverSpeed, tvOverSpeedMin, tvSetting, tvStoppage);
    }
    // Resolves the numeric id to its full resource name for the message; this is reached only
    // through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
