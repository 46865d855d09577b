/*
 * Connects the views of the activity_company layout to typed fields, so callers can reach them
 * without doing their own lookups. Either inflate overload turns the layout into a view tree and
 * passes its root to bind. bind finds each required child by id in a fixed order and either gives
 * all of them to the private constructor or throws with the resource name of the first one it
 * could not find. The fields are final and set once, so a binding belongs to exactly one tree, and
 * inflating again gives a new binding with new views.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public final class ActivityCompanyBinding implements ViewBinding {
  /**
   * Top of the inflated tree: bind casts the view it was given to LinearLayout, so this is the
   * same object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the view bind found under the matching id. Each declared type
   * must match the widget in the layout, because findViewById's generic result is cast on
   * assignment, and a mismatch throws ClassCastException there.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final PasswordEditText edCity;

  @NonNull
  public final PasswordEditText edContactPerson;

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

  @NonNull
  public final LinearLayout panelCountry;

  @NonNull
  public final LinearLayout panelReseller;

  @NonNull
  public final LinearLayout panelState;

  @NonNull
  public final AppCompatSpinner spCountry;

  @NonNull
  public final AppCompatSpinner spReseller;

  @NonNull
  public final AppCompatSpinner spState;

  @NonNull
  public final AppCompatTextView tvCity;

  @NonNull
  public final AsteriskTextView tvContactPerson;

  @NonNull
  public final AsteriskTextView tvHelpdeskTelephoneNum;

  @NonNull
  public final AsteriskTextView tvMaxVehicle;

  @NonNull
  public final AsteriskTextView tvName;

  @NonNull
  public final TextView tvReseller;

  @NonNull
  public final AppCompatTextView tvStreet1;

  @NonNull
  public final AppCompatTextView tvStreet2;

  /**
   * Reached only from bind after all 24 lookups succeeded, so every argument is non-null; it
   * stores the references and does no checks of its own.
   */
  private ActivityCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnCancel, @NonNull Button btnSave,
      @NonNull PasswordEditText edCity, @NonNull PasswordEditText edContactPerson,
      @NonNull AppCompatEditText edHelpdeskTelephone, @NonNull AppCompatEditText edMaxVehicle,
      @NonNull PasswordEditText edName, @NonNull PasswordEditText edStreet1,
      @NonNull PasswordEditText edStreet2, @NonNull LinearLayout panelCountry,
      @NonNull LinearLayout panelReseller, @NonNull LinearLayout panelState,
      @NonNull AppCompatSpinner spCountry, @NonNull AppCompatSpinner spReseller,
      @NonNull AppCompatSpinner spState, @NonNull AppCompatTextView tvCity,
      @NonNull AsteriskTextView tvContactPerson, @NonNull AsteriskTextView tvHelpdeskTelephoneNum,
      @NonNull AsteriskTextView tvMaxVehicle, @NonNull AsteriskTextView tvName,
      @NonNull TextView tvReseller, @NonNull AppCompatTextView tvStreet1,
      @NonNull AppCompatTextView tvStreet2) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.edCity = edCity;
    this.edContactPerson = edContactPerson;
    this.edHelpdeskTelephone = edHelpdeskTelephone;
    this.edMaxVehicle = edMaxVehicle;
    this.edName = edName;
    this.edStreet1 = edStreet1;
    this.edStreet2 = edStreet2;
    this.panelCountry = panelCountry;
    this.panelReseller = panelReseller;
    this.panelState = panelState;
    this.spCountry = spCountry;
    this.spReseller = spReseller;
    this.spState = spState;
    this.tvCity = tvCity;
    this.tvContactPerson = tvContactPerson;
    this.tvHelpdeskTelephoneNum = tvHelpdeskTelephoneNum;
    this.tvMaxVehicle = tvMaxVehicle;
    this.tvName = tvName;
    this.tvReseller = tvReseller;
    this.tvStreet1 = tvStreet1;
    this.tvStreet2 = tvStreet2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container-specific layout params and is not
   * attached; the caller must put getRoot() into the hierarchy itself.
   */
  @NonNull
  public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested. Passing parent still lets the
    // inflater build layout params that suit it, and the explicit addView below does the
    // attaching. This way the layout's own root is returned rather than the parent.
    View root = inflater.inflate(R.layout.activity_company, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works for a root from any source, not only from inflate, as long as the tree carries all 24
   * ids and its top is a LinearLayout.
   */
  @NonNull
  public static ActivityCompanyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still names the
    // view that failed; lookups after that point never run, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      // findViewById searches rootView and all of its descendants, so the ids may sit at any depth
      // of the layout.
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

      id = R.id.panelReseller;
      LinearLayout panelReseller = rootView.findViewById(id);
      if (panelReseller == null) {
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

      id = R.id.spReseller;
      AppCompatSpinner spReseller = rootView.findViewById(id);
      if (spReseller == null) {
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

      id = R.id.tvName;
      AsteriskTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReseller;
      TextView tvReseller = rootView.findViewById(id);
      if (tvReseller == null) {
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

      // Reached only when all 24 lookups passed; the cast still needs the layout's root to be a
      // LinearLayout, or ClassCastException is thrown here instead of the missing-view error.
      return new ActivityCompanyBinding((LinearLayout) rootView, appBarLayout, btnCancel, btnSave,
          edCity, edContactPerson, edHelpdeskTelephone, edMaxVehicle, edName, edStreet1, edStreet2,
          panelCountry, panelReseller, panelState, spCountry, spReseller, spState, tvCity,
          tvContactPerson, tvHelpdeskTelephoneNum, tvMaxVehicle, tvName, tvReseller, tvStreet1,
          tvStreet2);
    }
    // Example: if btn_save is absent, the block is left with id equal to R.id.btn_save,
    // getResourceName turns it into a name of the form package:id/btn_save, and that name is
    // appended to the message; the ids checked after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
