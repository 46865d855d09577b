/*
 * Binds the dialog_delete layout, whose root is a RelativeLayout, to typed fields for two buttons
 * and two TextViews. inflate creates the tree and calls bind. bind looks up each of the four ids
 * in order and returns a new instance only when all are found; otherwise it throws with the name
 * of the first missing id.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class DialogDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView panelPort;

  @NonNull
  public final TextView two;

  private DialogDeleteBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancle,
      @NonNull Button btnOk, @NonNull TextView panelPort, @NonNull TextView two) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnOk = btnOk;
    this.panelPort = panelPort;
    this.two = two;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build the root's layout parameters even when the root is
    // not attached. When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancle;
      Button btnCancle = rootView.findViewById(id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.panelPort;
      TextView panelPort = rootView.findViewById(id);
      if (panelPort == null) {
        break missingId;
      }

      id = R.id.two;
      TextView two = rootView.findViewById(id);
      if (two == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the tree passed to bind has a root that is not a
      // RelativeLayout.
      return new DialogDeleteBinding((RelativeLayout) rootView, btnCancle, btnOk, panelPort, two);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
