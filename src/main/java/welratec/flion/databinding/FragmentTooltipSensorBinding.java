/*
 * Binds the views of the fragment_tooltip_sensor layout, whose root is a LinearLayout, to typed
 * final fields so callers can reach each sensor row without their own lookups. Both inflate
 * overloads end in bind, and bind can also be called on a view tree that is already inflated. bind
 * looks up 32 IDs under the root in a fixed order and hands the results to the private
 * constructor. Fields are set once there and never reassigned, so a binding stays tied to the tree
 * it was built from. If any ID is absent, no binding is made and a NullPointerException names the
 * first missing ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;
import welratec.flion.widget.TooltipRow;

/**
 * Holds the root plus one public field per required view. The constructor is private, so instances
 * come only from bind, which guarantees that every field is non-null.
 */
public final class FragmentTooltipSensorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TooltipRow altitudeRow;

  @NonNull
  public final TooltipRow angleRow;

  @NonNull
  public final TooltipRow areaCodeRow;

  /**
   * Unlike most rows here this is a plain ConstraintLayout, so callers get only the
   * ConstraintLayout API on it, not TooltipRow's.
   */
  @NonNull
  public final ConstraintLayout batteryRow;

  @NonNull
  public final TooltipRow cellIdRow;

  @NonNull
  public final TooltipRow cellProviderPortRow;

  @NonNull
  public final TooltipRow cellProviderRow;

  @NonNull
  public final TooltipRow door1Row;

  @NonNull
  public final TooltipRow door2Row;

  @NonNull
  public final TooltipRow door3Row;

  @NonNull
  public final TooltipRow door4Row;

  @NonNull
  public final TooltipRow externalPowerRow;

  /**
   * A ConstraintLayout Group passes its visibility on to the views it references, so toggling this
   * field shows or hides that whole set together.
   */
  @NonNull
  public final Group groupBatteryPercentage;

  @NonNull
  public final Group groupBatteryVoltage;

  @NonNull
  public final TooltipRow gsmRow;

  @NonNull
  public final TooltipRow hDopRow;

  @NonNull
  public final TooltipRow humidityRow;

  @NonNull
  public final AppCompatImageView ivBattery;

  @NonNull
  public final TooltipRow movementRow;

  @NonNull
  public final TooltipRow networkModeRow;

  @NonNull
  public final TooltipRow oilPressureRow;

  @NonNull
  public final TooltipRow pDopRow;

  @NonNull
  public final TooltipRow rpmRow;

  @NonNull
  public final TooltipRow satelliteRow;

  @NonNull
  public final TooltipRow seatBeltRow;

  @NonNull
  public final TooltipRow sleepModeRow;

  @NonNull
  public final AppCompatTextView tvBatteryLabel;

  @NonNull
  public final AppCompatTextView tvBatteryPercentage;

  @NonNull
  public final AppCompatTextView tvBatteryPercentageLabel;

  @NonNull
  public final AppCompatTextView tvInternalBatteryVoltage;

  @NonNull
  public final AppCompatTextView tvInternalBatteryVoltageLabel;

  /**
   * Typed as plain View, so only the generic View API is available without a cast.
   */
  @NonNull
  public final View viewRunningDuration;

  /**
   * Arguments are positional and many share a type. A swap between two TooltipRow parameters here
   * or at the call in bind still compiles but wires the wrong view into a field, so keep both
   * lists in the same order.
   */
  private FragmentTooltipSensorBinding(@NonNull LinearLayout rootView,
      @NonNull TooltipRow altitudeRow, @NonNull TooltipRow angleRow, @NonNull TooltipRow areaCodeRow,
      @NonNull ConstraintLayout batteryRow, @NonNull TooltipRow cellIdRow,
      @NonNull TooltipRow cellProviderPortRow, @NonNull TooltipRow cellProviderRow,
      @NonNull TooltipRow door1Row, @NonNull TooltipRow door2Row, @NonNull TooltipRow door3Row,
      @NonNull TooltipRow door4Row, @NonNull TooltipRow externalPowerRow,
      @NonNull Group groupBatteryPercentage, @NonNull Group groupBatteryVoltage,
      @NonNull TooltipRow gsmRow, @NonNull TooltipRow hDopRow, @NonNull TooltipRow humidityRow,
      @NonNull AppCompatImageView ivBattery, @NonNull TooltipRow movementRow,
      @NonNull TooltipRow networkModeRow, @NonNull TooltipRow oilPressureRow,
      @NonNull TooltipRow pDopRow, @NonNull TooltipRow rpmRow, @NonNull TooltipRow satelliteRow,
      @NonNull TooltipRow seatBeltRow, @NonNull TooltipRow sleepModeRow,
      @NonNull AppCompatTextView tvBatteryLabel, @NonNull AppCompatTextView tvBatteryPercentage,
      @NonNull AppCompatTextView tvBatteryPercentageLabel,
      @NonNull AppCompatTextView tvInternalBatteryVoltage,
      @NonNull AppCompatTextView tvInternalBatteryVoltageLabel, @NonNull View viewRunningDuration) {
    this.rootView = rootView;
    this.altitudeRow = altitudeRow;
    this.angleRow = angleRow;
    this.areaCodeRow = areaCodeRow;
    this.batteryRow = batteryRow;
    this.cellIdRow = cellIdRow;
    this.cellProviderPortRow = cellProviderPortRow;
    this.cellProviderRow = cellProviderRow;
    this.door1Row = door1Row;
    this.door2Row = door2Row;
    this.door3Row = door3Row;
    this.door4Row = door4Row;
    this.externalPowerRow = externalPowerRow;
    this.groupBatteryPercentage = groupBatteryPercentage;
    this.groupBatteryVoltage = groupBatteryVoltage;
    this.gsmRow = gsmRow;
    this.hDopRow = hDopRow;
    this.humidityRow = humidityRow;
    this.ivBattery = ivBattery;
    this.movementRow = movementRow;
    this.networkModeRow = networkModeRow;
    this.oilPressureRow = oilPressureRow;
    this.pDopRow = pDopRow;
    this.rpmRow = rpmRow;
    this.satelliteRow = satelliteRow;
    this.seatBeltRow = seatBeltRow;
    this.sleepModeRow = sleepModeRow;
    this.tvBatteryLabel = tvBatteryLabel;
    this.tvBatteryPercentage = tvBatteryPercentage;
    this.tvBatteryPercentageLabel = tvBatteryPercentageLabel;
    this.tvInternalBatteryVoltage = tvInternalBatteryVoltage;
    this.tvInternalBatteryVoltageLabel = tvInternalBatteryVoltageLabel;
    this.viewRunningDuration = viewRunningDuration;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, matching the type that bind casts the
   * root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater cannot build LayoutParams from the root's layout_
   * attributes. Use the three-argument form when the future parent is known.
   */
  @NonNull
  public static FragmentTooltipSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. With
   * false, parent only supplies layout parameters.
   */
  @NonNull
  public static FragmentTooltipSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than
    // parent. That is the view bind expects, while parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_tooltip_sensor, parent, false);
    // Attaching by hand after inflation keeps the root returned above, instead of the parent, for
    // bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required view missing from the inflated tree makes bind throw, so no half-filled binding
    // escapes.
    return bind(root);
  }

  /**
   * Expects the root of fragment_tooltip_sensor. findViewById searches rootView and all its
   * descendants, and the first null result ends the search. For example, if door2Row is absent,
   * door1Row and the rows before it are found, the door2Row lookup returns null, and door3Row
   * onward are never looked up.
   */
  @NonNull
  public static FragmentTooltipSensorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the ID that failed.
    missingId: {
      id = R.id.altitudeRow;
      TooltipRow altitudeRow = rootView.findViewById(id);
      if (altitudeRow == null) {
        break missingId;
      }

      id = R.id.angleRow;
      TooltipRow angleRow = rootView.findViewById(id);
      if (angleRow == null) {
        break missingId;
      }

      id = R.id.areaCodeRow;
      TooltipRow areaCodeRow = rootView.findViewById(id);
      if (areaCodeRow == null) {
        break missingId;
      }

      id = R.id.batteryRow;
      ConstraintLayout batteryRow = rootView.findViewById(id);
      if (batteryRow == null) {
        break missingId;
      }

      id = R.id.cellIdRow;
      TooltipRow cellIdRow = rootView.findViewById(id);
      if (cellIdRow == null) {
        break missingId;
      }

      id = R.id.cellProviderPortRow;
      TooltipRow cellProviderPortRow = rootView.findViewById(id);
      if (cellProviderPortRow == null) {
        break missingId;
      }

      id = R.id.cellProviderRow;
      TooltipRow cellProviderRow = rootView.findViewById(id);
      if (cellProviderRow == null) {
        break missingId;
      }

      id = R.id.door1Row;
      TooltipRow door1Row = rootView.findViewById(id);
      if (door1Row == null) {
        break missingId;
      }

      id = R.id.door2Row;
      TooltipRow door2Row = rootView.findViewById(id);
      if (door2Row == null) {
        break missingId;
      }

      id = R.id.door3Row;
      TooltipRow door3Row = rootView.findViewById(id);
      if (door3Row == null) {
        break missingId;
      }

      id = R.id.door4Row;
      TooltipRow door4Row = rootView.findViewById(id);
      if (door4Row == null) {
        break missingId;
      }

      id = R.id.externalPowerRow;
      TooltipRow externalPowerRow = rootView.findViewById(id);
      if (externalPowerRow == null) {
        break missingId;
      }

      id = R.id.groupBatteryPercentage;
      Group groupBatteryPercentage = rootView.findViewById(id);
      if (groupBatteryPercentage == null) {
        break missingId;
      }

      id = R.id.groupBatteryVoltage;
      Group groupBatteryVoltage = rootView.findViewById(id);
      if (groupBatteryVoltage == null) {
        break missingId;
      }

      id = R.id.gsmRow;
      TooltipRow gsmRow = rootView.findViewById(id);
      if (gsmRow == null) {
        break missingId;
      }

      id = R.id.hDopRow;
      TooltipRow hDopRow = rootView.findViewById(id);
      if (hDopRow == null) {
        break missingId;
      }

      id = R.id.humidityRow;
      TooltipRow humidityRow = rootView.findViewById(id);
      if (humidityRow == null) {
        break missingId;
      }

      id = R.id.ivBattery;
      AppCompatImageView ivBattery = rootView.findViewById(id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.movementRow;
      TooltipRow movementRow = rootView.findViewById(id);
      if (movementRow == null) {
        break missingId;
      }

      id = R.id.networkModeRow;
      TooltipRow networkModeRow = rootView.findViewById(id);
      if (networkModeRow == null) {
        break missingId;
      }

      id = R.id.oilPressureRow;
      TooltipRow oilPressureRow = rootView.findViewById(id);
      if (oilPressureRow == null) {
        break missingId;
      }

      id = R.id.pDopRow;
      TooltipRow pDopRow = rootView.findViewById(id);
      if (pDopRow == null) {
        break missingId;
      }

      id = R.id.rpmRow;
      TooltipRow rpmRow = rootView.findViewById(id);
      if (rpmRow == null) {
        break missingId;
      }

      id = R.id.satelliteRow;
      TooltipRow satelliteRow = rootView.findViewById(id);
      if (satelliteRow == null) {
        break missingId;
      }

      id = R.id.seatBeltRow;
      TooltipRow seatBeltRow = rootView.findViewById(id);
      if (seatBeltRow == null) {
        break missingId;
      }

      id = R.id.sleepModeRow;
      TooltipRow sleepModeRow = rootView.findViewById(id);
      if (sleepModeRow == null) {
        break missingId;
      }

      id = R.id.tvBatteryLabel;
      AppCompatTextView tvBatteryLabel = rootView.findViewById(id);
      if (tvBatteryLabel == null) {
        break missingId;
      }

      id = R.id.tvBatteryPercentage;
      AppCompatTextView tvBatteryPercentage = rootView.findViewById(id);
      if (tvBatteryPercentage == null) {
        break missingId;
      }

      id = R.id.tvBatteryPercentageLabel;
      AppCompatTextView tvBatteryPercentageLabel = rootView.findViewById(id);
      if (tvBatteryPercentageLabel == null) {
        break missingId;
      }

      id = R.id.tvInternalBatteryVoltage;
      AppCompatTextView tvInternalBatteryVoltage = rootView.findViewById(id);
      if (tvInternalBatteryVoltage == null) {
        break missingId;
      }

      id = R.id.tvInternalBatteryVoltageLabel;
      AppCompatTextView tvInternalBatteryVoltageLabel = rootView.findViewById(id);
      if (tvInternalBatteryVoltageLabel == null) {
        break missingId;
      }

      id = R.id.viewRunningDuration;
      View viewRunningDuration = rootView.findViewById(id);
      if (viewRunningDuration == null) {
        break missingId;
      }

      // Reached only after all 32 lookups succeed. The cast throws ClassCastException if the
      // caller passed a root that is not a LinearLayout.
      return new FragmentTooltipSensorBinding((LinearLayout) rootView, altitudeRow, angleRow,
          areaCodeRow, batteryRow, cellIdRow, cellProviderPortRow, cellProviderRow, door1Row,
          door2Row, door3Row, door4Row, externalPowerRow, groupBatteryPercentage,
          groupBatteryVoltage, gsmRow, hDopRow, humidityRow, ivBattery, movementRow, networkModeRow,
          oilPressureRow, pDopRow, rpmRow, satelliteRow, seatBeltRow, sleepModeRow, tvBatteryLabel,
          tvBatteryPercentage, tvBatteryPercentageLabel, tvInternalBatteryVoltage,
          tvInternalBatteryVoltageLabel, viewRunningDuration);
    }
    // getResourceName turns the numeric ID into its "package:id/entry" name, so the message reads
    // like "…:id/door2Row" instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, the same exception a later null
    // dereference would raise, but thrown here before any field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
