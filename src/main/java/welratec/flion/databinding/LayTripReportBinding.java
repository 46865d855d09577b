/*
 * Gives typed, non-null references to the child views of one inflated layout, so callers can fill
 * them without repeated id lookups. inflate builds the tree from the lay_trip_report layout and
 * passes its root to bind, and a caller that already holds a tree can call bind directly. bind
 * finds every child in a fixed order and either returns a complete binding or throws on the first
 * id it cannot find, so no instance ever holds only part of the set. Beyond these view references
 * the class keeps no state.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

/**
 * Only bind can construct an instance, as the constructor is private, so every public field points
 * at a view that bind found under the given root.
 */
public final class LayTripReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout first;

  @NonNull
  public final ImageView imgVehicle;

  @NonNull
  public final LinearLayout isLay;

  @NonNull
  public final LinearLayout second;

  @NonNull
  public final TextView tvAlertValue;

  @NonNull
  public final TextView tvAlertsValue;

  @NonNull
  public final TextView tvAvgValue;

  @NonNull
  public final TextView tvDistanceValue;

  @NonNull
  public final TextView tvDriver;

  @NonNull
  public final TextView tvInactiveValue;

  @NonNull
  public final TextView tvMaxValue;

  @NonNull
  public final TextView tvOverSpeedValue;

  @NonNull
  public final TextView tvRunningValue;

  @NonNull
  public final TextView tvTotalStop;

  @NonNull
  public final TextView tvVehicle;

  /**
   * Stores each argument as given and checks nothing, so the non-null promise of the fields
   * depends on bind having tested each view first.
   */
  private LayTripReportBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull FrameLayout first, @NonNull ImageView imgVehicle, @NonNull LinearLayout isLay,
      @NonNull LinearLayout second, @NonNull TextView tvAlertValue, @NonNull TextView tvAlertsValue,
      @NonNull TextView tvAvgValue, @NonNull TextView tvDistanceValue, @NonNull TextView tvDriver,
      @NonNull TextView tvInactiveValue, @NonNull TextView tvMaxValue,
      @NonNull TextView tvOverSpeedValue, @NonNull TextView tvRunningValue,
      @NonNull TextView tvTotalStop, @NonNull TextView tvVehicle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.first = first;
    this.imgVehicle = imgVehicle;
    this.isLay = isLay;
    this.second = second;
    this.tvAlertValue = tvAlertValue;
    this.tvAlertsValue = tvAlertsValue;
    this.tvAvgValue = tvAvgValue;
    this.tvDistanceValue = tvDistanceValue;
    this.tvDriver = tvDriver;
    this.tvInactiveValue = tvInactiveValue;
    this.tvMaxValue = tvMaxValue;
    this.tvOverSpeedValue = tvOverSpeedValue;
    this.tvRunningValue = tvRunningValue;
    this.tvTotalStop = tvTotalStop;
    this.tvVehicle = tvVehicle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the very object bind received, cast to RelativeLayout, rather than a copy.
    return rootView;
  }

  @NonNull
  public static LayTripReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout parameters for the root, and
    // nothing is attached, so the caller must add getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayTripReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here while passing false lets the inflater build layout parameters for that
    // parent but leaves the tree detached until the explicit addView below.
    View root = inflater.inflate(R.layout.lay_trip_report, parent, false);
    // attachToParent true with a null parent makes the addView call throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Lookups go from card_view to tv_vehicle; if, say, both tv_driver and tv_vehicle were absent,
   * the message would name only tv_driver. The root must be a RelativeLayout, or the cast in the
   * final return throws ClassCastException.
   */
  @NonNull
  public static LayTripReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the failed id for the
    // message below.
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.first;
      FrameLayout first = rootView.findViewById(id);
      if (first == null) {
        break missingId;
      }

      id = R.id.imgVehicle;
      ImageView imgVehicle = rootView.findViewById(id);
      if (imgVehicle == null) {
        break missingId;
      }

      id = R.id.isLay;
      LinearLayout isLay = rootView.findViewById(id);
      if (isLay == null) {
        break missingId;
      }

      id = R.id.second;
      LinearLayout second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      id = R.id.tv_alertValue;
      TextView tvAlertValue = rootView.findViewById(id);
      if (tvAlertValue == null) {
        break missingId;
      }

      id = R.id.tv_alertsValue;
      TextView tvAlertsValue = rootView.findViewById(id);
      if (tvAlertsValue == null) {
        break missingId;
      }

      id = R.id.tv_avgValue;
      TextView tvAvgValue = rootView.findViewById(id);
      if (tvAvgValue == null) {
        break missingId;
      }

      id = R.id.tv_distanceValue;
      TextView tvDistanceValue = rootView.findViewById(id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_driver;
      TextView tvDriver = rootView.findViewById(id);
      if (tvDriver == null) {
        break missingId;
      }

      id = R.id.tv_inactiveValue;
      TextView tvInactiveValue = rootView.findViewById(id);
      if (tvInactiveValue == null) {
        break missingId;
      }

      id = R.id.tv_maxValue;
      TextView tvMaxValue = rootView.findViewById(id);
      if (tvMaxValue == null) {
        break missingId;
      }

      id = R.id.tv_overSpeedValue;
      TextView tvOverSpeedValue = rootView.findViewById(id);
      if (tvOverSpeedValue == null) {
        break missingId;
      }

      id = R.id.tv_runningValue;
      TextView tvRunningValue = rootView.findViewById(id);
      if (tvRunningValue == null) {
        break missingId;
      }

      id = R.id.tv_total_stop;
      TextView tvTotalStop = rootView.findViewById(id);
      if (tvTotalStop == null) {
        break missingId;
      }

      id = R.id.tv_vehicle;
      TextView tvVehicle = rootView.findViewById(id);
      if (tvVehicle == null) {
        break missingId;
      }

      return new LayTripReportBinding((RelativeLayout) rootView, cardView, first, imgVehicle, isLay,
          second, tvAlertValue, tvAlertsValue, tvAvgValue, tvDistanceValue, tvDriver, tvInactiveValue,
          tvMaxValue, tvOverSpeedValue, tvRunningValue, tvTotalStop, tvVehicle);
    }
    // Resolves the numeric id to its full resource name, used only in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
