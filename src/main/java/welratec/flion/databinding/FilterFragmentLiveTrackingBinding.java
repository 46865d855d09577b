/*
 * Binds the live-tracking filter screen layout to typed view references so callers avoid repeated
 * lookups. A caller either inflates the layout through one of the two inflate methods, which both
 * end in bind, or passes an already inflated root to bind directly. bind looks up each required
 * view under the root in a fixed order. It wraps the no-data and toolbar includes in their own
 * binding objects, and it throws a NullPointerException naming the first view it cannot find.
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

import welratec.flion.R;
import welratec.flion.widget.BaseRecyclerView;

public final class FilterFragmentLiveTrackingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as llFilter, because bind casts the passed root for
   * both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout5;

  @NonNull
  public final FrameLayout fContainer;

  /**
   * Not looked up by ID: bind takes it from the root itself.
   */
  @NonNull
  public final LinearLayout llFilter;

  /**
   * Binding for the included no-data layout, built by LayNoDataBinding.bind from the view found
   * under R.id.no_data_view, so the included views are reached through this object.
   */
  @NonNull
  public final LayNoDataBinding noDataView;

  @NonNull
  public final CustomRadioButton rbCompany;

  @NonNull
  public final CustomRadioButton rbStatus;

  @NonNull
  public final CustomRadioButton rbVehicle;

  @NonNull
  public final BaseRecyclerView recyclerFilter;

  @NonNull
  public final RadioGroup rgGrpFilter;

  @NonNull
  public final SearchView searchView;

  /**
   * Binding for the included toolbar, built by ToolbarBackBinding.bind from the view found under
   * R.id.toolbar.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  @NonNull
  public final View viewSearchview;

  private FilterFragmentLiveTrackingBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout5, @NonNull FrameLayout fContainer,
      @NonNull LinearLayout llFilter, @NonNull LayNoDataBinding noDataView,
      @NonNull CustomRadioButton rbCompany, @NonNull CustomRadioButton rbStatus,
      @NonNull CustomRadioButton rbVehicle, @NonNull BaseRecyclerView recyclerFilter,
      @NonNull RadioGroup rgGrpFilter, @NonNull SearchView searchView,
      @NonNull ToolbarBackBinding toolbar, @NonNull View viewSearchview) {
    this.rootView = rootView;
    this.appBarLayout5 = appBarLayout5;
    this.fContainer = fContainer;
    this.llFilter = llFilter;
    this.noDataView = noDataView;
    this.rbCompany = rbCompany;
    this.rbStatus = rbStatus;
    this.rbVehicle = rbVehicle;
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
  public static FilterFragmentLiveTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFragmentLiveTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so inflate returns the
    // layout's own root rather than the parent; a given parent still supplies layout params for
    // that root.
    View root = inflater.inflate(R.layout.filter_fragment_live_tracking, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFragmentLiveTrackingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Every lookup assigns id before calling findViewById, so when a break leaves the block, id
    // still holds the failing ID for the message below. Reaching the return means every lookup
    // succeeded. Example: if rbCompany is absent, the three lookups before it succeed, id is
    // R.id.rbCompany at the break, and the message names that resource.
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

      // The root is cast here rather than searched for; a root that is not a LinearLayout throws
      // ClassCastException before any later lookup runs.
      LinearLayout llFilter = (LinearLayout) rootView;

      id = R.id.no_data_view;
      View noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }
      // The include is bound before the remaining lookups, so any exception from
      // LayNoDataBinding.bind propagates from here, and the views after it are never searched.
      LayNoDataBinding binding_noDataView = LayNoDataBinding.bind(noDataView);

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

      id = R.id.rbVehicle;
      CustomRadioButton rbVehicle = rootView.findViewById(id);
      if (rbVehicle == null) {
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
      ToolbarBackBinding binding_toolbar = ToolbarBackBinding.bind(toolbar);

      id = R.id.view_searchview;
      View viewSearchview = rootView.findViewById(id);
      if (viewSearchview == null) {
        break missingId;
      }

      return new FilterFragmentLiveTrackingBinding((LinearLayout) rootView, appBarLayout5,
          fContainer, llFilter, binding_noDataView, rbCompany, rbStatus, rbVehicle, recyclerFilter,
          rgGrpFilter, searchView, binding_toolbar, viewSearchview);
    }
    // Reached only through a break; getResourceName turns the int ID into its readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
