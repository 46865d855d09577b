/*
 * Binds the live-tracking menu layout under a RelativeLayout root: two checkboxes with their
 * panels and labels, and a RadioGroup with four RadioButtons and a label. The inflate overloads
 * build the tree and pass its root to bind. bind resolves each child once in field order and fails
 * on the first one it cannot find. The root doubles as panelMenu, so getRoot and panelMenu return
 * the same object.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayMenuLiveTrackingBinding implements ViewBinding {
  /**
   * Same object as panelMenu, since bind sets both from the root it receives.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox chCluster;

  @NonNull
  public final AppCompatCheckBox chGeofence;

  @NonNull
  public final RelativeLayout panelCluster;

  @NonNull
  public final RelativeLayout panelGeofence;

  /**
   * Unlike the other fields, this one is not looked up by id: bind assigns the root itself here.
   */
  @NonNull
  public final RelativeLayout panelMenu;

  @NonNull
  public final RadioButton rbHybrid;

  @NonNull
  public final RadioButton rbNormal;

  @NonNull
  public final RadioButton rbSatellite;

  @NonNull
  public final RadioButton rbTerrain;

  /**
   * The four RadioButtons are found from the root by separate lookups, so they are bound wherever
   * they sit in the tree, independently of this group.
   */
  @NonNull
  public final RadioGroup rgMaptype;

  @NonNull
  public final TextView tvMaptype;

  @NonNull
  public final TextView tvShowCluster;

  @NonNull
  public final TextView tvShowGeofence;

  private LayMenuLiveTrackingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox chCluster, @NonNull AppCompatCheckBox chGeofence,
      @NonNull RelativeLayout panelCluster, @NonNull RelativeLayout panelGeofence,
      @NonNull RelativeLayout panelMenu, @NonNull RadioButton rbHybrid,
      @NonNull RadioButton rbNormal, @NonNull RadioButton rbSatellite,
      @NonNull RadioButton rbTerrain, @NonNull RadioGroup rgMaptype, @NonNull TextView tvMaptype,
      @NonNull TextView tvShowCluster, @NonNull TextView tvShowGeofence) {
    this.rootView = rootView;
    this.chCluster = chCluster;
    this.chGeofence = chGeofence;
    this.panelCluster = panelCluster;
    this.panelGeofence = panelGeofence;
    this.panelMenu = panelMenu;
    this.rbHybrid = rbHybrid;
    this.rbNormal = rbNormal;
    this.rbSatellite = rbSatellite;
    this.rbTerrain = rbTerrain;
    this.rgMaptype = rgMaptype;
    this.tvMaptype = tvMaptype;
    this.tvShowCluster = tvShowCluster;
    this.tvShowGeofence = tvShowGeofence;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayMenuLiveTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent LayoutParams are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayMenuLiveTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. With attachToParent true and a null parent, execution
    // reaches parent.addView and throws NullPointerException.
    View root = inflater.inflate(R.layout.lay_menu_live_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayMenuLiveTrackingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order and each sets id first. So a layout missing both ch_geofence
      // and rb_terrain reports ch_geofence, the earlier of the two.
      id = R.id.ch_cluster;
      AppCompatCheckBox chCluster = rootView.findViewById(id);
      if (chCluster == null) {
        break missingId;
      }

      id = R.id.ch_geofence;
      AppCompatCheckBox chGeofence = rootView.findViewById(id);
      if (chGeofence == null) {
        break missingId;
      }

      id = R.id.panel_cluster;
      RelativeLayout panelCluster = rootView.findViewById(id);
      if (panelCluster == null) {
        break missingId;
      }

      id = R.id.panel_geofence;
      RelativeLayout panelGeofence = rootView.findViewById(id);
      if (panelGeofence == null) {
        break missingId;
      }

      // The cast happens mid-sequence and leaves id unchanged. A root that is not a RelativeLayout
      // throws ClassCastException here, before rb_hybrid and the later children are checked.
      RelativeLayout panelMenu = (RelativeLayout) rootView;

      id = R.id.rb_hybrid;
      RadioButton rbHybrid = rootView.findViewById(id);
      if (rbHybrid == null) {
        break missingId;
      }

      id = R.id.rb_normal;
      RadioButton rbNormal = rootView.findViewById(id);
      if (rbNormal == null) {
        break missingId;
      }

      id = R.id.rb_satellite;
      RadioButton rbSatellite = rootView.findViewById(id);
      if (rbSatellite == null) {
        break missingId;
      }

      id = R.id.rb_terrain;
      RadioButton rbTerrain = rootView.findViewById(id);
      if (rbTerrain == null) {
        break missingId;
      }

      id = R.id.rg_maptype;
      RadioGroup rgMaptype = rootView.findViewById(id);
      if (rgMaptype == null) {
        break missingId;
      }

      id = R.id.tv_maptype;
      TextView tvMaptype = rootView.findViewById(id);
      if (tvMaptype == null) {
        break missingId;
      }

      id = R.id.tv_show_cluster;
      TextView tvShowCluster = rootView.findViewById(id);
      if (tvShowCluster == null) {
        break missingId;
      }

      id = R.id.tv_show_geofence;
      TextView tvShowGeofence = rootView.findViewById(id);
      if (tvShowGeofence == null) {
        break missingId;
      }

      // All twelve looked-up children exist at this point. rootView is passed twice: once as the
      // root and once as panelMenu, which was already cast above.
      return new LayMenuLiveTrackingBinding((RelativeLayout) rootView, chCluster, chGeofence,
          panelCluster, panelGeofence, panelMenu, rbHybrid, rbNormal, rbSatellite, rbTerrain,
          rgMaptype, tvMaptype, tvShowCluster, tvShowGeofence);
    }
    // id holds whichever lookup broke out of the block. getResourceName gives its readable name
    // and throws Resources.NotFoundException for an id these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
