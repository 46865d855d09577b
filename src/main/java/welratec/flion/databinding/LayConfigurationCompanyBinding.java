/*
 * Gives direct typed references to the views of the lay_configuration_company layout: a
 * ConstraintLayout root and twenty children. These are five PasswordEditText and three
 * AppCompatEditText inputs, two AppCompatSpinners, two LinearLayout panels, and eight labels, four
 * of them AsteriskTextView and four AppCompatTextView. The inflate overloads inflate the layout
 * and pass its root to bind, which can also be called on a view already holding this layout. bind
 * finds every child in a fixed order before calling the private constructor, so a returned
 * instance has no null field. The fields resemble those of LayConfigurationBranchBinding, but some
 * share a name and not a type.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;
import welratec.flion.widget.AsteriskTextView;
import welratec.flion.widget.PasswordEditText;

public final class LayConfigurationCompanyBinding implements ViewBinding {
  /**
   * Reached through getRoot; bind sets it by casting the view it received, so the layout's top
   * element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PasswordEditText edCity;

  @NonNull
  public final PasswordEditText edContactPerson;

  /**
   * An AppCompatEditText, unlike the PasswordEditText inputs; its label's id is
   * tvHelpdeskTelephoneNum, so searching for one id name will not find the other.
   */
  @NonNull
  public final AppCompatEditText edHelpdeskTelephone;

  @NonNull
  public final AppCompatEditText edMaxVehicle;

  /**
   * Here edMobileNumber is an AppCompatEditText, while the branch binding declares a field of the
   * same name as PasswordEditText. Code that handles both bindings cannot treat these fields as
   * one type.
   */
  @NonNull
  public final AppCompatEditText edMobileNumber;

  @NonNull
  public final PasswordEditText edName;

  @NonNull
  public final PasswordEditText edStreet1;

  @NonNull
  public final PasswordEditText edStreet2;

  @NonNull
  public final LinearLayout panelCountry;

  @NonNull
  public final LinearLayout panelState;

  @NonNull
  public final AppCompatSpinner spCountry;

  @NonNull
  public final AppCompatSpinner spState;

  @NonNull
  public final AppCompatTextView tvCity;

  @NonNull
  public final AsteriskTextView tvContactPerson;

  /**
   * Label for edHelpdeskTelephone, with a "Num" suffix the input's id lacks; it is one of the four
   * AsteriskTextView labels, with tvContactPerson, tvMaxVehicle and tvName.
   */
  @NonNull
  public final AsteriskTextView tvHelpdeskTelephoneNum;

  @NonNull
  public final AsteriskTextView tvMaxVehicle;

  /**
   * An AppCompatTextView here, though the branch binding declares tvMobileNumber as
   * AsteriskTextView; the class must match whatever the layout uses, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvMobileNumber;

  @NonNull
  public final AsteriskTextView tvName;

  @NonNull
  public final AppCompatTextView tvStreet1;

  @NonNull
  public final AppCompatTextView tvStreet2;

  /**
   * Private, so bind is the only way to get an instance; the constructor stores references as
   * given and checks none of them.
   */
  private LayConfigurationCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull PasswordEditText edCity, @NonNull PasswordEditText edContactPerson,
      @NonNull AppCompatEditText edHelpdeskTelephone, @NonNull AppCompatEditText edMaxVehicle,
      @NonNull AppCompatEditText edMobileNumber, @NonNull PasswordEditText edName,
      @NonNull PasswordEditText edStreet1, @NonNull PasswordEditText edStreet2,
      @NonNull LinearLayout panelCountry, @NonNull LinearLayout panelState,
      @NonNull AppCompatSpinner spCountry, @NonNull AppCompatSpinner spState,
      @NonNull AppCompatTextView tvCity, @NonNull AsteriskTextView tvContactPerson,
      @NonNull AsteriskTextView tvHelpdeskTelephoneNum, @NonNull AsteriskTextView tvMaxVehicle,
      @NonNull AppCompatTextView tvMobileNumber, @NonNull AsteriskTextView tvName,
      @NonNull AppCompatTextView tvStreet1, @NonNull AppCompatTextView tvStreet2) {
    this.rootView = rootView;
    this.edCity = edCity;
    this.edContactPerson = edContactPerson;
    this.edHelpdeskTelephone = edHelpdeskTelephone;
    this.edMaxVehicle = edMaxVehicle;
    this.edMobileNumber = edMobileNumber;
    this.edName = edName;
    this.edStreet1 = edStreet1;
    this.edStreet2 = edStreet2;
    this.panelCountry = panelCountry;
    this.panelState = panelState;
    this.spCountry = spCountry;
    this.spState = spState;
    this.tvCity = tvCity;
    this.tvContactPerson = tvContactPerson;
    this.tvHelpdeskTelephoneNum = tvHelpdeskTelephoneNum;
    this.tvMaxVehicle = tvMaxVehicle;
    this.tvMobileNumber = tvMobileNumber;
    this.tvName = tvName;
    this.tvStreet1 = tvStreet1;
    this.tvStreet2 = tvStreet2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout cast in bind; after inflate with attachToParent true it is
    // already a child of that parent.
    return rootView;
  }

  @NonNull
  public static LayConfigurationCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no container layout params and is not attached, so
    // the caller must place getRoot() in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayConfigurationCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent only supplies layout params for the root. The
    // addView below does the attaching, which keeps the view handed to bind as the inflated root
    // and not the parent.
    View root = inflater.inflate(R.layout.lay_configuration_company, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayConfigurationCompanyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this labeled block with id naming that view. Only the first
    // missing view in the order written is reported, and later ones are never checked.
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

      // The first lookup typed AppCompatEditText; if the layout's view with this id is another
      // class, the assignment throws ClassCastException instead of breaking out.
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

      id = R.id.edMobileNumber;
      AppCompatEditText edMobileNumber = rootView.findViewById(id);
      if (edMobileNumber == null) {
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

      id = R.id.tvMobileNumber;
      AppCompatTextView tvMobileNumber = rootView.findViewById(id);
      if (tvMobileNumber == null) {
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

      // The bound view must itself be a ConstraintLayout, or this cast throws ClassCastException
      // after all twenty children were found.
      return new LayConfigurationCompanyBinding((ConstraintLayout) rootView, edCity,
          edContactPerson, edHelpdeskTelephone, edMaxVehicle, edMobileNumber, edName, edStreet1,
          edStreet2, panelCountry, panelState, spCountry, spState, tvCity, tvContactPerson,
          tvHelpdeskTelephoneNum, tvMaxVehicle, tvMobileNumber, tvName, tvStreet1, tvStreet2);
    }
    // Example: if every view through edMaxVehicle is found but edMobileNumber is not, id is
    // R.id.edMobileNumber. getResourceName returns the full package:id/edMobileNumber form, and
    // that form ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
