/*
 * Wraps the lay_dialog_multi_selection layout, whose ConstraintLayout root holds an app bar, a
 * search view, a recycler list, an included toolbar and a plain view, and exposes each of them as
 * a final field. Both inflate overloads end in bind, which looks up every child by id and builds
 * the instance only when all five are present. Callers then reach the children through the fields
 * and the root through getRoot.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import welratec.flion.R;
import welratec.flion.widget.BaseRecyclerView;
import welratec.flion.widget.MySearchViewWhite;

public final class LayDialogMultiSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout5;

  @NonNull
  public final BaseRecyclerView rvData;

  @NonNull
  public final MySearchViewWhite searchDataDialog;

  /**
   * Holds the nested binding for the included toolbar layout, not the raw view; bind builds it
   * from the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBackBinding toolbar;

  @NonNull
  public final View view9;

  private LayDialogMultiSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout5, @NonNull BaseRecyclerView rvData,
      @NonNull MySearchViewWhite searchDataDialog, @NonNull ToolbarBackBinding toolbar,
      @NonNull View view9) {
    this.rootView = rootView;
    this.appBarLayout5 = appBarLayout5;
    this.rvData = rvData;
    this.searchDataDialog = searchDataDialog;
    this.toolbar = toolbar;
    this.view9 = view9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayDialogMultiSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayDialogMultiSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attaching is left to the
    // next step so that inflate returns the layout's own root rather than the parent; with
    // attachToParent true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.lay_dialog_multi_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayDialogMultiSelectionBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported.
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the first missing view;
    // if rvData is absent, for example, searchDataDialog is never searched and the error names
    // rvData.
    missingId: {
      id = R.id.appBarLayout5;
      AppBarLayout appBarLayout5 = rootView.findViewById(id);
      if (appBarLayout5 == null) {
        break missingId;
      }

      id = R.id.rvData;
      BaseRecyclerView rvData = rootView.findViewById(id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.searchDataDialog;
      MySearchViewWhite searchDataDialog = rootView.findViewById(id);
      if (searchDataDialog == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped only after its null check, so ToolbarBackBinding.bind is never
      // handed null.
      ToolbarBackBinding binding_toolbar = ToolbarBackBinding.bind(toolbar);

      id = R.id.view9;
      View view9 = rootView.findViewById(id);
      if (view9 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new LayDialogMultiSelectionBinding((ConstraintLayout) rootView, appBarLayout5, rvData,
          searchDataDialog, binding_toolbar, view9);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
