/*
 * Binds the views of the lay_configuration_reseller layout to typed fields: eight edit fields, two
 * spinners with their panels, and eight text views. Both inflate overloads end in bind, which can
 * also be called on a root inflated elsewhere. bind looks up every view by id in a fixed order. It
 * builds the instance only once all twenty are found, so a binding never holds a null field. The
 * root must be a ConstraintLayout, because bind casts it to one.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;
import welratec.flion.widget.AsteriskTextView;
import welratec.flion.widget.PasswordEditText;

/**
 * Instances are immutable holders: every field is final and is set once by the private
 * constructor, which only bind calls.
 */
public final class LayConfigurationResellerBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout so getRoot can return the concrete type rather than
   * a plain View.
   */
  private final ConstraintLayout rootView;

  public final PasswordEditText edCity;

  public final PasswordEditText edContactPerson;

  public final PasswordEditText edHelpdeskEmail;

  public final AppCompatEditText edHelpdeskTelephone;

  public final AppCompatEditText edMaxVehicle;

  public final PasswordEditText edName;

  public final PasswordEditText edStreet1;

  public final PasswordEditText edStreet2;

  public final LinearLayout panelCountry;

  public final LinearLayout panelState;

  public final AppCompatSpinner spCountry;

  public final AppCompatSpinner spState;

  public final AppCompatTextView tvCity;

  public final AsteriskTextView tvContactPerson;

  public final AppCompatTextView tvHelpdeskEmail;

  public final AsteriskTextView tvHelpdeskTelephoneNum;

  public final AsteriskTextView tvMaxVehicle;

  public final AsteriskTextView tvName;

  public final AppCompatTextView tvStreet1;

  public final AppCompatTextView tvStreet2;

  /**
   * Takes the views that bind has already checked as non-null and stores them unchanged; it does
   * no lookups or checks of its own.
   */
  private LayConfigurationResellerBinding(ConstraintLayout rootView, PasswordEditText edCity,
      PasswordEditText edContactPerson, PasswordEditText edHelpdeskEmail,
      AppCompatEditText edHelpdeskTelephone, AppCompatEditText edMaxVehicle, PasswordEditText edName,
      PasswordEditText edStreet1, PasswordEditText edStreet2, LinearLayout panelCountry,
      LinearLayout panelState, AppCompatSpinner spCountry, AppCompatSpinner spState,
      AppCompatTextView tvCity, AsteriskTextView tvContactPerson, AppCompatTextView tvHelpdeskEmail,
      AsteriskTextView tvHelpdeskTelephoneNum, AsteriskTextView tvMaxVehicle,
      AsteriskTextView tvName, AppCompatTextView tvStreet1, AppCompatTextView tvStreet2) {
    this.rootView = rootView;
    this.edCity = edCity;
    this.edContactPerson = edContactPerson;
    this.edHelpdeskEmail = edHelpdeskEmail;
    this.edHelpdeskTelephone = edHelpdeskTelephone;
    this.edMaxVehicle = edMaxVehicle;
    this.edName = edName;
    this.edStreet1 = edStreet1;
    this.edStreet2 = edStreet2;
    this.panelCountry = panelCountry;
    this.panelState = panelState;
    this.spCountry = spCountry;
    this.spState = spState;
    this.tvCity = tvCity;
    this.tvContactPerson = tvContactPerson;
    this.tvHelpdeskEmail = tvHelpdeskEmail;
    this.tvHelpdeskTelephoneNum = tvHelpdeskTelephoneNum;
    this.tvMaxVehicle = tvMaxVehicle;
    this.tvName = tvName;
    this.tvStreet1 = tvStreet1;
    this.tvStreet2 = tvStreet2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container until the caller adds it somewhere.
   */
  public static LayConfigurationResellerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayConfigurationResellerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than the parent; the parent is still passed so it can supply layout parameters.
    // Attaching is then done by hand with addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lay_configuration_reseller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookup as a direct bind call, so a layout lacking any required id fails here
    // with the exception from bind.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each id. The local id always holds the id of the
   * lookup being tried, so when one returns null, the break leaves it pointing at that view.
   */
  public static LayConfigurationResellerBinding bind(View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.edCity;
      PasswordEditText edCity = rootView.findViewById(id);
      if (edCity == null) {
        break missingId;
      }

      id = R.id.edContactPerson;
      PasswordEditText edContactPerson = rootView.findViewById(id);
      if (edContactPerson == null) {
        break missingId;
      }

      id = R.id.edHelpdeskEmail;
      PasswordEditText edHelpdeskEmail = rootView.findViewById(id);
      if (edHelpdeskEmail == null) {
        break missingId;
      }

      id = R.id.edHelpdeskTelephone;
      AppCompatEditText edHelpdeskTelephone = rootView.findViewById(id);
      if (edHelpdeskTelephone == null) {
        break missingId;
      }

      id = R.id.edMaxVehicle;
      AppCompatEditText edMaxVehicle = rootView.findViewById(id);
      if (edMaxVehicle == null) {
        break missingId;
      }

      id = R.id.edName;
      PasswordEditText edName = rootView.findViewById(id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.edStreet1;
      PasswordEditText edStreet1 = rootView.findViewById(id);
      if (edStreet1 == null) {
        break missingId;
      }

      id = R.id.edStreet2;
      PasswordEditText edStreet2 = rootView.findViewById(id);
      if (edStreet2 == null) {
        break missingId;
      }

      id = R.id.panelCountry;
      LinearLayout panelCountry = rootView.findViewById(id);
      if (panelCountry == null) {
        break missingId;
      }

      id = R.id.panelState;
      LinearLayout panelState = rootView.findViewById(id);
      if (panelState == null) {
        break missingId;
      }

      id = R.id.spCountry;
      AppCompatSpinner spCountry = rootView.findViewById(id);
      if (spCountry == null) {
        break missingId;
      }

      id = R.id.spState;
      AppCompatSpinner spState = rootView.findViewById(id);
      if (spState == null) {
        break missingId;
      }

      id = R.id.tvCity;
      AppCompatTextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvContactPerson;
      AsteriskTextView tvContactPerson = rootView.findViewById(id);
      if (tvContactPerson == null) {
        break missingId;
      }

      id = R.id.tvHelpdeskEmail;
      AppCompatTextView tvHelpdeskEmail = rootView.findViewById(id);
      if (tvHelpdeskEmail == null) {
        break missingId;
      }

      id = R.id.tvHelpdeskTelephoneNum;
      AsteriskTextView tvHelpdeskTelephoneNum = rootView.findViewById(id);
      if (tvHelpdeskTelephoneNum == null) {
        break missingId;
      }

      id = R.id.tvMaxVehicle;
      AsteriskTextView tvMaxVehicle = rootView.findViewById(id);
      if (tvMaxVehicle == null) {
        break missingId;
      }

      id = R.id.tvName;
      AsteriskTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStreet1;
      AppCompatTextView tvStreet1 = rootView.findViewById(id);
      if (tvStreet1 == null) {
        break missingId;
      }

      id = R.id.tvStreet2;
      AppCompatTextView tvStreet2 = rootView.findViewById(id);
      if (tvStreet2 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout, but only after the lookups, so a missing view is reported
      // first.
      return new LayConfigurationResellerBinding((ConstraintLayout) rootView, edCity,
          edContactPerson, edHelpdeskEmail, edHelpdeskTelephone, edMaxVehicle, edName, edStreet1,
          edStreet2, panelCountry, panelState, spCountry, spState, tvCity, tvContactPerson,
          tvHelpdeskEmail, tvHelpdeskTelephoneNum, tvMaxVehicle, tvName, tvStreet1, tvStreet2);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // names the view; for example, it ends in id/edCity when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of bind or inflate never receive a partly
    // bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
