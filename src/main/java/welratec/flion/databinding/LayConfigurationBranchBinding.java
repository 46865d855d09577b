/*
 * Gives direct typed references to the views of the lay_configuration_branch layout: a
 * ConstraintLayout root, six PasswordEditText inputs, two AppCompatSpinners, two LinearLayout
 * panels, and six labels split evenly between AppCompatTextView and AsteriskTextView. The inflate
 * overloads inflate the layout and hand its root to bind, and bind can also be called on a view
 * that already carries this layout. bind checks all sixteen views in a fixed order before the
 * private constructor runs, so every public field of a returned instance is non-null.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;
import welratec.flion.widget.AsteriskTextView;
import welratec.flion.widget.PasswordEditText;

public final class LayConfigurationBranchBinding implements ViewBinding {
  /**
   * Reached through getRoot; bind sets it by casting the view it was given, so the layout's top
   * element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The type must match the class used in the layout: findViewById returns whatever the id points
   * to, and assigning it to PasswordEditText in bind throws ClassCastException for any other
   * class.
   */
  @NonNull
  public final PasswordEditText edCity;

  @NonNull
  public final PasswordEditText edContactPerson;

  @NonNull
  public final PasswordEditText edMobileNumber;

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

  /**
   * tvContactPerson, tvMobileNumber and tvName are AsteriskTextView while the other three labels
   * are AppCompatTextView. Changing a label's class in the layout means changing its field,
   * constructor parameter and bind local together.
   */
  @NonNull
  public final AsteriskTextView tvContactPerson;

  @NonNull
  public final AsteriskTextView tvMobileNumber;

  @NonNull
  public final AsteriskTextView tvName;

  @NonNull
  public final AppCompatTextView tvStreet1;

  @NonNull
  public final AppCompatTextView tvStreet2;

  /**
   * Private, so bind is the only way to build an instance; it copies each reference as given and
   * performs no null checks itself.
   */
  private LayConfigurationBranchBinding(@NonNull ConstraintLayout rootView,
      @NonNull PasswordEditText edCity, @NonNull PasswordEditText edContactPerson,
      @NonNull PasswordEditText edMobileNumber, @NonNull PasswordEditText edName,
      @NonNull PasswordEditText edStreet1, @NonNull PasswordEditText edStreet2,
      @NonNull LinearLayout panelCountry, @NonNull LinearLayout panelState,
      @NonNull AppCompatSpinner spCountry, @NonNull AppCompatSpinner spState,
      @NonNull AppCompatTextView tvCity, @NonNull AsteriskTextView tvContactPerson,
      @NonNull AsteriskTextView tvMobileNumber, @NonNull AsteriskTextView tvName,
      @NonNull AppCompatTextView tvStreet1, @NonNull AppCompatTextView tvStreet2) {
    this.rootView = rootView;
    this.edCity = edCity;
    this.edContactPerson = edContactPerson;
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
    this.tvMobileNumber = tvMobileNumber;
    this.tvName = tvName;
    this.tvStreet1 = tvStreet1;
    this.tvStreet2 = tvStreet2;
  }

  /**
   * Returns the ConstraintLayout cast in bind; when inflate ran with attachToParent true, this
   * view is already a child of that parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayConfigurationBranchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached; the caller adds
    // getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayConfigurationBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: parent is used only to build layout params for the root, and
    // attaching happens below. This way bind receives the inflated ConstraintLayout and not the
    // parent.
    View root = inflater.inflate(R.layout.lay_configuration_branch, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayConfigurationBranchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this labeled block with id naming that view. Lookups run in
    // the order written, so a layout lacking both edCity and tvStreet2 reports only edCity. The
    // next missing view is reported only once this one is present.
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

      id = R.id.edMobileNumber;
      PasswordEditText edMobileNumber = rootView.findViewById(id);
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

      id = R.id.tvMobileNumber;
      AsteriskTextView tvMobileNumber = rootView.findViewById(id);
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

      // The cast requires the bound view itself to be a ConstraintLayout; a different root throws
      // ClassCastException even though all sixteen children were found.
      return new LayConfigurationBranchBinding((ConstraintLayout) rootView, edCity, edContactPerson,
          edMobileNumber, edName, edStreet1, edStreet2, panelCountry, panelState, spCountry, spState,
          tvCity, tvContactPerson, tvMobileNumber, tvName, tvStreet1, tvStreet2);
    }
    // id still holds the last id tried, the one that returned null; for R.id.spState the message
    // ends in ":id/spState".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
