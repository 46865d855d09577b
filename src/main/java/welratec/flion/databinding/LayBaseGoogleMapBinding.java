/*
 * Binds the lay_base_google_map layout, a ConstraintLayout root holding a FrameLayout container
 * and a MapScaleView from this app's widget package. bind finds both by id and throws if either is
 * absent. inflate builds the tree first and then defers to bind, so a binding always holds both
 * views.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;
import welratec.flion.widget.mapscaleview.MapScaleView;

public final class LayBaseGoogleMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout baseMapContainer;

  @NonNull
  public final MapScaleView baseMapScaleView;

  private LayBaseGoogleMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout baseMapContainer, @NonNull MapScaleView baseMapScaleView) {
    this.rootView = rootView;
    this.baseMapContainer = baseMapContainer;
    this.baseMapScaleView = baseMapScaleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayBaseGoogleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayBaseGoogleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing: parent just supplies layout params, and addView below
    // attaches only on request.
    View root = inflater.inflate(R.layout.lay_base_google_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayBaseGoogleMapBinding bind(@NonNull View rootView) {
    int id;
    // baseMapContainer is looked up first. If it is missing, baseMapScaleView is never searched
    // and the message names baseMapContainer.
    missingId: {
      id = R.id.baseMapContainer;
      FrameLayout baseMapContainer = rootView.findViewById(id);
      if (baseMapContainer == null) {
        break missingId;
      }

      id = R.id.baseMapScaleView;
      MapScaleView baseMapScaleView = rootView.findViewById(id);
      if (baseMapScaleView == null) {
        break missingId;
      }

      return new LayBaseGoogleMapBinding((ConstraintLayout) rootView, baseMapContainer,
          baseMapScaleView);
    }
    // Reading the resource name from the view's Resources puts a readable id in the exception text
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
