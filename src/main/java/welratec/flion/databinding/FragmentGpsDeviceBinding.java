/*
 * Binds the GPS device screen layout to typed references for its device list, add button, included
 * search bar, list container, project filter panel and list, progress bar and empty-state text.
 * Callers get a binding either from inflate, which inflates the layout and forwards the root, or
 * from bind on an existing root. bind searches for each ID in order and wraps the included search
 * bar in a LaySearchbarBinding. It throws a NullPointerException naming the first ID that finds
 * nothing.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import welratec.flion.R;

public final class FragmentGpsDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView expandableListView;

  @NonNull
  public final FloatingActionButton fabAddDevice;

  /**
   * Binding for the included search bar rather than the raw view; the included views are reached
   * through it.
   */
  @NonNull
  public final LaySearchbarBinding lay;

  @NonNull
  public final CoordinatorLayout layListView;

  @NonNull
  public final RelativeLayout panelProjectFilter;

  @NonNull
  public final ProgressBar pbReport;

  @NonNull
  public final RecyclerView rvProjectFilter;

  @NonNull
  public final TextView tvNoDataAvailableDevice;

  private FragmentGpsDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView expandableListView, @NonNull FloatingActionButton fabAddDevice,
      @NonNull LaySearchbarBinding lay, @NonNull CoordinatorLayout layListView,
      @NonNull RelativeLayout panelProjectFilter, @NonNull ProgressBar pbReport,
      @NonNull RecyclerView rvProjectFilter, @NonNull TextView tvNoDataAvailableDevice) {
    this.rootView = rootView;
    this.expandableListView = expandableListView;
    this.fabAddDevice = fabAddDevice;
    this.lay = lay;
    this.layListView = layListView;
    this.panelProjectFilter = panelProjectFilter;
    this.pbReport = pbReport;
    this.rvProjectFilter = rvProjectFilter;
    this.tvNoDataAvailableDevice = tvNoDataAvailableDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGpsDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpsDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gps_device, parent, false);
    // Attaching by hand after inflating unattached keeps the returned root the layout's own root.
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpsDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it names the missing view. Example: if
    // pb_report is not found, the five lookups before it succeed and the message names pb_report,
    // while rvProjectFilter and tvNoDataAvailableDevice are never searched.
    missingId: {
      id = R.id.expandable_list_view;
      RecyclerView expandableListView = rootView.findViewById(id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.fab_add_device;
      FloatingActionButton fabAddDevice = rootView.findViewById(id);
      if (fabAddDevice == null) {
        break missingId;
      }

      id = R.id.lay;
      View lay = rootView.findViewById(id);
      if (lay == null) {
        break missingId;
      }
      // Any exception from LaySearchbarBinding.bind propagates directly, and the lookups after it
      // do not run.
      LaySearchbarBinding binding_lay = LaySearchbarBinding.bind(lay);

      id = R.id.layListView;
      CoordinatorLayout layListView = rootView.findViewById(id);
      if (layListView == null) {
        break missingId;
      }

      id = R.id.panelProjectFilter;
      RelativeLayout panelProjectFilter = rootView.findViewById(id);
      if (panelProjectFilter == null) {
        break missingId;
      }

      id = R.id.pb_report;
      ProgressBar pbReport = rootView.findViewById(id);
      if (pbReport == null) {
        break missingId;
      }

      id = R.id.rvProjectFilter;
      RecyclerView rvProjectFilter = rootView.findViewById(id);
      if (rvProjectFilter == null) {
        break missingId;
      }

      id = R.id.tvNoDataAvailableDevice;
      TextView tvNoDataAvailableDevice = rootView.findViewById(id);
      if (tvNoDataAvailableDevice == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has succeeded.
      return new FragmentGpsDeviceBinding((ConstraintLayout) rootView, expandableListView,
          fabAddDevice, binding_lay, layListView, panelProjectFilter, pbReport, rvProjectFilter,
          tvNoDataAvailableDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
