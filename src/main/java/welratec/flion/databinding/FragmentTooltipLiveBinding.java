/*
 * Binds the fragment_tooltip_live layout, a LinearLayout root, to typed fields. These cover five
 * TooltipRow rows, the odometer and work-hour icons, labels, values and anchor views, and the
 * work-hour row container. inflate inflates the layout and passes its root to bind. bind searches
 * the tree for the fourteen ids in a fixed order, breaks out at the first one missing and throws
 * an exception naming it. Only when all fourteen are found does it call the private constructor,
 * so every field of the returned object points at a view in the root's tree.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;
import welratec.flion.widget.TooltipRow;

public final class FragmentTooltipLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TooltipRow alertRow;

  @NonNull
  public final TooltipRow driverRow;

  @NonNull
  public final TooltipRow fuelRow;

  @NonNull
  public final AppCompatImageView ivOdometerIcon;

  @NonNull
  public final AppCompatImageView ivWorkHourIcon;

  @NonNull
  public final TooltipRow nearByRow;

  /**
   * Typed as a plain View, so the layout may use any view class under this id; bind only checks
   * that the id exists.
   */
  @NonNull
  public final View odometerLineAnchor;

  @NonNull
  public final TooltipRow streetViewRow;

  @NonNull
  public final AppCompatTextView tvOdometer;

  @NonNull
  public final AppCompatTextView tvOdometerLabel;

  @NonNull
  public final AppCompatTextView tvWorkHour;

  @NonNull
  public final AppCompatTextView tvWorkHourLabel;

  @NonNull
  public final View workHourLineAnchor;

  /**
   * Typed as RelativeLayout, unlike the plain View anchors. A view of another class under
   * R.id.workHourRow makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout workHourRow;

  /**
   * Private: bind is the only caller, and it passes the views in the same order as the fields.
   */
  private FragmentTooltipLiveBinding(@NonNull LinearLayout rootView,
      @NonNull TooltipRow alertRow, @NonNull TooltipRow driverRow,
      @NonNull TooltipRow fuelRow, @NonNull AppCompatImageView ivOdometerIcon,
      @NonNull AppCompatImageView ivWorkHourIcon, @NonNull TooltipRow nearByRow,
      @NonNull View odometerLineAnchor, @NonNull TooltipRow streetViewRow,
      @NonNull AppCompatTextView tvOdometer, @NonNull AppCompatTextView tvOdometerLabel,
      @NonNull AppCompatTextView tvWorkHour, @NonNull AppCompatTextView tvWorkHourLabel,
      @NonNull View workHourLineAnchor, @NonNull RelativeLayout workHourRow) {
    this.rootView = rootView;
    this.alertRow = alertRow;
    this.driverRow = driverRow;
    this.fuelRow = fuelRow;
    this.ivOdometerIcon = ivOdometerIcon;
    this.ivWorkHourIcon = ivWorkHourIcon;
    this.nearByRow = nearByRow;
    this.odometerLineAnchor = odometerLineAnchor;
    this.streetViewRow = streetViewRow;
    this.tvOdometer = tvOdometer;
    this.tvOdometerLabel = tvOdometerLabel;
    this.tvWorkHour = tvWorkHour;
    this.tvWorkHourLabel = tvWorkHourLabel;
    this.workHourLineAnchor = workHourLineAnchor;
    this.workHourRow = workHourRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTooltipLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTooltipLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters. Attaching is left to the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tooltip_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTooltipLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      // Lookups run in declaration order, so this order decides which id the exception names when
      // several views are missing.
      id = R.id.alertRow;
      TooltipRow alertRow = rootView.findViewById(id);
      if (alertRow == null) {
        break missingId;
      }

      id = R.id.driverRow;
      TooltipRow driverRow = rootView.findViewById(id);
      if (driverRow == null) {
        break missingId;
      }

      id = R.id.fuelRow;
      TooltipRow fuelRow = rootView.findViewById(id);
      if (fuelRow == null) {
        break missingId;
      }

      id = R.id.ivOdometerIcon;
      AppCompatImageView ivOdometerIcon = rootView.findViewById(id);
      if (ivOdometerIcon == null) {
        break missingId;
      }

      id = R.id.ivWorkHourIcon;
      AppCompatImageView ivWorkHourIcon = rootView.findViewById(id);
      if (ivWorkHourIcon == null) {
        break missingId;
      }

      id = R.id.nearByRow;
      TooltipRow nearByRow = rootView.findViewById(id);
      if (nearByRow == null) {
        break missingId;
      }

      id = R.id.odometerLineAnchor;
      // Any view class is accepted here; only a null result stops binding.
      View odometerLineAnchor = rootView.findViewById(id);
      if (odometerLineAnchor == null) {
        break missingId;
      }

      id = R.id.streetViewRow;
      TooltipRow streetViewRow = rootView.findViewById(id);
      if (streetViewRow == null) {
        break missingId;
      }

      id = R.id.tvOdometer;
      AppCompatTextView tvOdometer = rootView.findViewById(id);
      if (tvOdometer == null) {
        break missingId;
      }

      id = R.id.tvOdometerLabel;
      AppCompatTextView tvOdometerLabel = rootView.findViewById(id);
      if (tvOdometerLabel == null) {
        break missingId;
      }

      id = R.id.tvWorkHour;
      AppCompatTextView tvWorkHour = rootView.findViewById(id);
      if (tvWorkHour == null) {
        break missingId;
      }

      id = R.id.tvWorkHourLabel;
      AppCompatTextView tvWorkHourLabel = rootView.findViewById(id);
      if (tvWorkHourLabel == null) {
        break missingId;
      }

      id = R.id.workHourLineAnchor;
      View workHourLineAnchor = rootView.findViewById(id);
      if (workHourLineAnchor == null) {
        break missingId;
      }

      id = R.id.workHourRow;
      RelativeLayout workHourRow = rootView.findViewById(id);
      if (workHourRow == null) {
        break missingId;
      }

      // Reached after all fourteen lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentTooltipLiveBinding((LinearLayout) rootView, alertRow, driverRow, fuelRow,
          ivOdometerIcon, ivWorkHourIcon, nearByRow, odometerLineAnchor, streetViewRow, tvOdometer,
          tvOdometerLabel, tvWorkHour, tvWorkHourLabel, workHourLineAnchor, workHourRow);
    }
    // id holds the failing lookup's id. For example, with R.id.tvWorkHour absent but every earlier
    // id present, the message ends with that id's resource name, and later ids such as workHourRow
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
