/*
 * Gives typed, non-null access to the stoppage map screen's views. inflate builds
 * activity_stoppage_map and passes its root to bind. bind looks up the map container, the top
 * panel and the map-type spinner by id, and throws as soon as one is absent. The constructor is
 * private, so every instance comes from bind with all fields set once.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import welratec.flion.R;

public final class ActivityStoppageMapBinding implements ViewBinding {
  /**
   * The layout root, cast to RelativeLayout in bind and handed out unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final AppBarLayout panelTop;

  @NonNull
  public final Spinner spinnerMapType;

  private ActivityStoppageMapBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout mapContainer, @NonNull AppBarLayout panelTop,
      @NonNull Spinner spinnerMapType) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.panelTop = panelTop;
    this.spinnerMapType = spinnerMapType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoppageMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoppageMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. addView then attaches it only when the caller asked.
    View root = inflater.inflate(R.layout.activity_stoppage_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoppageMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message below.
    int id;
    // Lookups run in this order. If both panel_top and spinnerMapType are absent, the error names
    // panel_top, the first one checked.
    missingId: {
      id = R.id.mapContainer;
      FrameLayout mapContainer = rootView.findViewById(id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.panel_top;
      AppBarLayout panelTop = rootView.findViewById(id);
      if (panelTop == null) {
        break missingId;
      }

      id = R.id.spinnerMapType;
      Spinner spinnerMapType = rootView.findViewById(id);
      if (spinnerMapType == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, and throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityStoppageMapBinding((RelativeLayout) rootView, mapContainer, panelTop,
          spinnerMapType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
