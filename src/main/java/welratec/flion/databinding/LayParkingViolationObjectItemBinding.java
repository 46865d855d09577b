/*
 * Binds the lay_parking_violation_object_item layout to typed references. inflate parses the
 * layout and hands its root to bind. bind looks up the image and text children by id and wraps
 * them with the root. bind can also take a root that is already inflated. If either child is
 * absent, bind throws instead of returning a partial object.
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
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayParkingViolationObjectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivParking;

  @NonNull
  public final AppCompatTextView tvObjectNo;

  private LayParkingViolationObjectItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivParking, @NonNull AppCompatTextView tvObjectNo) {
    this.rootView = rootView;
    this.ivParking = ivParking;
    this.tvObjectNo = tvObjectNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayParkingViolationObjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayParkingViolationObjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is left to the
    // next step, so the root is added at most once.
    View root = inflater.inflate(R.layout.lay_parking_violation_object_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayParkingViolationObjectItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_parking;
      AppCompatImageView ivParking = (AppCompatImageView) rootView.findViewById(id);
      if (ivParking == null) {
        break missingId;
      }

      id = R.id.tv_object_no;
      AppCompatTextView tvObjectNo = (AppCompatTextView) rootView.findViewById(id);
      if (tvObjectNo == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new LayParkingViolationObjectItemBinding((LinearLayout) rootView, ivParking,
          tvObjectNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
