/*
 * Binds the lay_port_allocation layout, a LinearLayout with a CheckBox, an ImageView, a Spinner
 * and a RelativeLayout, to typed fields. inflate parses the layout and passes the root to bind.
 * bind looks the four children up by id in order, then either builds the object or throws for the
 * first id it cannot find.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayPortAllocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chPropertyName;

  @NonNull
  public final ImageView imgDropDown;

  @NonNull
  public final Spinner spPort;

  @NonNull
  public final RelativeLayout spinnnerLayout;

  private LayPortAllocationBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chPropertyName, @NonNull ImageView imgDropDown, @NonNull Spinner spPort,
      @NonNull RelativeLayout spinnnerLayout) {
    this.rootView = rootView;
    this.chPropertyName = chPropertyName;
    this.imgDropDown = imgDropDown;
    this.spPort = spPort;
    this.spinnnerLayout = spinnnerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayPortAllocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayPortAllocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the attach step below adds the root once, if asked.
    View root = inflater.inflate(R.layout.lay_port_allocation, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayPortAllocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ch_property_name;
      CheckBox chPropertyName = (CheckBox) rootView.findViewById(id);
      if (chPropertyName == null) {
        break missingId;
      }

      id = R.id.img_drop_down;
      ImageView imgDropDown = (ImageView) rootView.findViewById(id);
      if (imgDropDown == null) {
        break missingId;
      }

      id = R.id.sp_port;
      // A view with this id that is not a Spinner fails the cast with ClassCastException before
      // the null check.
      Spinner spPort = (Spinner) rootView.findViewById(id);
      if (spPort == null) {
        break missingId;
      }

      id = R.id.spinnner_layout;
      RelativeLayout spinnnerLayout = (RelativeLayout) rootView.findViewById(id);
      if (spinnnerLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last; another root type fails here with
      // ClassCastException.
      return new LayPortAllocationBinding((LinearLayout) rootView, chPropertyName, imgDropDown,
          spPort, spinnnerLayout);
    }
    // This is reached with id set to the first null lookup. If ch_property_name is missing, no
    // later view is searched and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
