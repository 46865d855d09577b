/*
 * Gives typed access to the views of the reports screen layout so that callers need no lookups of
 * their own. A caller either inflates the layout through one of the two inflate methods, which
 * both end in bind, or passes an already inflated view straight to bind. bind looks up nine child
 * views by id in a fixed order. It then either returns a binding that holds them along with the
 * CoordinatorLayout root, or throws on the first id it cannot find.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class ActivityReportsBinding implements ViewBinding {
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
  public final RecyclerView rvReport;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView txtNoDataAvalable;

  private ActivityReportsBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnApply,
      @NonNull Button btnFromDate, @NonNull Button btnToDate, @NonNull EditText edSearch,
      @NonNull LinearLayout panelDateTime, @NonNull LinearLayout panelSearch,
      @NonNull RecyclerView rvReport, @NonNull TextView tvNoData,
      @NonNull TextView txtNoDataAvalable) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnFromDate = btnFromDate;
    this.btnToDate = btnToDate;
    this.edSearch = edSearch;
    this.panelDateTime = panelDateTime;
    this.panelSearch = panelSearch;
    this.rvReport = rvReport;
    this.tvNoData = tvNoData;
    this.txtNoDataAvalable = txtNoDataAvalable;
  }

  /**
   * Returns the root given to the constructor, typed as CoordinatorLayout because bind casts the
   * root to that class before building the binding.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout attributes of the root element, so the
    // returned root carries no layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout attributes become layout parameters for that
    // parent, but attaching is always left to the next step. Inflating with attach set to true
    // returns the parent rather than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_reports, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here, before any
      // view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_apply;
      // findViewById searches rootView and its descendants, and the assignment casts the result. A
      // view with this id but of another class therefore throws ClassCastException instead of
      // breaking out to the missing-view report.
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

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a CoordinatorLayout.
      return new ActivityReportsBinding((CoordinatorLayout) rootView, btnApply, btnFromDate,
          btnToDate, edSearch, panelDateTime, panelSearch, rvReport, tvNoData, txtNoDataAvalable);
    }
    // id still holds the lookup that failed, so the message names the first missing view in lookup
    // order. For example, if both rv_report and tv_no_data are absent, only rv_report is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
