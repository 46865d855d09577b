/*
 * Holds 26 typed references into a layout whose root is a CoordinatorLayout: a Material
 * FloatingActionButton, a CardView, six image views, twelve text views and five LinearLayout or
 * RelativeLayout panels, plus the root itself as sheetTripTooltip. Of these, 25 are found by id
 * under the root. Both inflate overloads turn the layout resource into views and pass the root to
 * bind, which checks each id in a fixed sequence and throws a NullPointerException naming the
 * first one absent. Because the constructor is private, bind does not return a binding with a null
 * view.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import welratec.flion.R;

public final class SheetTripDetailTooltipBinding implements ViewBinding {
  /**
   * Same CoordinatorLayout as sheetTripTooltip; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The layout must declare a FloatingActionButton, or a subclass, under fab_history, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FloatingActionButton fabHistory;

  @NonNull
  public final AppCompatImageView imgAlert;

  @NonNull
  public final AppCompatImageView imgDistance;

  @NonNull
  public final AppCompatImageView imgDriver;

  @NonNull
  public final AppCompatImageView imgDuration;

  @NonNull
  public final AppCompatImageView imgSpeed;

  @NonNull
  public final AppCompatImageView ivMobile;

  /**
   * lblDuration and lblSpeed share the AppCompatTextView type with most tv fields; only tvAlerts
   * is declared as a plain TextView.
   */
  @NonNull
  public final AppCompatTextView lblDuration;

  @NonNull
  public final AppCompatTextView lblSpeed;

  /**
   * The view under pane_anchor must be an androidx CardView for bind to succeed.
   */
  @NonNull
  public final CardView paneAnchor;

  /**
   * The only RelativeLayout here; the other four panels are LinearLayouts, and bind's type check
   * follows these declarations.
   */
  @NonNull
  public final RelativeLayout panelAlert;

  @NonNull
  public final LinearLayout panelDriver;

  @NonNull
  public final LinearLayout panelPickView;

  @NonNull
  public final LinearLayout panelTimeLine;

  /**
   * Declared as LinearLayout, so the view under rl_driver_last must be one, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rlDriverLast;

  @NonNull
  public final CoordinatorLayout sheetTripTooltip;

  /**
   * Plain TextView, so any TextView subclass in the layout fits, AppCompatTextView included.
   */
  @NonNull
  public final TextView tvAlerts;

  @NonNull
  public final AppCompatTextView tvAvgSpeed;

  @NonNull
  public final AppCompatTextView tvDriverName;

  @NonNull
  public final AppCompatTextView tvEndDetail;

  @NonNull
  public final AppCompatTextView tvIdleDuration;

  @NonNull
  public final AppCompatTextView tvMaxSpeed;

  @NonNull
  public final AppCompatTextView tvRunningDuration;

  @NonNull
  public final AppCompatTextView tvStartDetail;

  @NonNull
  public final AppCompatTextView tvTotalDistance;

  @NonNull
  public final AppCompatTextView tvTotalDuration;

  /**
   * Arguments are positional and many share a type, so swapping two AppCompatTextView arguments
   * still compiles but wires the wrong views; keep the order matching the call in bind.
   */
  private SheetTripDetailTooltipBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabHistory, @NonNull AppCompatImageView imgAlert,
      @NonNull AppCompatImageView imgDistance, @NonNull AppCompatImageView imgDriver,
      @NonNull AppCompatImageView imgDuration, @NonNull AppCompatImageView imgSpeed,
      @NonNull AppCompatImageView ivMobile, @NonNull AppCompatTextView lblDuration,
      @NonNull AppCompatTextView lblSpeed, @NonNull CardView paneAnchor,
      @NonNull RelativeLayout panelAlert, @NonNull LinearLayout panelDriver,
      @NonNull LinearLayout panelPickView, @NonNull LinearLayout panelTimeLine,
      @NonNull LinearLayout rlDriverLast, @NonNull CoordinatorLayout sheetTripTooltip,
      @NonNull TextView tvAlerts, @NonNull AppCompatTextView tvAvgSpeed,
      @NonNull AppCompatTextView tvDriverName, @NonNull AppCompatTextView tvEndDetail,
      @NonNull AppCompatTextView tvIdleDuration, @NonNull AppCompatTextView tvMaxSpeed,
      @NonNull AppCompatTextView tvRunningDuration, @NonNull AppCompatTextView tvStartDetail,
      @NonNull AppCompatTextView tvTotalDistance, @NonNull AppCompatTextView tvTotalDuration) {
    this.rootView = rootView;
    this.fabHistory = fabHistory;
    this.imgAlert = imgAlert;
    this.imgDistance = imgDistance;
    this.imgDriver = imgDriver;
    this.imgDuration = imgDuration;
    this.imgSpeed = imgSpeed;
    this.ivMobile = ivMobile;
    this.lblDuration = lblDuration;
    this.lblSpeed = lblSpeed;
    this.paneAnchor = paneAnchor;
    this.panelAlert = panelAlert;
    this.panelDriver = panelDriver;
    this.panelPickView = panelPickView;
    this.panelTimeLine = panelTimeLine;
    this.rlDriverLast = rlDriverLast;
    this.sheetTripTooltip = sheetTripTooltip;
    this.tvAlerts = tvAlerts;
    this.tvAvgSpeed = tvAvgSpeed;
    this.tvDriverName = tvDriverName;
    this.tvEndDetail = tvEndDetail;
    this.tvIdleDuration = tvIdleDuration;
    this.tvMaxSpeed = tvMaxSpeed;
    this.tvRunningDuration = tvRunningDuration;
    this.tvStartDetail = tvStartDetail;
    this.tvTotalDistance = tvTotalDistance;
    this.tvTotalDuration = tvTotalDuration;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetTripDetailTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container LayoutParams and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetTripDetailTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind expects; addView below
    // attaches it, and a true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.sheet_trip_detail_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetTripDetailTooltipBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Labeled block: any failed check breaks out with id naming that view, and the remaining
    // checks are skipped.
    missingId: {
      // id is set before each lookup; if it were set afterwards, a failure would be reported under
      // the previous id.
      id = R.id.fab_history;
      // findViewById searches rootView and all its descendants; if an id occurs more than once in
      // the tree, only one of those views is returned.
      FloatingActionButton fabHistory = rootView.findViewById(id);
      if (fabHistory == null) {
        break missingId;
      }

      id = R.id.img_alert;
      AppCompatImageView imgAlert = rootView.findViewById(id);
      if (imgAlert == null) {
        break missingId;
      }

      id = R.id.img_distance;
      AppCompatImageView imgDistance = rootView.findViewById(id);
      if (imgDistance == null) {
        break missingId;
      }

      id = R.id.img_driver;
      AppCompatImageView imgDriver = rootView.findViewById(id);
      if (imgDriver == null) {
        break missingId;
      }

      id = R.id.img_duration;
      AppCompatImageView imgDuration = rootView.findViewById(id);
      if (imgDuration == null) {
        break missingId;
      }

      id = R.id.img_speed;
      AppCompatImageView imgSpeed = rootView.findViewById(id);
      if (imgSpeed == null) {
        break missingId;
      }

      // Same check as the img fields: the view under iv_mobile must be an AppCompatImageView or a
      // subclass.
      id = R.id.iv_mobile;
      AppCompatImageView ivMobile = rootView.findViewById(id);
      if (ivMobile == null) {
        break missingId;
      }

      id = R.id.lbl_duration;
      AppCompatTextView lblDuration = rootView.findViewById(id);
      if (lblDuration == null) {
        break missingId;
      }

      id = R.id.lbl_speed;
      AppCompatTextView lblSpeed = rootView.findViewById(id);
      if (lblSpeed == null) {
        break missingId;
      }

      // Cast to CardView through the assignment; another view class under pane_anchor throws
      // ClassCastException, not the missing-view error.
      id = R.id.pane_anchor;
      CardView paneAnchor = rootView.findViewById(id);
      if (paneAnchor == null) {
        break missingId;
      }

      id = R.id.panel_alert;
      RelativeLayout panelAlert = rootView.findViewById(id);
      if (panelAlert == null) {
        break missingId;
      }

      id = R.id.panel_driver;
      LinearLayout panelDriver = rootView.findViewById(id);
      if (panelDriver == null) {
        break missingId;
      }

      id = R.id.panel_pick_view;
      LinearLayout panelPickView = rootView.findViewById(id);
      if (panelPickView == null) {
        break missingId;
      }

      id = R.id.panel_time_line;
      LinearLayout panelTimeLine = rootView.findViewById(id);
      if (panelTimeLine == null) {
        break missingId;
      }

      id = R.id.rl_driver_last;
      LinearLayout rlDriverLast = rootView.findViewById(id);
      if (rlDriverLast == null) {
        break missingId;
      }

      // Not a lookup: the root stands in for sheetTripTooltip. Because the cast sits mid-sequence,
      // a root of another type throws ClassCastException only after the fifteen earlier views were
      // found, and before any tv view is checked.
      CoordinatorLayout sheetTripTooltip = (CoordinatorLayout) rootView;

      // Plain TextView target, so this lookup fails only on null, never on the type of an existing
      // TextView.
      id = R.id.tv_alerts;
      TextView tvAlerts = rootView.findViewById(id);
      if (tvAlerts == null) {
        break missingId;
      }

      id = R.id.tv_avg_speed;
      AppCompatTextView tvAvgSpeed = rootView.findViewById(id);
      if (tvAvgSpeed == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      AppCompatTextView tvDriverName = rootView.findViewById(id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_end_detail;
      AppCompatTextView tvEndDetail = rootView.findViewById(id);
      if (tvEndDetail == null) {
        break missingId;
      }

      id = R.id.tv_idle_duration;
      AppCompatTextView tvIdleDuration = rootView.findViewById(id);
      if (tvIdleDuration == null) {
        break missingId;
      }

      id = R.id.tv_max_speed;
      AppCompatTextView tvMaxSpeed = rootView.findViewById(id);
      if (tvMaxSpeed == null) {
        break missingId;
      }

      id = R.id.tv_running_duration;
      AppCompatTextView tvRunningDuration = rootView.findViewById(id);
      if (tvRunningDuration == null) {
        break missingId;
      }

      id = R.id.tv_start_detail;
      AppCompatTextView tvStartDetail = rootView.findViewById(id);
      if (tvStartDetail == null) {
        break missingId;
      }

      id = R.id.tv_total_distance;
      AppCompatTextView tvTotalDistance = rootView.findViewById(id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      id = R.id.tv_total_duration;
      AppCompatTextView tvTotalDuration = rootView.findViewById(id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed; the first argument and sheetTripTooltip are the
      // same view.
      return new SheetTripDetailTooltipBinding((CoordinatorLayout) rootView, fabHistory, imgAlert,
          imgDistance, imgDriver, imgDuration, imgSpeed, ivMobile, lblDuration, lblSpeed, paneAnchor,
          panelAlert, panelDriver, panelPickView, panelTimeLine, rlDriverLast, sheetTripTooltip,
          tvAlerts, tvAvgSpeed, tvDriverName, tvEndDetail, tvIdleDuration, tvMaxSpeed,
          tvRunningDuration, tvStartDetail, tvTotalDistance, tvTotalDuration);
    }
    // Example: with fab_history, img_alert and img_distance present but img_driver absent, the
    // block exits at the fourth check with id = R.id.img_driver. The message ends in
    // ":id/img_driver", and later ids are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
