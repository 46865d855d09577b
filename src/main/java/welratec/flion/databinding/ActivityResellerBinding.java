/*
 * Gives typed access to the 23 views of the reseller form layout: an app bar, two buttons, eight
 * text inputs, two panels, two spinners and eight labels, under a LinearLayout root. Both inflate
 * methods inflate the layout and then hand its root to bind, which callers may also call directly
 * on a view they inflated themselves. bind looks each view up by id in a fixed order, from
 * appBarLayout to tvStreet2, and stops at the first one it cannot find. The private constructor
 * runs only after all 23 lookups succeed, so every public field of a returned binding is non-null.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import welratec.flion.R;
import welratec.flion.widget.AsteriskTextView;
import welratec.flion.widget.PasswordEditText;

public final class ActivityResellerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  /**
   * Six inputs are declared as PasswordEditText and two as AppCompatEditText. Each declared class
   * must match the class the layout uses for that id, or bind throws ClassCastException at the
   * lookup.
   */
  @NonNull
  public final PasswordEditText edCity;

  @NonNull
  public final PasswordEditText edContactPerson;

  @NonNull
  public final PasswordEditText edHelpdeskEmail;

  @NonNull
  public final AppCompatEditText edHelpdeskTelephone;

  @NonNull
  public final AppCompatEditText edMaxVehicle;

  @NonNull
  public final PasswordEditText edName;

  @NonNull
  public final PasswordEditText edStreet1;

  @NonNull
  public final PasswordEditText edStreet2;

  /**
   * The two panels are looked up separately from the spinners. bind does not check whether a
   * spinner lies inside its panel.
   */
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
   * Four labels are AsteriskTextView and four are AppCompatTextView. Changing a label's class in
   * the layout needs the same change to its field, its constructor parameter and its local in
   * bind.
   */
  @NonNull
  public final AsteriskTextView tvContactPerson;

  @NonNull
  public final AppCompatTextView tvHelpdeskEmail;

  @NonNull
  public final AsteriskTextView tvHelpdeskTelephoneNum;

  @NonNull
  public final AsteriskTextView tvMaxVehicle;

  @NonNull
  public final AsteriskTextView tvName;

  @NonNull
  public final AppCompatTextView tvStreet1;

  @NonNull
  public final AppCompatTextView tvStreet2;

  /**
   * Private, so a binding can only come from bind, which has already rejected every null lookup.
   * The constructor itself stores its arguments without checking them.
   */
  private ActivityResellerBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnCancel, @NonNull Button btnSave,
      @NonNull PasswordEditText edCity, @NonNull PasswordEditText edContactPerson,
      @NonNull PasswordEditText edHelpdeskEmail, @NonNull AppCompatEditText edHelpdeskTelephone,
      @NonNull AppCompatEditText edMaxVehicle, @NonNull PasswordEditText edName,
      @NonNull PasswordEditText edStreet1, @NonNull PasswordEditText edStreet2,
      @NonNull LinearLayout panelCountry, @NonNull LinearLayout panelState,
      @NonNull AppCompatSpinner spCountry, @NonNull AppCompatSpinner spState,
      @NonNull AppCompatTextView tvCity, @NonNull AsteriskTextView tvContactPerson,
      @NonNull AppCompatTextView tvHelpdeskEmail, @NonNull AsteriskTextView tvHelpdeskTelephoneNum,
      @NonNull AsteriskTextView tvMaxVehicle, @NonNull AsteriskTextView tvName,
      @NonNull AppCompatTextView tvStreet1, @NonNull AppCompatTextView tvStreet2) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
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
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root given to the constructor, typed as LinearLayout because bind casts the root
    // to that class.
    return rootView;
  }

  @NonNull
  public static ActivityResellerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout attributes are ignored and the root is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater. With attach set to true it would return the parent,
    // not the layout root that bind needs. The parent still supplies layout parameters for the
    // root.
    View root = inflater.inflate(R.layout.activity_reseller, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResellerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // Each lookup casts through the typed assignment. A view present under the id but of another
      // class throws ClassCastException rather than breaking out.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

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
      // edHelpdeskTelephone and edMaxVehicle are the only inputs looked up as AppCompatEditText;
      // every other input here is cast to PasswordEditText.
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
      // The three labels before tvName checked as AsteriskTextView are tvContactPerson,
      // tvHelpdeskTelephoneNum and tvMaxVehicle, so a change to any of them in the layout affects
      // these casts.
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

      // Reached only when all 23 lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityResellerBinding((LinearLayout) rootView, appBarLayout, btnCancel, btnSave,
          edCity, edContactPerson, edHelpdeskEmail, edHelpdeskTelephone, edMaxVehicle, edName,
          edStreet1, edStreet2, panelCountry, panelState, spCountry, spState, tvCity,
          tvContactPerson, tvHelpdeskEmail, tvHelpdeskTelephoneNum, tvMaxVehicle, tvName, tvStreet1,
          tvStreet2);
    }
    // id holds the first lookup that failed, so the message names one view only. For example, if
    // both edName and tvName are missing, edName is reported because it is looked up earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
