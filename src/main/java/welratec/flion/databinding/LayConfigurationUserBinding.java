/*
 * Binds the views of the lay_configuration_user layout to typed fields: a LinearLayout root
 * holding five edit fields, four spinners with their panels, and three text views. Both inflate
 * overloads end in bind, which can also be called on a root inflated elsewhere. bind checks each
 * looked-up child in a fixed order and builds the instance only when none is null. The root is
 * exposed twice, through getRoot and through layUser, and both refer to the same object.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;
import welratec.flion.widget.AsteriskTextView;
import welratec.flion.widget.PasswordEditText;

public final class LayConfigurationUserBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, the class bind casts the root to, so getRoot returns that type.
   */
  private final LinearLayout rootView;

  public final PasswordEditText edEmail;

  public final PasswordEditText edPassword;

  public final PasswordEditText edRetypePassword;

  public final PasswordEditText edUserMobileNumber;

  public final PasswordEditText edUserName;

  /**
   * Same object as rootView; it is taken from the root in bind rather than found by id, so it
   * needs no null check.
   */
  public final LinearLayout layUser;

  public final LinearLayout panelGroup;

  public final LinearLayout panelLanguage;

  public final LinearLayout panelTimeZone;

  public final LinearLayout panelVehicle;

  public final AppCompatSpinner spGroup;

  public final AppCompatSpinner spLanguage;

  public final AppCompatSpinner spTimezone;

  public final AppCompatSpinner spVehicle;

  public final TextView tvGroup;

  public final AsteriskTextView tvPassword;

  public final AsteriskTextView tvRetypePassword;

  private LayConfigurationUserBinding(LinearLayout rootView, PasswordEditText edEmail,
      PasswordEditText edPassword, PasswordEditText edRetypePassword,
      PasswordEditText edUserMobileNumber, PasswordEditText edUserName, LinearLayout layUser,
      LinearLayout panelGroup, LinearLayout panelLanguage, LinearLayout panelTimeZone,
      LinearLayout panelVehicle, AppCompatSpinner spGroup, AppCompatSpinner spLanguage,
      AppCompatSpinner spTimezone, AppCompatSpinner spVehicle, TextView tvGroup,
      AsteriskTextView tvPassword, AsteriskTextView tvRetypePassword) {
    this.rootView = rootView;
    this.edEmail = edEmail;
    this.edPassword = edPassword;
    this.edRetypePassword = edRetypePassword;
    this.edUserMobileNumber = edUserMobileNumber;
    this.edUserName = edUserName;
    this.layUser = layUser;
    this.panelGroup = panelGroup;
    this.panelLanguage = panelLanguage;
    this.panelTimeZone = panelTimeZone;
    this.panelVehicle = panelVehicle;
    this.spGroup = spGroup;
    this.spLanguage = spLanguage;
    this.spTimezone = spTimezone;
    this.spVehicle = spVehicle;
    this.tvGroup = tvGroup;
    this.tvPassword = tvPassword;
    this.tvRetypePassword = tvRetypePassword;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller adds the returned root to a
   * container itself.
   */
  public static LayConfigurationUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayConfigurationUserBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the layout's root, not the parent, and
    // passes the parent only for its layout parameters. When attachToParent is true, addView needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.lay_configuration_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in the local before searching rootView and its descendants, so a
   * null result breaks out with id naming exactly the missing view.
   */
  public static LayConfigurationUserBinding bind(View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.edEmail;
      PasswordEditText edEmail = rootView.findViewById(id);
      if (edEmail == null) {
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

      // The cast happens partway through, after the five edit-field lookups. A root that is not a
      // LinearLayout throws ClassCastException here, before the remaining lookups run, while a
      // missing edit field is reported before the cast.
      LinearLayout layUser = (LinearLayout) rootView;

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

      id = R.id.spTimezone;
      AppCompatSpinner spTimezone = rootView.findViewById(id);
      if (spTimezone == null) {
        break missingId;
      }

      id = R.id.spVehicle;
      AppCompatSpinner spVehicle = rootView.findViewById(id);
      if (spVehicle == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      TextView tvGroup = rootView.findViewById(id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      AsteriskTextView tvPassword = rootView.findViewById(id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvRetypePassword;
      AsteriskTextView tvRetypePassword = rootView.findViewById(id);
      if (tvRetypePassword == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view; rootView and layUser are passed as
      // the same object.
      return new LayConfigurationUserBinding((LinearLayout) rootView, edEmail, edPassword,
          edRetypePassword, edUserMobileNumber, edUserName, layUser, panelGroup, panelLanguage,
          panelTimeZone, panelVehicle, spGroup, spLanguage, spTimezone, spVehicle, tvGroup,
          tvPassword, tvRetypePassword);
    }
    // Converts the failing id to its full resource name so the message points at the layout child;
    // for example, it ends in id/edPassword when edEmail is present but edPassword is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
