/*
 * Binds the searchable list dialog layout: inflate builds it from R.layout.searchable_list_dialog
 * and passes it to bind. bind looks up the BaseRecyclerView and then the SearchView, throws a
 * NullPointerException naming the first one missing, and otherwise returns a holder with both
 * views and the RelativeLayout root.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;
import welratec.flion.widget.BaseRecyclerView;

public final class SearchableListDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's BaseRecyclerView, so the view under R.id.rvSpinner must be that class or a
   * subclass, or its lookup throws ClassCastException.
   */
  @NonNull
  public final BaseRecyclerView rvSpinner;

  @NonNull
  public final SearchView search;

  private SearchableListDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseRecyclerView rvSpinner, @NonNull SearchView search) {
    this.rootView = rootView;
    this.rvSpinner = rvSpinner;
    this.search = search;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchableListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchableListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.searchable_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchableListDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.rvSpinner;
      BaseRecyclerView rvSpinner = rootView.findViewById(R.id.rvSpinner);
      if (rvSpinner == null) {
        break missingId;
      }

      // Checked only after rvSpinner was found, so when both views are absent the error names
      // rvSpinner.
      id = R.id.search;
      SearchView search = rootView.findViewById(R.id.search);
      if (search == null) {
        break missingId;
      }

      return new SearchableListDialogBinding((RelativeLayout) rootView, rvSpinner, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
