/*
 * Holds typed references to the views of a layout whose root is a LinearLayout: two ImageViews, a
 * nested LinearLayout, a RecyclerView and two TextViews, with the root exposed a second time as
 * panelHistory. Both inflate overloads build the view tree and pass its root to bind, which is the
 * only way to get an instance. bind looks up each child once, in a fixed sequence, and throws a
 * NullPointerException naming the first id it cannot find, so every field is set once and stays
 * fixed.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class SheetImbSecHistoryBinding implements ViewBinding {
  /**
   * Same object as panelHistory; getRoot returns it to meet the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCloseHistory;

  @NonNull
  public final ImageView imgMonth;

  @NonNull
  public final LinearLayout panelHistory;

  @NonNull
  public final LinearLayout panelMonth;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvNoData;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned a view.
   */
  private SheetImbSecHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCloseHistory, @NonNull ImageView imgMonth,
      @NonNull LinearLayout panelHistory, @NonNull LinearLayout panelMonth,
      @NonNull RecyclerView rvHistory, @NonNull TextView tvMonth, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.imgCloseHistory = imgCloseHistory;
    this.imgMonth = imgMonth;
    this.panelHistory = panelHistory;
    this.panelMonth = panelMonth;
    this.rvHistory = rvHistory;
    this.tvMonth = tvMonth;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetImbSecHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a container and is not attached; the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetImbSecHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the layout root, not the parent, and bind runs
    // on the right view; the parent still supplies LayoutParams. The addView below does the
    // attaching, and throws a NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.sheet_imb_sec_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetImbSecHistoryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Each failed check breaks out with id still holding the view just searched for. Checks run in
    // field order, so if img_month and tv_month are both absent, only img_month is reported.
    missingId: {
      id = R.id.img_close_history;
      ImageView imgCloseHistory = rootView.findViewById(id);
      if (imgCloseHistory == null) {
        break missingId;
      }

      id = R.id.img_month;
      ImageView imgMonth = rootView.findViewById(id);
      if (imgMonth == null) {
        break missingId;
      }

      // No lookup: the root itself serves as panelHistory, and the cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      LinearLayout panelHistory = (LinearLayout) rootView;

      id = R.id.panel_month;
      LinearLayout panelMonth = rootView.findViewById(id);
      if (panelMonth == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null.
      return new SheetImbSecHistoryBinding((LinearLayout) rootView, imgCloseHistory, imgMonth,
          panelHistory, panelMonth, rvHistory, tvMonth, tvNoData);
    }
    // getResourceName gives the "package:type/entry" form, so an absent img_close_history produces
    // a message ending in ":id/img_close_history".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
