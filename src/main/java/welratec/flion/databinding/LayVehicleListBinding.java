/*
 * Wraps the lay_vehicle_list layout, whose root is a CardView, so callers reach its children
 * through typed final fields instead of repeated lookups. Either inflate overload builds the view
 * tree from R.layout.lay_vehicle_list and hands the root to bind, which can also be used on a tree
 * inflated elsewhere. bind resolves 21 children by id in field order, then the private constructor
 * stores them. If any id is absent, bind throws at once and names that id, so a returned binding
 * always has every field filled.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayVehicleListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Each public field is final and non-null, set once by the private constructor from the views
   * bind found, so a holder may read them freely but cannot replace a view.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView imgVehicle;

  @NonNull
  public final AppCompatImageView ivDistance;

  @NonNull
  public final AppCompatImageView ivDuration;

  @NonNull
  public final AppCompatImageView ivFuelConsumed;

  @NonNull
  public final ConstraintLayout panelMain;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvDistanceLabel;

  @NonNull
  public final AppCompatTextView tvDistanceValue;

  @NonNull
  public final AppCompatTextView tvDurationLabel;

  @NonNull
  public final AppCompatTextView tvDurationValue;

  @NonNull
  public final AppCompatTextView tvFuelConsumedLabel;

  @NonNull
  public final AppCompatTextView tvFuelConsumedValue;

  @NonNull
  public final AppCompatTextView tvSpeed;

  @NonNull
  public final AppCompatTextView tvVehicleNumber;

  @NonNull
  public final AppCompatTextView txtLocation;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View viewStatus;

  @NonNull
  public final View viewVehicleStatusRound;

  /**
   * Private, so instances come only from bind, which has already checked every argument. Many
   * parameters share a type (ten AppCompatTextView, three AppCompatImageView, four View), so the
   * argument order at the call in bind must match this list exactly; a swap compiles but binds
   * fields to the wrong views.
   */
  private LayVehicleListBinding(@NonNull CardView rootView, @NonNull Guideline guideline,
      @NonNull Guideline guideline1, @NonNull ImageView imgVehicle,
      @NonNull AppCompatImageView ivDistance, @NonNull AppCompatImageView ivDuration,
      @NonNull AppCompatImageView ivFuelConsumed, @NonNull ConstraintLayout panelMain,
      @NonNull AppCompatTextView tvDateTime, @NonNull AppCompatTextView tvDistanceLabel,
      @NonNull AppCompatTextView tvDistanceValue, @NonNull AppCompatTextView tvDurationLabel,
      @NonNull AppCompatTextView tvDurationValue, @NonNull AppCompatTextView tvFuelConsumedLabel,
      @NonNull AppCompatTextView tvFuelConsumedValue, @NonNull AppCompatTextView tvSpeed,
      @NonNull AppCompatTextView tvVehicleNumber, @NonNull AppCompatTextView txtLocation,
      @NonNull View view1, @NonNull View view2, @NonNull View viewStatus,
      @NonNull View viewVehicleStatusRound) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.imgVehicle = imgVehicle;
    this.ivDistance = ivDistance;
    this.ivDuration = ivDuration;
    this.ivFuelConsumed = ivFuelConsumed;
    this.panelMain = panelMain;
    this.tvDateTime = tvDateTime;
    this.tvDistanceLabel = tvDistanceLabel;
    this.tvDistanceValue = tvDistanceValue;
    this.tvDurationLabel = tvDurationLabel;
    this.tvDurationValue = tvDurationValue;
    this.tvFuelConsumedLabel = tvFuelConsumedLabel;
    this.tvFuelConsumedValue = tvFuelConsumedValue;
    this.tvSpeed = tvSpeed;
    this.tvVehicleNumber = tvVehicleNumber;
    this.txtLocation = txtLocation;
    this.view1 = view1;
    this.view2 = view2;
    this.viewStatus = viewStatus;
    this.viewVehicleStatusRound = viewVehicleStatusRound;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the root gets no parent layout params and the caller
   * must add it to a container itself.
   */
  @NonNull
  public static LayVehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater builds layout params for it. attachToRoot is
    // always false so the returned view is the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.lay_vehicle_list, parent, false);
    // Attaching is done by hand here; a true flag needs a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayVehicleListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching and breaks out of this block on null. The break skips
    // the return and lands on the error path, with id still holding the failing value; the block
    // itself always ends in a return.
    missingId: {
      // Worked case: if the layout had no guideline1, this lookup succeeds, id becomes
      // R.id.guideline1, findViewById returns null, and the exception names guideline1; later
      // views are never searched.
      id = R.id.guideline;
      // findViewById searches rootView and its descendants. A view found under this id but of
      // another class fails the assignment with ClassCastException, not with the missing-view
      // error.
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.imgVehicle;
      ImageView imgVehicle = rootView.findViewById(id);
      if (imgVehicle == null) {
        break missingId;
      }

      id = R.id.ivDistance;
      AppCompatImageView ivDistance = rootView.findViewById(id);
      if (ivDistance == null) {
        break missingId;
      }

      id = R.id.ivDuration;
      AppCompatImageView ivDuration = rootView.findViewById(id);
      if (ivDuration == null) {
        break missingId;
      }

      id = R.id.ivFuelConsumed;
      AppCompatImageView ivFuelConsumed = rootView.findViewById(id);
      if (ivFuelConsumed == null) {
        break missingId;
      }

      // Ids mix snake_case (panel_main, tv_date_time, tv_speed) with camelCase, while every field
      // is camelCase; use the id spelling when matching fields to the layout.
      id = R.id.panel_main;
      ConstraintLayout panelMain = rootView.findViewById(id);
      if (panelMain == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      AppCompatTextView tvDateTime = rootView.findViewById(id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvDistanceLabel;
      AppCompatTextView tvDistanceLabel = rootView.findViewById(id);
      if (tvDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tvDistanceValue;
      AppCompatTextView tvDistanceValue = rootView.findViewById(id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tvDurationLabel;
      AppCompatTextView tvDurationLabel = rootView.findViewById(id);
      if (tvDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvDurationValue;
      AppCompatTextView tvDurationValue = rootView.findViewById(id);
      if (tvDurationValue == null) {
        break missingId;
      }

      id = R.id.tvFuelConsumedLabel;
      AppCompatTextView tvFuelConsumedLabel = rootView.findViewById(id);
      if (tvFuelConsumedLabel == null) {
        break missingId;
      }

      id = R.id.tvFuelConsumedValue;
      AppCompatTextView tvFuelConsumedValue = rootView.findViewById(id);
      if (tvFuelConsumedValue == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      AppCompatTextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvVehicleNumber;
      AppCompatTextView tvVehicleNumber = rootView.findViewById(id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      id = R.id.txtLocation;
      AppCompatTextView txtLocation = rootView.findViewById(id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      View viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      id = R.id.viewVehicleStatusRound;
      View viewVehicleStatusRound = rootView.findViewById(id);
      if (viewVehicleStatusRound == null) {
        break missingId;
      }

      // rootView is cast to CardView only after all lookups succeed; a root of another class
      // throws ClassCastException here.
      return new LayVehicleListBinding((CardView) rootView, guideline, guideline1, imgVehicle,
          ivDistance, ivDuration, ivFuelConsumed, panelMain, tvDateTime, tvDistanceLabel,
          tvDistanceValue, tvDurationLabel, tvDurationValue, tvFuelConsumedLabel,
          tvFuelConsumedValue, tvSpeed, tvVehicleNumber, txtLocation, view1, view2, viewStatus,
          viewVehicleStatusRound);
    }
    // getResourceName turns the integer id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
