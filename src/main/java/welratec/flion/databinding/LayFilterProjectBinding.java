/*
 * Holds the single radio button from a project filter row whose root is a LinearLayout. inflate
 * builds the tree and delegates to bind, which looks up the button by ID and throws a
 * NullPointerException naming that ID if it is absent.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayFilterProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton rb;

  private LayFilterProjectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton rb) {
    this.rootView = rootView;
    this.rb = rb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayFilterProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent only for layout parameters. The root is added to parent afterwards if
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static LayFilterProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_filter_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayFilterProjectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so the failure path after this block can name the missing view.
    missingId: {
      id = R.id.rb;
      AppCompatRadioButton rb = rootView.findViewById(id);
      if (rb == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails with
      // ClassCastException.
      return new LayFilterProjectBinding((LinearLayout) rootView, rb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
