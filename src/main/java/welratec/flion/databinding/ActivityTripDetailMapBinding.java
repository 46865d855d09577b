/*
 * Gives typed access to the trip detail map screen. inflate builds activity_trip_detail_map and
 * passes its root to bind. bind finds the bottomSheetToolTip view and wraps it in a nested
 * LayTripVehicleTooltipBinding, then finds the map container. A missing id ends in a
 * NullPointerException that names it, so a returned instance has both fields set.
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

import welratec.flion.R;

public final class ActivityTripDetailMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A binding over the tooltip view rather than a view itself, so the tooltip's children are
   * reached through this object's own fields.
   */
  @NonNull
  public final LayTripVehicleTooltipBinding bottomSheetToolTip;

  @NonNull
  public final FrameLayout mapContainer;

  private ActivityTripDetailMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayTripVehicleTooltipBinding bottomSheetToolTip,
      @NonNull FrameLayout mapContainer) {
    this.rootView = rootView;
    this.bottomSheetToolTip = bottomSheetToolTip;
    this.mapContainer = mapContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripDetailMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripDetailMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be built from it. The root is attached
    // separately below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_trip_detail_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripDetailMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message below.
    int id;
    missingId: {
      id = R.id.bottomSheetToolTip;
      // Looked up as a plain View because only its type as a root matters here. The nested
      // binding's bind call does its own lookups inside it.
      View bottomSheetToolTip = rootView.findViewById(id);
      if (bottomSheetToolTip == null) {
        break missingId;
      }
      // The nested binding is built before mapContainer is checked. If the map container is
      // missing, this binding is dropped and the error names mapContainer.
      LayTripVehicleTooltipBinding binding_bottomSheetToolTip = LayTripVehicleTooltipBinding.bind(bottomSheetToolTip);

      id = R.id.mapContainer;
      FrameLayout mapContainer = rootView.findViewById(id);
      if (mapContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is any type other than CoordinatorLayout.
      return new ActivityTripDetailMapBinding((CoordinatorLayout) rootView,
          binding_bottomSheetToolTip, mapContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
