/*
 * Binds the notification layout, rooted at a RelativeLayout, to typed fields: three buttons, an
 * EditText, two LinearLayout panels, a RecyclerView, a SwipeRefreshLayout, an included toolbar and
 * a TextView. Callers use inflate to build R.layout.activity_notification, or bind to wrap a tree
 * they already hold. bind checks ten ids in field order, nests the toolbar in a ToolbarBinding,
 * and throws NullPointerException naming the first id it does not find, so a returned instance
 * holds only non-null views.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
  public final RecyclerView rvNotification;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Typed as the nested ToolbarBinding, so the toolbar's children are reached through this field
   * and not through fields of this class.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvNoData;

  /**
   * Private; only bind calls it, after every lookup succeeded, and it just stores the references.
   */
  private ActivityNotificationBinding(@NonNull RelativeLayout rootView, @NonNull Button btnApply,
      @NonNull Button btnFromDate, @NonNull Button btnToDate, @NonNull EditText edSearch,
      @NonNull LinearLayout panelDateTime, @NonNull LinearLayout panelSearch,
      @NonNull RecyclerView rvNotification, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnFromDate = btnFromDate;
    this.btnToDate = btnToDate;
    this.edSearch = edSearch;
    this.panelDateTime = panelDateTime;
    this.panelSearch = panelSearch;
    this.rvNotification = rvNotification;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to inflate without attaching, so layout params are resolved against parent; with
   * attachToParent true, parent must be non-null for the addView call.
   */
  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // Lookup order follows field order, which decides the reported id when more than one view is
    // absent: with both btn_to_date and tv_no_data missing, the message names btn_to_date.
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

      id = R.id.rv_notification;
      RecyclerView rvNotification = rootView.findViewById(id);
      if (rvNotification == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before tv_no_data is looked up, so the toolbar is already bound even
      // when this method then throws because tv_no_data is missing.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here; a root of another type throws ClassCastException
      // at this point, after all ten ids have passed.
      return new ActivityNotificationBinding((RelativeLayout) rootView, btnApply, btnFromDate,
          btnToDate, edSearch, panelDateTime, panelSearch, rvNotification, swipeRefresh,
          binding_toolbar, tvNoData);
    }
    // Only a break reaches this line, so id holds the failed lookup and getResourceName gives its
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
