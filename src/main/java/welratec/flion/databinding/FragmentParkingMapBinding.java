/*
 * Binds the fragment_parking_map layout, whose root is a ConstraintLayout, to typed fields for its
 * app bar, bottom sheet, guideline, map container, no-data views and list. inflate builds the view
 * tree and hands its root to bind. bind looks up the seven ids in declaration order, breaks out at
 * the first miss and throws an exception naming it; otherwise it passes all the views to the
 * private constructor. The resulting object only holds references and keeps no other state.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import welratec.flion.R;
import welratec.flion.widget.BaseRecyclerView;

public final class FragmentParkingMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout10;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final FrameLayout mapParking;

  @NonNull
  public final RelativeLayout noDataView;

  @NonNull
  public final BaseRecyclerView rvObject;

  @NonNull
  public final TextView tvNoData;

  private FragmentParkingMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout10, @NonNull FrameLayout bottomSheet,
      @NonNull Guideline guideLine, @NonNull FrameLayout mapParking,
      @NonNull RelativeLayout noDataView, @NonNull BaseRecyclerView rvObject,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.appBarLayout10 = appBarLayout10;
    this.bottomSheet = bottomSheet;
    this.guideLine = guideLine;
    this.mapParking = mapParking;
    this.noDataView = noDataView;
    this.rvObject = rvObject;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and never attaches by itself. Attaching is done here only
    // when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_parking_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.appBarLayout10;
      AppBarLayout appBarLayout10 = rootView.findViewById(id);
      if (appBarLayout10 == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      FrameLayout bottomSheet = rootView.findViewById(id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.map_parking;
      FrameLayout mapParking = rootView.findViewById(id);
      if (mapParking == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      RelativeLayout noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.rvObject;
      BaseRecyclerView rvObject = rootView.findViewById(id);
      if (rvObject == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the cast throws ClassCastException if
      // the given root is not a ConstraintLayout.
      return new FragmentParkingMapBinding((ConstraintLayout) rootView, appBarLayout10, bottomSheet,
          guideLine, mapParking, noDataView, rvObject, tvNoData);
    }
    // Here id is the first lookup that returned null, for example R.id.map_parking if the map
    // container is absent. getResourceName turns it into the package:type/name form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
