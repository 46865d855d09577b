/*
 * Binds the parking-violation layout, rooted at a ConstraintLayout, to typed fields: two AppCompat
 * buttons, a checkbox, an image view, a LinearLayout, a BaseRecyclerView and a text view. inflate
 * builds R.layout.activity_parking_violation and hands the tree to bind. bind looks up the seven
 * children by id in field order and either builds the binding through the private constructor or
 * throws NullPointerException naming the first id it could not find.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;
import welratec.flion.widget.BaseRecyclerView;

public final class ActivityParkingViolationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnExit;

  @NonNull
  public final AppCompatButton btnViewOnMap;

  @NonNull
  public final AppCompatCheckBox chkSound;

  @NonNull
  public final AppCompatImageView ivCarParking;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * Typed as the app's own BaseRecyclerView, so the view with this id must be that class or a
   * subclass; findViewById's generic result is cast on assignment and throws ClassCastException
   * otherwise.
   */
  @NonNull
  public final BaseRecyclerView rvViolationObject;

  @NonNull
  public final AppCompatTextView tvParkingViolation;

  /**
   * Private so that instances come only from bind, which has already rejected any null lookup; it
   * stores the references unchanged.
   */
  private ActivityParkingViolationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnExit, @NonNull AppCompatButton btnViewOnMap,
      @NonNull AppCompatCheckBox chkSound, @NonNull AppCompatImageView ivCarParking,
      @NonNull LinearLayout linearLayout3, @NonNull BaseRecyclerView rvViolationObject,
      @NonNull AppCompatTextView tvParkingViolation) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnViewOnMap = btnViewOnMap;
    this.chkSound = chkSound;
    this.ivCarParking = ivCarParking;
    this.linearLayout3 = linearLayout3;
    this.rvViolationObject = rvViolationObject;
    this.tvParkingViolation = tvParkingViolation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false; the caller must place getRoot() into a
   * container itself.
   */
  @NonNull
  public static ActivityParkingViolationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent shapes the root's layout params during inflation but is attached to only when
   * attachToParent is true, and then it must be non-null.
   */
  @NonNull
  public static ActivityParkingViolationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_parking_violation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParkingViolationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // id changes before each lookup, so if chk_sound and tv_parking_violation are both absent, the
    // break happens at chk_sound and only that id is reported.
    missingId: {
      id = R.id.btn_exit;
      AppCompatButton btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_view_on_map;
      AppCompatButton btnViewOnMap = rootView.findViewById(id);
      if (btnViewOnMap == null) {
        break missingId;
      }

      id = R.id.chk_sound;
      AppCompatCheckBox chkSound = rootView.findViewById(id);
      if (chkSound == null) {
        break missingId;
      }

      id = R.id.iv_car_parking;
      AppCompatImageView ivCarParking = rootView.findViewById(id);
      if (ivCarParking == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.rv_violation_object;
      BaseRecyclerView rvViolationObject = rootView.findViewById(id);
      if (rvViolationObject == null) {
        break missingId;
      }

      id = R.id.tv_parking_violation;
      AppCompatTextView tvParkingViolation = rootView.findViewById(id);
      if (tvParkingViolation == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root is cast to ConstraintLayout here,
      // and a root of any other type throws ClassCastException.
      return new ActivityParkingViolationBinding((ConstraintLayout) rootView, btnExit,
          btnViewOnMap, chkSound, ivCarParking, linearLayout3, rvViolationObject,
          tvParkingViolation);
    }
    // The failing id becomes its full resource name, so a missing rv_violation_object yields a
    // message ending in id/rv_violation_object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
