/*
 * Collects the twenty views of the stop_report_fragment layout under a RelativeLayout root. These
 * are seven buttons, a search field, three list views, four linear layouts, an overlay image, a
 * progress bar, a RecyclerView, a swipe layout and a no-data text. inflate builds the tree and
 * passes its root to bind, which resolves each child by id in a fixed order and casts it to the
 * field's type. Only when all twenty are found does bind call the private constructor. Unlike the
 * startup dashboard binding, the swipe layout here is a descendant found by id, not the root.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class StopReportFragmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(); bind requires the inflated root to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnBranch;

  @NonNull
  public final Button btnCompany;

  @NonNull
  public final Button btnFilterApply;

  @NonNull
  public final Button btnFromDate;

  @NonNull
  public final Button btnGroup;

  @NonNull
  public final Button btnToDate;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final LinearLayout filterPanel;

  @NonNull
  public final ImageView ivOverlay;

  @NonNull
  public final ListView lvBranch;

  @NonNull
  public final ListView lvCompany;

  @NonNull
  public final ListView lvGroup;

  @NonNull
  public final LinearLayout panelDateTime;

  @NonNull
  public final LinearLayout panelSearch;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as LinearLayout whatever its name suggests, so bind expects the view under
   * relativeStoppageMain to be a LinearLayout or subclass.
   */
  @NonNull
  public final LinearLayout relativeStoppageMain;

  @NonNull
  public final RecyclerView rvStopReport;

  /**
   * Found by id inside the root rather than being the root, so it and getRoot() are separate views
   * here.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView txtNoDataAvailable;

  /**
   * Private, so the only way to obtain an instance is bind, after all twenty lookups have returned
   * non-null views.
   */
  private StopReportFragmentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnApply,
      @NonNull Button btnBranch, @NonNull Button btnCompany, @NonNull Button btnFilterApply,
      @NonNull Button btnFromDate, @NonNull Button btnGroup, @NonNull Button btnToDate,
      @NonNull EditText edSearch, @NonNull LinearLayout filterPanel, @NonNull ImageView ivOverlay,
      @NonNull ListView lvBranch, @NonNull ListView lvCompany, @NonNull ListView lvGroup,
      @NonNull LinearLayout panelDateTime, @NonNull LinearLayout panelSearch,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout relativeStoppageMain,
      @NonNull RecyclerView rvStopReport, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView txtNoDataAvailable) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnBranch = btnBranch;
    this.btnCompany = btnCompany;
    this.btnFilterApply = btnFilterApply;
    this.btnFromDate = btnFromDate;
    this.btnGroup = btnGroup;
    this.btnToDate = btnToDate;
    this.edSearch = edSearch;
    this.filterPanel = filterPanel;
    this.ivOverlay = ivOverlay;
    this.lvBranch = lvBranch;
    this.lvCompany = lvCompany;
    this.lvGroup = lvGroup;
    this.panelDateTime = panelDateTime;
    this.panelSearch = panelSearch;
    this.progressBar = progressBar;
    this.relativeStoppageMain = relativeStoppageMain;
    this.rvStopReport = rvStopReport;
    this.swipeRefresh = swipeRefresh;
    this.txtNoDataAvailable = txtNoDataAvailable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopReportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root carries no container layout parameters and stays detached until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout root instead of
    // parent, which is what bind must receive; attachToParent true then needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.stop_report_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopReportFragmentBinding bind(@NonNull View rootView) {
    // Written before every lookup, so after a break it still names the view that was missing.
    int id;
    missingId: {
      // Lookups follow this order, and the first null ends the block; an absent btn_apply is
      // reported even if later views are missing too, and those later views are never searched.
      id = R.id.btn_apply;
      Button btnApply = (Button) rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_branch;
      Button btnBranch = (Button) rootView.findViewById(id);
      if (btnBranch == null) {
        break missingId;
      }

      id = R.id.btnCompany;
      Button btnCompany = (Button) rootView.findViewById(id);
      if (btnCompany == null) {
        break missingId;
      }

      id = R.id.btnFilterApply;
      Button btnFilterApply = (Button) rootView.findViewById(id);
      if (btnFilterApply == null) {
        break missingId;
      }

      id = R.id.btn_from_date;
      Button btnFromDate = (Button) rootView.findViewById(id);
      if (btnFromDate == null) {
        break missingId;
      }

      id = R.id.btnGroup;
      Button btnGroup = (Button) rootView.findViewById(id);
      if (btnGroup == null) {
        break missingId;
      }

      id = R.id.btn_to_date;
      Button btnToDate = (Button) rootView.findViewById(id);
      if (btnToDate == null) {
        break missingId;
      }

      id = R.id.ed_search;
      // The cast requires the view under ed_search to be an EditText or a subclass; any other
      // TextView type throws ClassCastException here.
      EditText edSearch = (EditText) rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.filterPanel;
      LinearLayout filterPanel = (LinearLayout) rootView.findViewById(id);
      if (filterPanel == null) {
        break missingId;
      }

      id = R.id.iv_overlay;
      ImageView ivOverlay = (ImageView) rootView.findViewById(id);
      if (ivOverlay == null) {
        break missingId;
      }

      id = R.id.lv_branch;
      ListView lvBranch = (ListView) rootView.findViewById(id);
      if (lvBranch == null) {
        break missingId;
      }

      id = R.id.lvCompany;
      ListView lvCompany = (ListView) rootView.findViewById(id);
      if (lvCompany == null) {
        break missingId;
      }

      id = R.id.lvGroup;
      ListView lvGroup = (ListView) rootView.findViewById(id);
      if (lvGroup == null) {
        break missingId;
      }

      id = R.id.panel_date_time;
      LinearLayout panelDateTime = (LinearLayout) rootView.findViewById(id);
      if (panelDateTime == null) {
        break missingId;
      }

      id = R.id.panel_search;
      LinearLayout panelSearch = (LinearLayout) rootView.findViewById(id);
      if (panelSearch == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relativeStoppageMain;
      LinearLayout relativeStoppageMain = (LinearLayout) rootView.findViewById(id);
      if (relativeStoppageMain == null) {
        break missingId;
      }

      id = R.id.rvStopReport;
      RecyclerView rvStopReport = (RecyclerView) rootView.findViewById(id);
      if (rvStopReport == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      // Looked up like the other children; a missing swipe layout is reported by its id, unlike
      // the dashboard binding, where the root cast covers it.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.txtNoDataAvailable;
      TextView txtNoDataAvailable = (TextView) rootView.findViewById(id);
      if (txtNoDataAvailable == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the root cast throws ClassCastException
      // unless the layout's root is a RelativeLayout.
      return new StopReportFragmentBinding((RelativeLayout) rootView, btnApply, btnBranch,
          btnCompany, btnFilterApply, btnFromDate, btnGroup, btnToDate, edSearch, filterPanel,
          ivOverlay, lvBranch, lvCompany, lvGroup, panelDateTime, panelSearch, progressBar,
          relativeStoppageMain, rvStopReport, swipeRefresh, txtNoDataAvailable);
    }
    // Converts the numeric id left by the failed step into its package-qualified resource name, so
    // the message shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
