/*
 * Holds direct references to the twenty-two required views of the activity_branch layout, whose
 * root is a LinearLayout. Callers build an instance with inflate, which creates the tree and hands
 * its root to bind, or call bind directly on a tree that already exists. bind looks up each view
 * by ID in field order; the first one missing ends the search and causes a NullPointerException
 * naming that ID. Otherwise all the references go to the private constructor, so every public
 * field is non-null once a binding exists, and getRoot gives back the root they belong to.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import welratec.flion.R;
import welratec.flion.widget.AsteriskTextView;
import welratec.flion.widget.PasswordEditText;

/**
 * The constructor is private, so bind is the single path to an instance, and the final fields keep
 * the views found at that time.
 */
public final class ActivityBranchBinding implements ViewBinding {
  /**
   * This is the top-level view returned by getRoot; bind casts the root it receives to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below corresponds to one view ID in the layout and has been checked for null
   * by bind before construction.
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
  public final PasswordEditText edMobileNumber;

  @NonNull
  public final PasswordEditText edName;

  @NonNull
  public final PasswordEditText edStreet1;

  @NonNull
  public final PasswordEditText edStreet2;

  /**
   * The three LinearLayout panels are containers inside the root, distinct from the root itself,
   * and are looked up by their own IDs.
   */
  @NonNull
  public final LinearLayout panelCompany;

  @NonNull
  public final LinearLayout panelCountry;

  @NonNull
  public final LinearLayout panelState;

  @NonNull
  public final AppCompatSpinner spCompany;

  @NonNull
  public final AppCompatSpinner spCountry;

  @NonNull
  public final AppCompatSpinner spState;

  @NonNull
  public final AppCompatTextView tvCity;

  @NonNull
  public final TextView tvCompany;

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
   * The constructor only stores the twenty-two views plus the root and does no checks; every
   * argument comes from a successful lookup in bind.
   */
  private ActivityBranchBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnCancel, @NonNull Button btnSave,
      @NonNull PasswordEditText edCity, @NonNull PasswordEditText edContactPerson,
      @NonNull PasswordEditText edMobileNumber, @NonNull PasswordEditText edName,
      @NonNull PasswordEditText edStreet1, @NonNull PasswordEditText edStreet2,
      @NonNull LinearLayout panelCompany, @NonNull LinearLayout panelCountry,
      @NonNull LinearLayout panelState, @NonNull AppCompatSpinner spCompany,
      @NonNull AppCompatSpinner spCountry, @NonNull AppCompatSpinner spState,
      @NonNull AppCompatTextView tvCity, @NonNull TextView tvCompany,
      @NonNull AsteriskTextView tvContactPerson, @NonNull AsteriskTextView tvMobileNumber,
      @NonNull AsteriskTextView tvName, @NonNull AppCompatTextView tvStreet1,
      @NonNull AppCompatTextView tvStreet2) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.edCity = edCity;
    this.edContactPerson = edContactPerson;
    this.edMobileNumber = edMobileNumber;
    this.edName = edName;
    this.edStreet1 = edStreet1;
    this.edStreet2 = edStreet2;
    this.panelCompany = panelCompany;
    this.panelCountry = panelCountry;
    this.panelState = panelState;
    this.spCompany = spCompany;
    this.spCountry = spCountry;
    this.spState = spState;
    this.tvCity = tvCity;
    this.tvCompany = tvCompany;
    this.tvContactPerson = tvContactPerson;
    this.tvMobileNumber = tvMobileNumber;
    this.tvName = tvName;
    this.tvStreet1 = tvStreet1;
    this.tvStreet2 = tvStreet2;
  }

  /**
   * Returns the same root on every call; all the public fields lie within its tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout attributes get no container to build parameters from,
   * and the view is not attached.
   */
  @NonNull
  public static ActivityBranchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout parameters only, since attaching is always
    // false here; when attachToParent is true the root is added manually below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_branch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any existing tree whose root is a LinearLayout containing all the listed IDs, such as
   * one inflated elsewhere from the same layout.
   */
  @NonNull
  public static ActivityBranchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A break from this labeled block skips the constructor and goes to the throw, with id still
    // set to the lookup that failed; for example, if only spState is absent, the message names
    // spState even though the later text views are never searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The field name btnCancel differs from the resource ID btn_cancel, and the same holds for
      // btnSave and btn_save; the mapping exists only in these lookups.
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

      id = R.id.panelCompany;
      LinearLayout panelCompany = rootView.findViewById(id);
      if (panelCompany == null) {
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

      id = R.id.spCompany;
      AppCompatSpinner spCompany = rootView.findViewById(id);
      if (spCompany == null) {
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

      id = R.id.tvCompany;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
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

      // Reached only when all twenty-two lookups return views; the cast to LinearLayout comes
      // last, so a wrong root type is detected only after every ID is found.
      return new ActivityBranchBinding((LinearLayout) rootView, appBarLayout, btnCancel, btnSave,
          edCity, edContactPerson, edMobileNumber, edName, edStreet1, edStreet2, panelCompany,
          panelCountry, panelState, spCompany, spCountry, spState, tvCity, tvCompany,
          tvContactPerson, tvMobileNumber, tvName, tvStreet1, tvStreet2);
    }
    // getResourceName turns the stored ID into its package:id/entry name, so the message
    // identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
