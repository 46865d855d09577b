/*
 * Binds the lay_external_low_battery layout, a ConstraintLayout holding a masked edit text, a
 * constraint Group, a Guideline, a ReportDetailRadioButton and an AsteriskTextView. Either inflate
 * overload creates the root and passes it to bind. bind fetches the five children by id in a fixed
 * order and builds the binding only if every one is found; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.welratec.report.detail.componentes.ReportDetailRadioButton;
import com.vicmikhailau.maskededittext.MaskedEditText;

import welratec.flion.R;
import welratec.flion.widget.AsteriskTextView;

public final class LayExternalLowBatteryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaskedEditText etLowExtrlBtryValue;

  /**
   * A ConstraintLayout Group, whose visibility setting is applied to the views it references in
   * the layout.
   */
  @NonNull
  public final Group groupLowExtrnlBatryVoltage;

  /**
   * A Guideline is a zero-size helper for positioning other views, yet bind still requires it like
   * any other child.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ReportDetailRadioButton rdRbLowExtrlBtryBasedOn;

  @NonNull
  public final AsteriskTextView tvLowExtrlBtryValue;

  private LayExternalLowBatteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaskedEditText etLowExtrlBtryValue, @NonNull Group groupLowExtrnlBatryVoltage,
      @NonNull Guideline guideline, @NonNull ReportDetailRadioButton rdRbLowExtrlBtryBasedOn,
      @NonNull AsteriskTextView tvLowExtrlBtryValue) {
    this.rootView = rootView;
    this.etLowExtrlBtryValue = etLowExtrlBtryValue;
    this.groupLowExtrnlBatryVoltage = groupLowExtrnlBatryVoltage;
    this.guideline = guideline;
    this.rdRbLowExtrlBtryBasedOn = rdRbLowExtrlBtryBasedOn;
    this.tvLowExtrlBtryValue = tvLowExtrlBtryValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayExternalLowBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayExternalLowBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the ConstraintLayout itself is returned; when attachToParent is true
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.lay_external_low_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayExternalLowBatteryBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported.
    int id;
    // Lookups run edit text, group, guideline, radio button, text view; if the first two are found
    // and the guideline is not, id still holds R.id.guideline at the break and the message names
    // it.
    missingId: {
      id = R.id.etLowExtrlBtryValue;
      MaskedEditText etLowExtrlBtryValue = rootView.findViewById(id);
      if (etLowExtrlBtryValue == null) {
        break missingId;
      }

      id = R.id.groupLowExtrnlBatryVoltage;
      Group groupLowExtrnlBatryVoltage = rootView.findViewById(id);
      if (groupLowExtrnlBatryVoltage == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.rdRbLowExtrlBtryBasedOn;
      ReportDetailRadioButton rdRbLowExtrlBtryBasedOn = rootView.findViewById(id);
      if (rdRbLowExtrlBtryBasedOn == null) {
        break missingId;
      }

      id = R.id.tvLowExtrlBtryValue;
      AsteriskTextView tvLowExtrlBtryValue = rootView.findViewById(id);
      if (tvLowExtrlBtryValue == null) {
        break missingId;
      }

      // The children are all known non-null here; casting the root throws ClassCastException if it
      // is not a ConstraintLayout.
      return new LayExternalLowBatteryBinding((ConstraintLayout) rootView, etLowExtrlBtryValue,
          groupLowExtrnlBatryVoltage, guideline, rdRbLowExtrlBtryBasedOn, tvLowExtrlBtryValue);
    }
    // Converts the last stored id into its package:type/entry form; an id unknown to the resources
    // makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
