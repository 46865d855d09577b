/*
 * Binds the live tracking map screen to typed references for the locate-me and map-type buttons,
 * the map container and the map scale view. Its root CoordinatorLayout also serves as
 * constraintMain. inflate inflates the layout and calls bind. bind casts the root, then looks up
 * the four child views in order and throws a NullPointerException naming the first missing ID.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import welratec.flion.R;
import welratec.flion.widget.mapscaleview.MapScaleView;

public final class FragmentLiveTrackingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as the root; bind assigns it from the cast root, not from an ID lookup.
   */
  @NonNull
  public final CoordinatorLayout constraintMain;

  @NonNull
  public final FloatingActionButton ivLocateMe;

  @NonNull
  public final FloatingActionButton ivMapType;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final MapScaleView mapScaleView;

  private FragmentLiveTrackingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout constraintMain, @NonNull FloatingActionButton ivLocateMe,
      @NonNull FloatingActionButton ivMapType, @NonNull FrameLayout mapContainer,
      @NonNull MapScaleView mapScaleView) {
    this.rootView = rootView;
    this.constraintMain = constraintMain;
    this.ivLocateMe = ivLocateMe;
    this.ivMapType = ivMapType;
    this.mapContainer = mapContainer;
    this.mapScaleView = mapScaleView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_live_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveTrackingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // If map_scale_view is missing, the three earlier lookups succeed and id holds
    // R.id.map_scale_view at the break, so the message names it.
    missingId: {
      // This cast runs before id is first assigned, so a wrong root type throws ClassCastException
      // rather than the missing-view exception.
      CoordinatorLayout constraintMain = (CoordinatorLayout) rootView;

      id = R.id.ivLocateMe;
      FloatingActionButton ivLocateMe = rootView.findViewById(id);
      if (ivLocateMe == null) {
        break missingId;
      }

      id = R.id.ivMapType;
      FloatingActionButton ivMapType = rootView.findViewById(id);
      if (ivMapType == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = rootView.findViewById(id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.map_scale_view;
      MapScaleView mapScaleView = rootView.findViewById(id);
      if (mapScaleView == null) {
        break missingId;
      }

      return new FragmentLiveTrackingBinding((CoordinatorLayout) rootView, constraintMain,
          ivLocateMe, ivMapType, mapContainer, mapScaleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
