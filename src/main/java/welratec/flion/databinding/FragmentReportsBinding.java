/*
 * Binds the fragment_reports layout to typed fields: a CoordinatorLayout root holding date
 * buttons, an apply button, a search field, two panels, a progress bar, a RecyclerView and two
 * text views. inflate inflates the layout and passes its root to bind. bind resolves the ten ids
 * one after another, leaves the labelled block at the first that returns null and throws an
 * exception naming it. Only a full set reaches the private constructor, so callers get either an
 * instance with every field set or an exception, never a partly filled object.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class FragmentReportsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnFromDate;

  @NonNull
  public final Button btnToDate;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final LinearLayout panelDateTime;

  @NonNull
  public final LinearLayout panelSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvReport;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView txtNoDataAvalable;

  /**
   * Private, so instances come only from bind, which supplies views it has already checked for
   * null.
   */
  private FragmentReportsBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnApply,
      @NonNull Button btnFromDate, @NonNull Button btnToDate, @NonNull EditText edSearch,
      @NonNull LinearLayout panelDateTime, @NonNull LinearLayout panelSearch,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvReport, @NonNull TextView tvNoData,
      @NonNull TextView txtNoDataAvalable) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnFromDate = btnFromDate;
    this.btnToDate = btnToDate;
    this.edSearch = edSearch;
    this.panelDateTime = panelDateTime;
    this.panelSearch = panelSearch;
    this.progressBar = progressBar;
    this.rvReport = rvReport;
    this.tvNoData = tvNoData;
    this.txtNoDataAvalable = txtNoDataAvalable;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving it to the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is fixed here. Attaching, if requested, happens through the addView below, so with
    // attachToParent true a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_apply;
      Button btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_from_date;
      Button btnFromDate = rootView.findViewById(id);
      if (btnFromDate == null) {
        break missingId;
      }

      id = R.id.btn_to_date;
      Button btnToDate = rootView.findViewById(id);
      if (btnToDate == null) {
        break missingId;
      }

      id = R.id.ed_search;
      EditText edSearch = rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.panel_date_time;
      LinearLayout panelDateTime = rootView.findViewById(id);
      if (panelDateTime == null) {
        break missingId;
      }

      id = R.id.panel_search;
      LinearLayout panelSearch = rootView.findViewById(id);
      if (panelSearch == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_report;
      RecyclerView rvReport = rootView.findViewById(id);
      if (rvReport == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.txtNoDataAvalable;
      TextView txtNoDataAvalable = rootView.findViewById(id);
      if (txtNoDataAvalable == null) {
        break missingId;
      }

      // The ten views are passed in the constructor's parameter order, which matches the field
      // order; the root cast needs a CoordinatorLayout.
      return new FragmentReportsBinding((CoordinatorLayout) rootView, btnApply, btnFromDate,
          btnToDate, edSearch, panelDateTime, panelSearch, progressBar, rvReport, tvNoData,
          txtNoDataAvalable);
    }
    // id holds the last id assigned, which is the one whose lookup failed. For example, a layout
    // that lacks R.id.rv_report but has every view before it reports rv_report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
