/*
 * Gives typed access to the single vehicle layout under a CoordinatorLayout root: an app bar, two
 * floating action buttons, a map container, and an included tooltip section exposed as its own
 * nested binding. Both inflate methods inflate the layout and hand its root to bind, which callers
 * can also use on a view they inflated themselves. bind looks up the views in a fixed order. The
 * tooltip view is wrapped by LaySingleVehicleTooltipBinding.bind as soon as it is found, before
 * the remaining lookups. Any missing id ends bind with an exception naming that id.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import welratec.flion.R;

public final class ActivitySingleVehicleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds a nested binding, not a view. bind builds it from the view found under the
   * bottomSheetSingleVehicleToolTip id.
   */
  @NonNull
  public final LaySingleVehicleTooltipBinding bottomSheetSingleVehicleToolTip;

  @NonNull
  public final FloatingActionButton fabNavigation;

  @NonNull
  public final FloatingActionButton fabNavigationFindNearBy;

  @NonNull
  public final FrameLayout mapContainer;

  private ActivitySingleVehicleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull LaySingleVehicleTooltipBinding bottomSheetSingleVehicleToolTip,
      @NonNull FloatingActionButton fabNavigation,
      @NonNull FloatingActionButton fabNavigationFindNearBy, @NonNull FrameLayout mapContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomSheetSingleVehicleToolTip = bottomSheetSingleVehicleToolTip;
    this.fabNavigation = fabNavigation;
    this.fabNavigationFindNearBy = fabNavigationFindNearBy;
    this.mapContainer = mapContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root given to the constructor, typed as CoordinatorLayout because bind casts it
    // to that class.
    return rootView;
  }

  @NonNull
  public static ActivitySingleVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because attaching would return the parent rather than the
    // layout root. The parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_single_vehicle, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleVehicleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomSheetSingleVehicleToolTip;
      // Found as a plain View, so this assignment performs no cast and only its presence is
      // checked here.
      View bottomSheetSingleVehicleToolTip = rootView.findViewById(id);
      if (bottomSheetSingleVehicleToolTip == null) {
        break missingId;
      }
      // Runs before the fabNavigation and map_container lookups. Anything this nested bind throws
      // propagates from here, before a later missing id could be reported.
      LaySingleVehicleTooltipBinding binding_bottomSheetSingleVehicleToolTip = LaySingleVehicleTooltipBinding.bind(bottomSheetSingleVehicleToolTip);

      id = R.id.fabNavigation;
      FloatingActionButton fabNavigation = rootView.findViewById(id);
      if (fabNavigation == null) {
        break missingId;
      }

      id = R.id.fabNavigationFindNearBy;
      FloatingActionButton fabNavigationFindNearBy = rootView.findViewById(id);
      if (fabNavigationFindNearBy == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = rootView.findViewById(id);
      if (mapContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the layout
      // root is not a CoordinatorLayout.
      return new ActivitySingleVehicleBinding((CoordinatorLayout) rootView, appBarLayout,
          binding_bottomSheetSingleVehicleToolTip, fabNavigation, fabNavigationFindNearBy,
          mapContainer);
    }
    // id holds the first failed lookup in the order above, so only that one view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
