/*
 * Gives typed access to the two views of the splash layout, a logo image and an activation panel,
 * under a CoordinatorLayout root. Both inflate methods inflate the layout and pass its root to
 * bind, which returns a binding only when both ids are found and otherwise throws naming the
 * missing one.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ConstraintLayout panelActivation;

  private ActivitySplashBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView imgLogo,
      @NonNull ConstraintLayout panelActivation) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.panelActivation = panelActivation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root given to the constructor, typed as CoordinatorLayout because bind casts it
    // to that class.
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next line, so the inflater returns the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_logo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.panel_activation;
      // The typed assignment casts the found view, so panel_activation must be a ConstraintLayout
      // in the layout or bind throws ClassCastException.
      ConstraintLayout panelActivation = rootView.findViewById(id);
      if (panelActivation == null) {
        break missingId;
      }

      return new ActivitySplashBinding((CoordinatorLayout) rootView, imgLogo, panelActivation);
    }
    // id holds the failed lookup. If both views are missing, img_logo is reported because it is
    // looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
