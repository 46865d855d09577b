/*
 * bind looks up the activate button and then the key field inside a labelled block; the first one
 * not found breaks out of the block, and because id still holds that lookup's id, the
 * NullPointerException names the missing view. Both found means the root is cast to LinearLayout
 * and wrapped, so a root of any other type throws ClassCastException. The two inflate overloads
 * end in bind, and the three fields stay fixed once the binding is built.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

/** Binds activation_page: the activation key field and its button. */
public final class ActivationPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnActive;

  @NonNull
  public final EditText edActivationKey;

  private ActivationPageBinding(@NonNull LinearLayout rootView, @NonNull Button btnActive,
      @NonNull EditText edActivationKey) {
    this.rootView = rootView;
    this.btnActive = btnActive;
    this.edActivationKey = edActivationKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivationPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // It always inflates unattached and then adds the root itself when asked; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activation_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationPageBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the id of the lookup that
    // failed.
    int id;
    missingId: {
      id = R.id.btn_active;
      Button btnActive = rootView.findViewById(id);
      if (btnActive == null) {
        break missingId;
      }

      id = R.id.ed_activation_key;
      EditText edActivationKey = rootView.findViewById(id);
      if (edActivationKey == null) {
        break missingId;
      }

      // This is reached only when both lookups succeed.
      return new ActivationPageBinding((LinearLayout) rootView, btnActive, edActivationKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
