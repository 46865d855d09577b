/*
 * Binds the views of the login layout to typed fields: a button, a checkbox, two EditTexts, an
 * ImageView and two ConstraintLayout panels. inflate builds R.layout.activity_login and forwards
 * the tree to bind. bind finds the seven children by id in field order and either builds the
 * binding or throws NullPointerException naming the first id it could not find.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final AppCompatCheckBox chShowPassword;

  @NonNull
  public final EditText edPassword;

  @NonNull
  public final EditText etLoginId;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ConstraintLayout panelActivation;

  @NonNull
  public final ConstraintLayout panelLogin;

  /**
   * Private; reached only from bind, after all seven lookups returned non-null views.
   */
  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnLogin,
      @NonNull AppCompatCheckBox chShowPassword, @NonNull EditText edPassword,
      @NonNull EditText etLoginId, @NonNull ImageView imgLogo,
      @NonNull ConstraintLayout panelActivation, @NonNull ConstraintLayout panelLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.chShowPassword = chShowPassword;
    this.edPassword = edPassword;
    this.etLoginId = etLoginId;
    this.imgLogo = imgLogo;
    this.panelActivation = panelActivation;
    this.panelLogin = panelLogin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and attachToParent false, so the caller
   * attaches getRoot() itself.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because attaching is a separate parent.addView
   * call after inflation; parent is still passed to inflate so the root's layout params are built
   * for it.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // id is reassigned before every findViewById, so at a break it names exactly the lookup that
    // failed; if only img_logo is missing, id is R.id.img_logo when control leaves the block.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.ch_show_password;
      AppCompatCheckBox chShowPassword = rootView.findViewById(id);
      if (chShowPassword == null) {
        break missingId;
      }

      id = R.id.ed_password;
      EditText edPassword = rootView.findViewById(id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.et_login_id;
      EditText etLoginId = rootView.findViewById(id);
      if (etLoginId == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.panel_activation;
      ConstraintLayout panelActivation = rootView.findViewById(id);
      if (panelActivation == null) {
        break missingId;
      }

      id = R.id.panel_login;
      ConstraintLayout panelLogin = rootView.findViewById(id);
      if (panelLogin == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, so a root of another type raises
      // ClassCastException even when all ids exist.
      return new ActivityLoginBinding((CoordinatorLayout) rootView, btnLogin, chShowPassword,
          edPassword, etLoginId, imgLogo, panelActivation, panelLogin);
    }
    // The name comes from the resources of rootView's context and is appended to the fixed message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
