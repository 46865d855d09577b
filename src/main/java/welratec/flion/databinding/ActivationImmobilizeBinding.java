/*
 * Built by inflate or bind; the constructor looks up every view by id through find, and the first
 * id that is missing throws a NullPointerException naming that resource. The root must be a
 * CoordinatorLayout. The history sheet is not looked up view by view here: it is found as a single
 * view and handed to SheetImbSecHistoryBinding.bind, which binds its own children. All fields are
 * final and set once, so a binding matches one inflated tree.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import welratec.flion.R;

/** Views of R.layout.activation_immobilize: the immobilize and security panels and the history sheet. */
public final class ActivationImmobilizeBinding implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @NonNull public final LinearLayout panelIMB;
  @NonNull public final TextView tvImbInactive;
  @NonNull public final TextView tvImbMsg;
  @NonNull public final LinearLayout panelImbLastActivity;
  @NonNull public final TextView tvImmobilize;
  @NonNull public final TextView tvImbLastSendCommand;
  @NonNull public final ImageView imgImbHistory;
  @NonNull public final Button btnImb;
  @NonNull public final LinearLayout panelSEC;
  @NonNull public final TextView tvSecInactive;
  @NonNull public final TextView tvSecMsg;
  @NonNull public final LinearLayout panelSecLastActivity;
  @NonNull public final TextView tvSecurity;
  @NonNull public final TextView tvSecLastSendCommand;
  @NonNull public final ImageView imgSecHistory;
  @NonNull public final Button btnSec;
  @NonNull public final SheetImbSecHistoryBinding panelHistory;

  /**
   * The cast runs first, so a root that is not a CoordinatorLayout fails with ClassCastException
   * before any lookup.
   */
  private ActivationImmobilizeBinding(@NonNull View root) {
    this.rootView = (CoordinatorLayout) root;
    toolbar = find(root, R.id.toolbar);
    swipeRefresh = find(root, R.id.swipeRefresh);
    panelIMB = find(root, R.id.panelIMB);
    tvImbInactive = find(root, R.id.tvImbInactive);
    tvImbMsg = find(root, R.id.tvImbMsg);
    panelImbLastActivity = find(root, R.id.panelImbLastActivity);
    tvImmobilize = find(root, R.id.tvImmobilize);
    tvImbLastSendCommand = find(root, R.id.tvImbLastSendCommand);
    imgImbHistory = find(root, R.id.img_imb_history);
    btnImb = find(root, R.id.btn_imb);
    panelSEC = find(root, R.id.panelSEC);
    tvSecInactive = find(root, R.id.tvSecInactive);
    tvSecMsg = find(root, R.id.tvSecMsg);
    panelSecLastActivity = find(root, R.id.panelSecLastActivity);
    tvSecurity = find(root, R.id.tvSecurity);
    tvSecLastSendCommand = find(root, R.id.tvSecLastSendCommand);
    imgSecHistory = find(root, R.id.img_sec_history);
    btnSec = find(root, R.id.btn_sec);
    // The included sheet's root is found here and its children are bound by the sheet's own
    // binding, so a view missing inside the sheet is reported by that binding.
    panelHistory = SheetImbSecHistoryBinding.bind(find(root, R.id.panelHistory));
  }

  /**
   * T is inferred from the field being assigned, so a view of another class at that id fails with
   * ClassCastException at the assignment rather than here.
   */
  private static <T extends View> T find(View root, int id) {
    T v = root.findViewById(id);
    // getResourceName gives the full package:id/name form, for example for R.id.btn_imb, so the
    // message says which view the layout lacks.
    if (v == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    return v;
  }

  @Override @NonNull public CoordinatorLayout getRoot() { return rootView; }

  /**
   * With no parent, the root's layout_ attributes have nothing to be resolved against.
   */
  @NonNull public static ActivationImmobilizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull public static ActivationImmobilizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // It always inflates unattached and adds the root itself when asked; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activation_immobilize, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static ActivationImmobilizeBinding bind(@NonNull View rootView) {
    return new ActivationImmobilizeBinding(rootView);
  }
}
