/*
 * Wraps the inflated single-selection dialog row so callers reach its panel, radio button and name
 * label through typed final fields. Both inflate overloads end in bind. bind can also be called on
 * a view inflated elsewhere. It resolves each child by id and either builds the binding or throws
 * naming the first absent view.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LaySingleselectionDialogItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout panelObjectType;

  @NonNull
  public final AppCompatRadioButton rbMain;

  @NonNull
  public final AppCompatTextView tvName;

  private LaySingleselectionDialogItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout panelObjectType, @NonNull AppCompatRadioButton rbMain,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.panelObjectType = panelObjectType;
    this.rbMain = rbMain;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaySingleselectionDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaySingleselectionDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a given parent only supplies layout params; attaching is
    // done by addView below, which throws NullPointerException if attachToParent is true but
    // parent is null.
    View root = inflater.inflate(R.layout.lay_singleselection_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaySingleselectionDialogItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.panelObjectType;
      LinearLayout panelObjectType = rootView.findViewById(id);
      if (panelObjectType == null) {
        break missingId;
      }

      id = R.id.rbMain;
      AppCompatRadioButton rbMain = rootView.findViewById(id);
      if (rbMain == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a RelativeLayout,
      // even when all three children were found.
      return new LaySingleselectionDialogItemBinding((RelativeLayout) rootView, panelObjectType,
          rbMain, tvName);
    }
    // getResourceName runs only on the failure path and turns the numeric id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
