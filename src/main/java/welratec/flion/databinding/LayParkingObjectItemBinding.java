/*
 * Inflates or wraps the lay_parking_object_item layout and exposes eight child views under a
 * ConstraintLayout root, among them a SwitchCompat, an image view, two text views and two plain
 * Views. inflate passes the layout root to bind, which finds every child by id in field order. It
 * builds the binding through the private constructor only when no child is missing.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayParkingObjectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bgBlink and view2 are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View bgBlink;

  @NonNull
  public final ConstraintLayout cdView;

  @NonNull
  public final AppCompatImageView ivObject;

  @NonNull
  public final LinearLayout lay;

  @NonNull
  public final SwitchCompat swPark;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvObjectNo;

  @NonNull
  public final View view2;

  private LayParkingObjectItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bgBlink,
      @NonNull ConstraintLayout cdView, @NonNull AppCompatImageView ivObject,
      @NonNull LinearLayout lay, @NonNull SwitchCompat swPark, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvObjectNo, @NonNull View view2) {
    this.rootView = rootView;
    this.bgBlink = bgBlink;
    this.cdView = cdView;
    this.ivObject = ivObject;
    this.lay = lay;
    this.swPark = swPark;
    this.tvAddress = tvAddress;
    this.tvObjectNo = tvObjectNo;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayParkingObjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from inflation, so its layout_
    // attributes take effect only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayParkingObjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. Attaching afterwards with
    // addView lets bind work on that root while parent still supplies the layout params.
    View root = inflater.inflate(R.layout.lay_parking_object_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayParkingObjectItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The eight lookups share one exit. For example, if swPark is absent, the first four succeed,
    // the block breaks with id equal to R.id.swPark, and tvAddress, tvObjectNo and view2 are never
    // searched.
    missingId: {
      id = R.id.bgBlink;
      View bgBlink = rootView.findViewById(id);
      if (bgBlink == null) {
        break missingId;
      }

      id = R.id.cdView;
      ConstraintLayout cdView = rootView.findViewById(id);
      if (cdView == null) {
        break missingId;
      }

      id = R.id.ivObject;
      AppCompatImageView ivObject = rootView.findViewById(id);
      if (ivObject == null) {
        break missingId;
      }

      id = R.id.lay;
      LinearLayout lay = rootView.findViewById(id);
      if (lay == null) {
        break missingId;
      }

      id = R.id.swPark;
      SwitchCompat swPark = rootView.findViewById(id);
      if (swPark == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvObjectNo;
      AppCompatTextView tvObjectNo = rootView.findViewById(id);
      if (tvObjectNo == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      return new LayParkingObjectItemBinding((ConstraintLayout) rootView, bgBlink, cdView, ivObject,
          lay, swPark, tvAddress, tvObjectNo, view2);
    }
    // getResourceName converts the integer id to its package:type/entry name for the message, so a
    // missing view shows up as this NullPointerException rather than as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
