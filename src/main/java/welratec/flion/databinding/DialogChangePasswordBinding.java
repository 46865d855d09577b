/*
 * Keeps typed references to the dialog_change_password views: two buttons, a checkbox, three
 * PasswordEditText fields and a view at lineBottom. The inflate overloads build the tree and
 * delegate to bind. bind resolves all seven ids in a fixed order and throws on the first one that
 * is absent, naming it. The password fields are assigned to PasswordEditText, so the layout must
 * supply that class at those ids for the assignments to succeed.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;
import welratec.flion.widget.PasswordEditText;

public final class DialogChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelPass;

  @NonNull
  public final Button btnSavePass;

  @NonNull
  public final AppCompatCheckBox chPassword;

  @NonNull
  public final PasswordEditText etNewPassword;

  @NonNull
  public final PasswordEditText etOldPassword;

  @NonNull
  public final PasswordEditText etReTypePassword;

  /**
   * Typed only as View, so any widget class at the lineBottom id satisfies the lookup.
   */
  @NonNull
  public final View lineBottom;

  private DialogChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelPass, @NonNull Button btnSavePass,
      @NonNull AppCompatCheckBox chPassword, @NonNull PasswordEditText etNewPassword,
      @NonNull PasswordEditText etOldPassword, @NonNull PasswordEditText etReTypePassword,
      @NonNull View lineBottom) {
    this.rootView = rootView;
    this.btnCancelPass = btnCancelPass;
    this.btnSavePass = btnSavePass;
    this.chPassword = chPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.etReTypePassword = etReTypePassword;
    this.lineBottom = lineBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call; addView below does it, so the returned root is the
    // inflated layout itself.
    View root = inflater.inflate(R.layout.dialog_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePasswordBinding bind(@NonNull View rootView) {
    // Holds the last id tried. Example: if btn_cancel_pass and btn_save_pass are found but
    // ch_password is not, id stays R.id.ch_password and the exception names it.
    int id;
    missingId: {
      id = R.id.btn_cancel_pass;
      Button btnCancelPass = rootView.findViewById(id);
      if (btnCancelPass == null) {
        break missingId;
      }

      id = R.id.btn_save_pass;
      Button btnSavePass = rootView.findViewById(id);
      if (btnSavePass == null) {
        break missingId;
      }

      id = R.id.ch_password;
      AppCompatCheckBox chPassword = rootView.findViewById(id);
      if (chPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      // The result is cast to PasswordEditText on assignment, so a view of another class at this
      // id throws ClassCastException rather than taking the missing-id path.
      PasswordEditText etNewPassword = rootView.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      PasswordEditText etOldPassword = rootView.findViewById(id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.et_re_type_password;
      PasswordEditText etReTypePassword = rootView.findViewById(id);
      if (etReTypePassword == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      return new DialogChangePasswordBinding((LinearLayout) rootView, btnCancelPass, btnSavePass,
          chPassword, etNewPassword, etOldPassword, etReTypePassword, lineBottom);
    }
    // Reached only through a break, since the labelled block ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
