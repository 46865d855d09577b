/*
 * Holds typed references to the views of the filter_fragment_add_geofence layout, among them three
 * CustomRadioButton fields, a RadioGroup, a BaseRecyclerView, a SearchView and a plain View.
 * inflate produces the tree and bind fills each field, stopping at the first ID that is not found
 * with a NullPointerException that names it. As a result, the private constructor only ever
 * receives found views. The included no_data_view and toolbar layouts are stored as nested binding
 * objects, and kintan reuses the root instead of a lookup.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.report.detail.widget.CustomRadioButton;
import com.welratec.report.overview.widget.BaseRecyclerView;

import welratec.flion.R;

public final class FilterFragmentAddGeofenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout5;

  @NonNull
  public final FrameLayout fContainer;

  /**
   * Refers to the same LinearLayout as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout kintan;

  @NonNull
  public final LayNoDataBinding noDataView;

  @NonNull
  public final CustomRadioButton rbBranch;

  @NonNull
  public final CustomRadioButton rbCompany;

  @NonNull
  public final CustomRadioButton rbStatus;

  @NonNull
  public final BaseRecyclerView recyclerFilter;

  @NonNull
  public final RadioGroup rgGrpFilter;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ToolbarBackBinding toolbar;

  /**
   * Typed only as View, so bind checks that view_searchview exists but imposes no widget class on
   * it.
   */
  @NonNull
  public final View viewSearchview;

  private FilterFragmentAddGeofenceBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout5, @NonNull FrameLayout fContainer,
      @NonNull LinearLayout kintan, @NonNull LayNoDataBinding noDataView,
      @NonNull CustomRadioButton rbBranch, @NonNull CustomRadioButton rbCompany,
      @NonNull CustomRadioButton rbStatus, @NonNull BaseRecyclerView recyclerFilter,
      @NonNull RadioGroup rgGrpFilter, @NonNull SearchView searchView,
      @NonNull ToolbarBackBinding toolbar, @NonNull View viewSearchview) {
    this.rootView = rootView;
    this.appBarLayout5 = appBarLayout5;
    this.fContainer = fContainer;
    this.kintan = kintan;
    this.noDataView = noDataView;
    this.rbBranch = rbBranch;
    this.rbCompany = rbCompany;
    this.rbStatus = rbStatus;
    this.recyclerFilter = recyclerFilter;
    this.rgGrpFilter = rgGrpFilter;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.viewSearchview = viewSearchview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFragmentAddGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFragmentAddGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout parameters from parent
    // while the inflated root, not parent, is returned for bind.
    View root = inflater.inflate(R.layout.filter_fragment_add_geofence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout with all twelve IDs below; the cast for kintan fails with
   * ClassCastException after the appBarLayout5 and f_container lookups if it is not.
   */
  @NonNull
  public static FilterFragmentAddGeofenceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block bypasses the return and lands on the throw, while id
    // names the failed lookup.
    missingId: {
      id = R.id.appBarLayout5;
      AppBarLayout appBarLayout5 = rootView.findViewById(id);
      if (appBarLayout5 == null) {
        break missingId;
      }

      id = R.id.f_container;
      FrameLayout fContainer = rootView.findViewById(id);
      if (fContainer == null) {
        break missingId;
      }

      // Takes the root directly and leaves id untouched, so this line never causes a break.
      LinearLayout kintan = (LinearLayout) rootView;

      id = R.id.no_data_view;
      View noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found, ahead of the remaining
      // lookups, and is dropped if one of those later fails.
      LayNoDataBinding binding_noDataView = LayNoDataBinding.bind(noDataView);

      id = R.id.rbBranch;
      CustomRadioButton rbBranch = rootView.findViewById(id);
      if (rbBranch == null) {
        break missingId;
      }

      id = R.id.rbCompany;
      CustomRadioButton rbCompany = rootView.findViewById(id);
      if (rbCompany == null) {
        break missingId;
      }

      id = R.id.rbStatus;
      CustomRadioButton rbStatus = rootView.findViewById(id);
      if (rbStatus == null) {
        break missingId;
      }

      id = R.id.recyclerFilter;
      BaseRecyclerView recyclerFilter = rootView.findViewById(id);
      if (recyclerFilter == null) {
        break missingId;
      }

      id = R.id.rgGrpFilter;
      RadioGroup rgGrpFilter = rootView.findViewById(id);
      if (rgGrpFilter == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped the same way, by ToolbarBackBinding.bind, before the final
      // lookup.
      ToolbarBackBinding binding_toolbar = ToolbarBackBinding.bind(toolbar);

      // Last required lookup. If view_searchview is missing, both nested bindings are already
      // built but discarded, and the message names view_searchview.
      id = R.id.view_searchview;
      View viewSearchview = rootView.findViewById(id);
      if (viewSearchview == null) {
        break missingId;
      }

      return new FilterFragmentAddGeofenceBinding((LinearLayout) rootView, appBarLayout5,
          fContainer, kintan, binding_noDataView, rbBranch, rbCompany, rbStatus, recyclerFilter,
          rgGrpFilter, searchView, binding_toolbar, viewSearchview);
    }
    // Converts the numeric ID left in id into its package:type/entry resource name for the
    // exception text. An ID these resources do not contain raises Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
