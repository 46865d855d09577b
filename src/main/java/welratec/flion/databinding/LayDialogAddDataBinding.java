/*
 * Binds the lay_dialog_add_data layout to typed fields: a ConstraintLayout root holding an app
 * bar, an add button, a BaseRecyclerView, a MySearchViewWhite search view, an included toolbar and
 * a plain view. bind finds each child in a fixed order and throws on the first missing one. The
 * toolbar is not kept as a view: its root is passed to ToolbarBackBinding.bind, and the resulting
 * nested binding is stored instead.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.report.overview.widget.BaseRecyclerView;

import welratec.flion.R;
import welratec.flion.widget.MySearchViewWhite;

public final class LayDialogAddDataBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout5;

  public final AppCompatButton btnAdd;

  public final BaseRecyclerView rvData;

  public final MySearchViewWhite searchDataDialog;

  /**
   * Nested binding for the included toolbar layout; its views are reached through this object, and
   * its root view through toolbar.getRoot().
   */
  public final ToolbarBackBinding toolbar;

  public final View view9;

  private LayDialogAddDataBinding(ConstraintLayout rootView, AppBarLayout appBarLayout5,
      AppCompatButton btnAdd, BaseRecyclerView rvData, MySearchViewWhite searchDataDialog,
      ToolbarBackBinding toolbar, View view9) {
    this.rootView = rootView;
    this.appBarLayout5 = appBarLayout5;
    this.btnAdd = btnAdd;
    this.rvData = rvData;
    this.searchDataDialog = searchDataDialog;
    this.toolbar = toolbar;
    this.view9 = view9;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayDialogAddDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayDialogAddDataBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_dialog_add_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayDialogAddDataBinding bind(View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.appBarLayout5;
      AppBarLayout appBarLayout5 = rootView.findViewById(id);
      if (appBarLayout5 == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      AppCompatButton btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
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

      // Only the included layout's root is checked here; lookups inside it belong to
      // ToolbarBackBinding.bind, which runs before view9 is checked.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBackBinding binding_toolbar = ToolbarBackBinding.bind(toolbar);

      id = R.id.view9;
      View view9 = rootView.findViewById(id);
      if (view9 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six lookups, so a missing view is reported
      // before a wrong root type.
      return new LayDialogAddDataBinding((ConstraintLayout) rootView, appBarLayout5, btnAdd, rvData,
          searchDataDialog, binding_toolbar, view9);
    }
    // id holds the last id tried; for a missing toolbar it names the toolbar id, not any view
    // inside the toolbar layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
