/*
 * Binds a settings layout under a ConstraintLayout root: an app bar with an included toolbar, two
 * switches, a Group, a text view and several plain View children. inflate builds the tree, and
 * bind looks up each child once in field order, stopping at the first absent id and throwing with
 * its name. The included toolbar is wrapped by ToolbarBackBinding.bind on its own subtree. The
 * root doubles as panelMenu.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import welratec.flion.R;

public final class LayMoreLivetrackingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout5;

  /**
   * Typed as plain View, so callers get no widget-specific API, though listeners that any View
   * accepts still apply.
   */
  @NonNull
  public final View btnGeofence;

  /**
   * A ConstraintLayout Group applies visibility and elevation to the views it references, so
   * changing it shows or hides those views together.
   */
  @NonNull
  public final Group groupGeofence;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final View line9;

  @NonNull
  public final View lineShowLabel;

  @NonNull
  public final View lineShowLabelBottom;

  /**
   * Holds a nested binding for the included toolbar subtree, not a View. Callers reach the
   * toolbar's children through it.
   */
  @NonNull
  public final ToolbarBackBinding mapSettingDialogToolbar;

  /**
   * Not found by id: bind assigns the root here, so this is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout panelMenu;

  @NonNull
  public final SwitchCompat swShowCluster;

  @NonNull
  public final SwitchCompat swShowLabel;

  @NonNull
  public final AppCompatTextView tvGeofence;

  @NonNull
  public final View viewGeofenceBg;

  @NonNull
  public final View viewShowCluster;

  @NonNull
  public final View viewShowLabel;

  private LayMoreLivetrackingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout5, @NonNull View btnGeofence, @NonNull Group groupGeofence,
      @NonNull View line4, @NonNull View line5, @NonNull View line6, @NonNull View line7,
      @NonNull View line9, @NonNull View lineShowLabel, @NonNull View lineShowLabelBottom,
      @NonNull ToolbarBackBinding mapSettingDialogToolbar, @NonNull ConstraintLayout panelMenu,
      @NonNull SwitchCompat swShowCluster, @NonNull SwitchCompat swShowLabel,
      @NonNull AppCompatTextView tvGeofence, @NonNull View viewGeofenceBg,
      @NonNull View viewShowCluster, @NonNull View viewShowLabel) {
    this.rootView = rootView;
    this.appBarLayout5 = appBarLayout5;
    this.btnGeofence = btnGeofence;
    this.groupGeofence = groupGeofence;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line9 = line9;
    this.lineShowLabel = lineShowLabel;
    this.lineShowLabelBottom = lineShowLabelBottom;
    this.mapSettingDialogToolbar = mapSettingDialogToolbar;
    this.panelMenu = panelMenu;
    this.swShowCluster = swShowCluster;
    this.swShowLabel = swShowLabel;
    this.tvGeofence = tvGeofence;
    this.viewGeofenceBg = viewGeofenceBg;
    this.viewShowCluster = viewShowCluster;
    this.viewShowLabel = viewShowLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayMoreLivetrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root keeps no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayMoreLivetrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only. Attaching happens below when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.lay_more_livetracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayMoreLivetrackingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id assignment comes before its lookup. For example, a layout lacking line7 exits after
    // the seventh lookup with id equal to R.id.line7.
    missingId: {
      id = R.id.appBarLayout5;
      AppBarLayout appBarLayout5 = rootView.findViewById(id);
      if (appBarLayout5 == null) {
        break missingId;
      }

      id = R.id.btnGeofence;
      View btnGeofence = rootView.findViewById(id);
      if (btnGeofence == null) {
        break missingId;
      }

      id = R.id.groupGeofence;
      // Group is a View subclass in ConstraintLayout, so findViewById returns it like any other
      // child.
      Group groupGeofence = rootView.findViewById(id);
      if (groupGeofence == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = rootView.findViewById(id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = rootView.findViewById(id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = rootView.findViewById(id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.line9;
      View line9 = rootView.findViewById(id);
      if (line9 == null) {
        break missingId;
      }

      id = R.id.line_show_label;
      View lineShowLabel = rootView.findViewById(id);
      if (lineShowLabel == null) {
        break missingId;
      }

      id = R.id.line_show_label_bottom;
      View lineShowLabelBottom = rootView.findViewById(id);
      if (lineShowLabelBottom == null) {
        break missingId;
      }

      // The include's own id is looked up in this tree, so a missing include is reported through
      // the same id path as the other children.
      id = R.id.mapSettingDialogToolbar;
      View mapSettingDialogToolbar = rootView.findViewById(id);
      if (mapSettingDialogToolbar == null) {
        break missingId;
      }
      // Binding of the included subtree is handed to ToolbarBackBinding.bind. Any exception thrown
      // there propagates from that call and does not go through this block's id reporting.
      ToolbarBackBinding binding_mapSettingDialogToolbar = ToolbarBackBinding.bind(mapSettingDialogToolbar);

      // The cast happens between lookups and does not change id. A root that is not a
      // ConstraintLayout throws ClassCastException here, before swShowCluster is checked.
      ConstraintLayout panelMenu = (ConstraintLayout) rootView;

      id = R.id.swShowCluster;
      SwitchCompat swShowCluster = rootView.findViewById(id);
      if (swShowCluster == null) {
        break missingId;
      }

      id = R.id.swShowLabel;
      SwitchCompat swShowLabel = rootView.findViewById(id);
      if (swShowLabel == null) {
        break missingId;
      }

      id = R.id.tvGeofence;
      AppCompatTextView tvGeofence = rootView.findViewById(id);
      if (tvGeofence == null) {
        break missingId;
      }

      id = R.id.viewGeofenceBg;
      View viewGeofenceBg = rootView.findViewById(id);
      if (viewGeofenceBg == null) {
        break missingId;
      }

      id = R.id.view_show_cluster;
      View viewShowCluster = rootView.findViewById(id);
      if (viewShowCluster == null) {
        break missingId;
      }

      id = R.id.view_show_label;
      View viewShowLabel = rootView.findViewById(id);
      if (viewShowLabel == null) {
        break missingId;
      }

      // Receives the nested toolbar binding instead of the raw toolbar view. It also receives the
      // root twice: once as rootView and once as panelMenu.
      return new LayMoreLivetrackingBinding((ConstraintLayout) rootView, appBarLayout5, btnGeofence,
          groupGeofence, line4, line5, line6, line7, line9, lineShowLabel, lineShowLabelBottom,
          binding_mapSettingDialogToolbar, panelMenu, swShowCluster, swShowLabel, tvGeofence,
          viewGeofenceBg, viewShowCluster, viewShowLabel);
    }
    // Reached only by a break. getResourceName throws Resources.NotFoundException if these
    // resources lack the id, in which case that exception replaces the message built below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
