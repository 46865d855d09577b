/*
 * Gives typed, non-null access to every view on the user form screen: buttons, text inputs,
 * spinners, their labels and the panels that hold them. inflate builds activity_user and passes
 * the root to bind. bind looks up each view by id in a fixed order and stops at the first one
 * missing, turning its id into a readable name for the error. Only a fully resolved set of views
 * reaches the private constructor, so callers can use any field without null checks.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import welratec.flion.R;
import welratec.flion.widget.AsteriskTextView;
import welratec.flion.widget.MultiSelectionSpinner;
import welratec.flion.widget.PasswordEditText;

public final class ActivityUserBinding implements ViewBinding {
  /**
   * Layout root, cast to LinearLayout at the end of bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  /**
   * All six ed* fields, including edEmail, edUserMobileNumber and edUserName, are typed
   * PasswordEditText. The views behind those ids must therefore be that widget type.
   */
  @NonNull
  public final PasswordEditText edEmail;

  @NonNull
  public final PasswordEditText edOldPassword;

  @NonNull
  public final PasswordEditText edPassword;

  @NonNull
  public final PasswordEditText edRetypePassword;

  @NonNull
  public final PasswordEditText edUserMobileNumber;

  @NonNull
  public final PasswordEditText edUserName;

  /**
   * Seven panel* LinearLayouts. Each wraps the like-named spinner and label as a group in the
   * layout.
   */
  @NonNull
  public final LinearLayout panelBranch;

  @NonNull
  public final LinearLayout panelCompany;

  @NonNull
  public final LinearLayout panelGroup;

  @NonNull
  public final LinearLayout panelLanguage;

  @NonNull
  public final LinearLayout panelReseller;

  @NonNull
  public final LinearLayout panelTimeZone;

  @NonNull
  public final LinearLayout panelVehicle;

  /**
   * The six sp* spinners other than spVehicle are AppCompatSpinner. spVehicle alone is a
   * MultiSelectionSpinner.
   */
  @NonNull
  public final AppCompatSpinner spBranch;

  @NonNull
  public final AppCompatSpinner spCompany;

  @NonNull
  public final AppCompatSpinner spGroup;

  @NonNull
  public final AppCompatSpinner spLanguage;

  @NonNull
  public final AppCompatSpinner spReseller;

  @NonNull
  public final AppCompatSpinner spTimezone;

  @NonNull
  public final MultiSelectionSpinner spVehicle;

  /**
   * tvBranch, tvCompany, tvGroup and tvReseller are plain TextViews. The three password labels are
   * AsteriskTextView.
   */
  @NonNull
  public final TextView tvBranch;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final AsteriskTextView tvOldPassword;

  @NonNull
  public final AsteriskTextView tvPassword;

  @NonNull
  public final TextView tvReseller;

  @NonNull
  public final AsteriskTextView tvRetypePassword;

  /**
   * Arguments arrive in the same order as bind's return call. Many neighbours share a type, such
   * as spBranch and spCompany, so swapping two of them still compiles but silently crosses the
   * fields.
   */
  private ActivityUserBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull Button btnCancel, @NonNull Button btnSave, @NonNull PasswordEditText edEmail,
      @NonNull PasswordEditText edOldPassword, @NonNull PasswordEditText edPassword,
      @NonNull PasswordEditText edRetypePassword,
      @NonNull PasswordEditText edUserMobileNumber, @NonNull PasswordEditText edUserName,
      @NonNull LinearLayout panelBranch, @NonNull LinearLayout panelCompany,
      @NonNull LinearLayout panelGroup, @NonNull LinearLayout panelLanguage,
      @NonNull LinearLayout panelReseller, @NonNull LinearLayout panelTimeZone,
      @NonNull LinearLayout panelVehicle, @NonNull AppCompatSpinner spBranch,
      @NonNull AppCompatSpinner spCompany, @NonNull AppCompatSpinner spGroup,
      @NonNull AppCompatSpinner spLanguage, @NonNull AppCompatSpinner spReseller,
      @NonNull AppCompatSpinner spTimezone, @NonNull MultiSelectionSpinner spVehicle,
      @NonNull TextView tvBranch, @NonNull TextView tvCompany, @NonNull TextView tvGroup,
      @NonNull AsteriskTextView tvOldPassword, @NonNull AsteriskTextView tvPassword,
      @NonNull TextView tvReseller, @NonNull AsteriskTextView tvRetypePassword) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.edEmail = edEmail;
    this.edOldPassword = edOldPassword;
    this.edPassword = edPassword;
    this.edRetypePassword = edRetypePassword;
    this.edUserMobileNumber = edUserMobileNumber;
    this.edUserName = edUserName;
    this.panelBranch = panelBranch;
    this.panelCompany = panelCompany;
    this.panelGroup = panelGroup;
    this.panelLanguage = panelLanguage;
    this.panelReseller = panelReseller;
    this.panelTimeZone = panelTimeZone;
    this.panelVehicle = panelVehicle;
    this.spBranch = spBranch;
    this.spCompany = spCompany;
    this.spGroup = spGroup;
    this.spLanguage = spLanguage;
    this.spReseller = spReseller;
    this.spTimezone = spTimezone;
    this.spVehicle = spVehicle;
    this.tvBranch = tvBranch;
    this.tvCompany = tvCompany;
    this.tvGroup = tvGroup;
    this.tvOldPassword = tvOldPassword;
    this.tvPassword = tvPassword;
    this.tvReseller = tvReseller;
    this.tvRetypePassword = tvRetypePassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. The explicit addView then attaches it only when requested.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind must run after inflation, because it searches the inflated tree and fails if the layout
    // lacks any expected id.
    return bind(root);
  }

  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message below.
    int id;
    missingId: {
      // Each step first stores the id in id, then looks it up. If the lookup returns null, the
      // break leaves id pointing at the view that failed, which the code after the block reports.
      id = R.id.appBarLayout;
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

      id = R.id.edEmail;
      // findViewById's return is cast to the declared local type on assignment. A view with this
      // id of another type throws ClassCastException here, not the missing-view error.
      PasswordEditText edEmail = rootView.findViewById(id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.edOldPassword;
      PasswordEditText edOldPassword = rootView.findViewById(id);
      if (edOldPassword == null) {
        break missingId;
      }

      id = R.id.edPassword;
      PasswordEditText edPassword = rootView.findViewById(id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.edRetypePassword;
      PasswordEditText edRetypePassword = rootView.findViewById(id);
      if (edRetypePassword == null) {
        break missingId;
      }

      id = R.id.edUserMobileNumber;
      PasswordEditText edUserMobileNumber = rootView.findViewById(id);
      if (edUserMobileNumber == null) {
        break missingId;
      }

      id = R.id.edUserName;
      PasswordEditText edUserName = rootView.findViewById(id);
      if (edUserName == null) {
        break missingId;
      }

      // The panels are found after the edit fields. So when both an edit field and a panel are
      // missing, the edit field's id is the one reported.
      id = R.id.panelBranch;
      LinearLayout panelBranch = rootView.findViewById(id);
      if (panelBranch == null) {
        break missingId;
      }

      id = R.id.panelCompany;
      LinearLayout panelCompany = rootView.findViewById(id);
      if (panelCompany == null) {
        break missingId;
      }

      id = R.id.panelGroup;
      LinearLayout panelGroup = rootView.findViewById(id);
      if (panelGroup == null) {
        break missingId;
      }

      id = R.id.panelLanguage;
      LinearLayout panelLanguage = rootView.findViewById(id);
      if (panelLanguage == null) {
        break missingId;
      }

      id = R.id.panelReseller;
      LinearLayout panelReseller = rootView.findViewById(id);
      if (panelReseller == null) {
        break missingId;
      }

      id = R.id.panelTimeZone;
      LinearLayout panelTimeZone = rootView.findViewById(id);
      if (panelTimeZone == null) {
        break missingId;
      }

      id = R.id.panelVehicle;
      LinearLayout panelVehicle = rootView.findViewById(id);
      if (panelVehicle == null) {
        break missingId;
      }

      id = R.id.spBranch;
      AppCompatSpinner spBranch = rootView.findViewById(id);
      if (spBranch == null) {
        break missingId;
      }

      id = R.id.spCompany;
      AppCompatSpinner spCompany = rootView.findViewById(id);
      if (spCompany == null) {
        break missingId;
      }

      id = R.id.spGroup;
      AppCompatSpinner spGroup = rootView.findViewById(id);
      if (spGroup == null) {
        break missingId;
      }

      id = R.id.spLanguage;
      AppCompatSpinner spLanguage = rootView.findViewById(id);
      if (spLanguage == null) {
        break missingId;
      }

      id = R.id.spReseller;
      AppCompatSpinner spReseller = rootView.findViewById(id);
      if (spReseller == null) {
        break missingId;
      }

      id = R.id.spTimezone;
      AppCompatSpinner spTimezone = rootView.findViewById(id);
      if (spTimezone == null) {
        break missingId;
      }

      id = R.id.spVehicle;
      // Must be a MultiSelectionSpinner, unlike the other spinners. An AppCompatSpinner at this id
      // would fail the assignment cast.
      MultiSelectionSpinner spVehicle = rootView.findViewById(id);
      if (spVehicle == null) {
        break missingId;
      }

      id = R.id.tvBranch;
      TextView tvBranch = rootView.findViewById(id);
      if (tvBranch == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      TextView tvGroup = rootView.findViewById(id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tvOldPassword;
      // The three password labels must be AsteriskTextView instances for these assignments to
      // succeed.
      AsteriskTextView tvOldPassword = rootView.findViewById(id);
      if (tvOldPassword == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      AsteriskTextView tvPassword = rootView.findViewById(id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvReseller;
      TextView tvReseller = rootView.findViewById(id);
      if (tvReseller == null) {
        break missingId;
      }

      id = R.id.tvRetypePassword;
      // Last lookup. Reaching the return below means every id checked above resolved to a view.
      AsteriskTextView tvRetypePassword = rootView.findViewById(id);
      if (tvRetypePassword == null) {
        break missingId;
      }

      // Passes the found views in constructor order, then casts the root. A root that is not a
      // LinearLayout throws ClassCastException, even though all lookups succeeded.
      return new ActivityUserBinding((LinearLayout) rootView, appBarLayout, btnCancel, btnSave,
          edEmail, edOldPassword, edPassword, edRetypePassword, edUserMobileNumber, edUserName,
          panelBranch, panelCompany, panelGroup, panelLanguage, panelReseller, panelTimeZone,
          panelVehicle, spBranch, spCompany, spGroup, spLanguage, spReseller, spTimezone, spVehicle,
          tvBranch, tvCompany, tvGroup, tvOldPassword, tvPassword, tvReseller, tvRetypePassword);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message names
    // the view, e.g. "Missing required view with ID: welratec.flion:id/spVehicle".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message carries the resolved name of the first
    // missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
