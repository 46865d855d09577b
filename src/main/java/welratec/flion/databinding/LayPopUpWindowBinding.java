/*
 * Binds the lay_pop_up_window layout, whose root is a CardView, to typed fields for a
 * ConstraintLayout, a close image, a FrameLayout, two text views and a plain view. inflate parses
 * the layout and delegates to bind, which resolves six children by id in a fixed order and wraps
 * them with the root. bind can also be called on an already-inflated tree. A missing child ends it
 * with an exception naming that id.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayPopUpWindowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout frameLeft;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final FrameLayout mapView;

  @NonNull
  public final TextView tvVehicleNo;

  @NonNull
  public final TextView tvVehicleSpeed;

  /**
   * Typed only as View, so bind accepts any widget with this id without a cast.
   */
  @NonNull
  public final View viewTouch;

  private LayPopUpWindowBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout frameLeft, @NonNull AppCompatImageView ivClose,
      @NonNull FrameLayout mapView, @NonNull TextView tvVehicleNo,
      @NonNull TextView tvVehicleSpeed, @NonNull View viewTouch) {
    this.rootView = rootView;
    this.frameLeft = frameLeft;
    this.ivClose = ivClose;
    this.mapView = mapView;
    this.tvVehicleNo = tvVehicleNo;
    this.tvVehicleSpeed = tvVehicleSpeed;
    this.viewTouch = viewTouch;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayPopUpWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayPopUpWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; the step below does the attaching once, when
    // requested.
    View root = inflater.inflate(R.layout.lay_pop_up_window, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayPopUpWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.frame_left;
      // A view with this id that is not a ConstraintLayout fails here with ClassCastException, not
      // the missing-view error.
      ConstraintLayout frameLeft = (ConstraintLayout) rootView.findViewById(id);
      if (frameLeft == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.map_view;
      FrameLayout mapView = (FrameLayout) rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_no;
      TextView tvVehicleNo = (TextView) rootView.findViewById(id);
      if (tvVehicleNo == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_speed;
      TextView tvVehicleSpeed = (TextView) rootView.findViewById(id);
      if (tvVehicleSpeed == null) {
        break missingId;
      }

      id = R.id.view_touch;
      View viewTouch = rootView.findViewById(id);
      if (viewTouch == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type fails this cast with ClassCastException,
      // even though every lookup succeeded.
      return new LayPopUpWindowBinding((CardView) rootView, frameLeft, ivClose, mapView, tvVehicleNo,
          tvVehicleSpeed, viewTouch);
    }
    // For example, if map_view and view_touch are both absent, the block breaks at map_view. Only
    // that name appears in the message, and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
