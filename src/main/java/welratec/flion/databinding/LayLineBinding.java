/*
 * Binds a layout that exposes no child views, keeping only its root. bind wraps whatever view it
 * receives without any lookup.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is forced to false so that the branch below decides alone whether the view is added;
    // a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.lay_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayLineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // A null argument fails here with the message "rootView".
      throw new NullPointerException("rootView");
    }

    // No cast is made, so any View class is accepted as the root.
    return new LayLineBinding(rootView);
  }
}
