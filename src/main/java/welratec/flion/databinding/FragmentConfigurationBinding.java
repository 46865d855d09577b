/*
 * Binds the configuration list screen, whose root is a CoordinatorLayout, to typed references for
 * its add button, list, search field and empty-state text. Both inflate methods end in bind. bind
 * looks up the four required views in a fixed order and throws a NullPointerException naming the
 * first one missing. Otherwise it returns an object holding all of them.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import welratec.flion.R;

public final class FragmentConfigurationBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddConfig;

  @NonNull
  public final RecyclerView rvConfiguration;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvNoDataAvailableConfig;

  private FragmentConfigurationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabAddConfig, @NonNull RecyclerView rvConfiguration,
      @NonNull SearchView searchView, @NonNull TextView tvNoDataAvailableConfig) {
    this.rootView = rootView;
    this.fabAddConfig = fabAddConfig;
    this.rvConfiguration = rvConfiguration;
    this.searchView = searchView;
    this.tvNoDataAvailableConfig = tvNoDataAvailableConfig;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent only when requested, so the binding always
    // wraps the layout root. attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigurationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves the failing ID in id. If only
    // tvNoDataAvailableConfig is missing, the three earlier lookups succeed and the message names
    // that last ID.
    missingId: {
      id = R.id.fab_add_config;
      FloatingActionButton fabAddConfig = rootView.findViewById(id);
      if (fabAddConfig == null) {
        break missingId;
      }

      id = R.id.rvConfiguration;
      RecyclerView rvConfiguration = rootView.findViewById(id);
      if (rvConfiguration == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tvNoDataAvailableConfig;
      TextView tvNoDataAvailableConfig = rootView.findViewById(id);
      if (tvNoDataAvailableConfig == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root of another type throws
      // ClassCastException here rather than earlier.
      return new FragmentConfigurationBinding((CoordinatorLayout) rootView, fabAddConfig,
          rvConfiguration, searchView, tvNoDataAvailableConfig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
