/*
 * Gives typed access to the dashboard layout, whose root is a SwipeRefreshLayout holding four
 * guidelines, three image views, six text views and twelve plain views. inflate builds the tree
 * from R.layout.samtracker_dashboard and passes it to bind. bind resolves each ID in order, stops
 * at the first absent one with a NullPointerException naming it, and otherwise builds an immutable
 * holder. The root is exposed twice, through getRoot and through swipeRefresh, and both refer to
 * the same object.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

/**
 * The private constructor means bind is the only way to create an instance, so all fields are set
 * by it.
 */
public final class SamtrackerDashboardBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Guidelines are views too, so they are fetched and null-checked like the rest; a layout without
   * them fails to bind.
   */
  @NonNull
  public final Guideline guideLineBottom;

  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final Guideline guidelineVertical1;

  /**
   * imgLogo only needs to be an ImageView, but ivBike and ivCar must be AppCompatImageView or a
   * subclass, or their lookups throw ClassCastException.
   */
  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final AppCompatImageView ivBike;

  @NonNull
  public final AppCompatImageView ivCar;

  /**
   * The same instance as rootView. It is kept as a public field so callers can reach the refresh
   * layout by name.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView txtDasAlert;

  @NonNull
  public final TextView txtIdle;

  @NonNull
  public final TextView txtInactive;

  @NonNull
  public final TextView txtRunning;

  @NonNull
  public final TextView txtStop;

  @NonNull
  public final TextView txtTotal;

  /**
   * Each of these twelve fields is typed View, so any widget class under the matching ID binds;
   * only a missing ID fails.
   */
  @NonNull
  public final View viewAlert;

  @NonNull
  public final View viewAlertBg;

  @NonNull
  public final View viewIdle;

  @NonNull
  public final View viewIdleBg;

  @NonNull
  public final View viewInactive;

  @NonNull
  public final View viewInactiveBg;

  @NonNull
  public final View viewRunning;

  @NonNull
  public final View viewRunningBg;

  @NonNull
  public final View viewStop;

  @NonNull
  public final View viewStopBg;

  @NonNull
  public final View viewTotal;

  @NonNull
  public final View viewTotalBg;

  /**
   * Assigns the views as given without any checks, so bind must supply them non-null and in this
   * parameter order.
   */
  private SamtrackerDashboardBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Guideline guideLineBottom, @NonNull Guideline guidelineHorizontal,
      @NonNull Guideline guidelineVertical, @NonNull Guideline guidelineVertical1,
      @NonNull ImageView imgLogo, @NonNull AppCompatImageView ivBike,
      @NonNull AppCompatImageView ivCar, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView txtDasAlert, @NonNull TextView txtIdle, @NonNull TextView txtInactive,
      @NonNull TextView txtRunning, @NonNull TextView txtStop, @NonNull TextView txtTotal,
      @NonNull View viewAlert, @NonNull View viewAlertBg, @NonNull View viewIdle,
      @NonNull View viewIdleBg, @NonNull View viewInactive, @NonNull View viewInactiveBg,
      @NonNull View viewRunning, @NonNull View viewRunningBg, @NonNull View viewStop,
      @NonNull View viewStopBg, @NonNull View viewTotal, @NonNull View viewTotalBg) {
    this.rootView = rootView;
    this.guideLineBottom = guideLineBottom;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineVertical = guidelineVertical;
    this.guidelineVertical1 = guidelineVertical1;
    this.imgLogo = imgLogo;
    this.ivBike = ivBike;
    this.ivCar = ivCar;
    this.swipeRefresh = swipeRefresh;
    this.txtDasAlert = txtDasAlert;
    this.txtIdle = txtIdle;
    this.txtInactive = txtInactive;
    this.txtRunning = txtRunning;
    this.txtStop = txtStop;
    this.txtTotal = txtTotal;
    this.viewAlert = viewAlert;
    this.viewAlertBg = viewAlertBg;
    this.viewIdle = viewIdle;
    this.viewIdleBg = viewIdleBg;
    this.viewInactive = viewInactive;
    this.viewInactiveBg = viewInactiveBg;
    this.viewRunning = viewRunning;
    this.viewRunningBg = viewRunningBg;
    this.viewStop = viewStop;
    this.viewStopBg = viewStopBg;
    this.viewTotal = viewTotal;
    this.viewTotalBg = viewTotalBg;
  }

  /**
   * Returns the SwipeRefreshLayout root, the same object callers also get through swipeRefresh.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Standalone form: null parent and no attachment, so the root has no parent layout params.
   */
  @NonNull
  public static SamtrackerDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static SamtrackerDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced false here so that inflate returns the layout root itself, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.samtracker_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a SwipeRefreshLayout, because bind casts it twice.
   */
  @NonNull
  public static SamtrackerDashboardBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id always holds the ID being looked up, so a break reports exactly the missing view.
      id = R.id.guideLineBottom;
      Guideline guideLineBottom = rootView.findViewById(R.id.guideLineBottom);
      if (guideLineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal;
      Guideline guidelineHorizontal = rootView.findViewById(R.id.guideline_horizontal);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = rootView.findViewById(R.id.guideline_vertical);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.guideline_vertical1;
      Guideline guidelineVertical1 = rootView.findViewById(R.id.guideline_vertical1);
      if (guidelineVertical1 == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = rootView.findViewById(R.id.imgLogo);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.ivBike;
      AppCompatImageView ivBike = rootView.findViewById(R.id.ivBike);
      if (ivBike == null) {
        break missingId;
      }

      id = R.id.ivCar;
      AppCompatImageView ivCar = rootView.findViewById(R.id.ivCar);
      if (ivCar == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it is cast instead of looked up, with no null
      // check and no update to id. A root of another class throws ClassCastException here, before
      // the text views that follow are checked.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.txtDasAlert;
      TextView txtDasAlert = rootView.findViewById(R.id.txtDasAlert);
      if (txtDasAlert == null) {
        break missingId;
      }

      id = R.id.txtIdle;
      TextView txtIdle = rootView.findViewById(R.id.txtIdle);
      if (txtIdle == null) {
        break missingId;
      }

      id = R.id.txtInactive;
      TextView txtInactive = rootView.findViewById(R.id.txtInactive);
      if (txtInactive == null) {
        break missingId;
      }

      id = R.id.txtRunning;
      TextView txtRunning = rootView.findViewById(R.id.txtRunning);
      if (txtRunning == null) {
        break missingId;
      }

      id = R.id.txtStop;
      TextView txtStop = rootView.findViewById(R.id.txtStop);
      if (txtStop == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = rootView.findViewById(R.id.txtTotal);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.view_alert;
      View viewAlert = rootView.findViewById(R.id.view_alert);
      if (viewAlert == null) {
        break missingId;
      }

      id = R.id.view_alert_bg;
      View viewAlertBg = rootView.findViewById(R.id.view_alert_bg);
      if (viewAlertBg == null) {
        break missingId;
      }

      id = R.id.view_idle;
      View viewIdle = rootView.findViewById(R.id.view_idle);
      if (viewIdle == null) {
        break missingId;
      }

      id = R.id.view_idle_bg;
      View viewIdleBg = rootView.findViewById(R.id.view_idle_bg);
      if (viewIdleBg == null) {
        break missingId;
      }

      id = R.id.view_inactive;
      View viewInactive = rootView.findViewById(R.id.view_inactive);
      if (viewInactive == null) {
        break missingId;
      }

      id = R.id.view_inactive_bg;
      View viewInactiveBg = rootView.findViewById(R.id.view_inactive_bg);
      if (viewInactiveBg == null) {
        break missingId;
      }

      id = R.id.view_running;
      View viewRunning = rootView.findViewById(R.id.view_running);
      if (viewRunning == null) {
        break missingId;
      }

      id = R.id.view_running_bg;
      View viewRunningBg = rootView.findViewById(R.id.view_running_bg);
      if (viewRunningBg == null) {
        break missingId;
      }

      id = R.id.view_stop;
      View viewStop = rootView.findViewById(R.id.view_stop);
      if (viewStop == null) {
        break missingId;
      }

      id = R.id.view_stop_bg;
      View viewStopBg = rootView.findViewById(R.id.view_stop_bg);
      if (viewStopBg == null) {
        break missingId;
      }

      id = R.id.view_total;
      View viewTotal = rootView.findViewById(R.id.view_total);
      if (viewTotal == null) {
        break missingId;
      }

      // The last required lookup. Only after it succeeds does control reach the constructor call.
      id = R.id.view_total_bg;
      View viewTotalBg = rootView.findViewById(R.id.view_total_bg);
      if (viewTotalBg == null) {
        break missingId;
      }

      // rootView is cast again for the root parameter and swipeRefresh holds the same object, so
      // both fields end up identical.
      return new SamtrackerDashboardBinding((SwipeRefreshLayout) rootView, guideLineBottom,
          guidelineHorizontal, guidelineVertical, guidelineVertical1, imgLogo, ivBike, ivCar,
          swipeRefresh, txtDasAlert, txtIdle, txtInactive, txtRunning, txtStop, txtTotal, viewAlert,
          viewAlertBg, viewIdle, viewIdleBg, viewInactive, viewInactiveBg, viewRunning,
          viewRunningBg, viewStop, viewStopBg, viewTotal, viewTotalBg);
    }
    // Converts the int ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing ID in lookup order, even if several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
