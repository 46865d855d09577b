/*
 * Wraps an inflated filter panel layout in a holder that keeps direct references to its required
 * child views, so callers avoid repeated lookups. The inflate overloads build the view tree from
 * the layout resource and pass its root to bind. bind finds each child by ID and throws a
 * NullPointerException naming the first ID it cannot find; otherwise it hands every view to the
 * private constructor. A binding never changes after it is built.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayFilterPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout allCheckbox;

  @NonNull
  public final AppCompatCheckBox chAllData;

  @NonNull
  public final ExpandableListView expandableFilter;

  @NonNull
  public final LinearLayout filterLayoutNew;

  @NonNull
  public final RelativeLayout ivCloseFilter;

  /**
   * This is the root view itself, not a child found by ID, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout mainFilter;

  @NonNull
  public final TextView tvNodata;

  private LayFilterPanelBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout allCheckbox,
      @NonNull AppCompatCheckBox chAllData, @NonNull ExpandableListView expandableFilter,
      @NonNull LinearLayout filterLayoutNew, @NonNull RelativeLayout ivCloseFilter,
      @NonNull RelativeLayout mainFilter, @NonNull TextView tvNodata) {
    this.rootView = rootView;
    this.allCheckbox = allCheckbox;
    this.chAllData = chAllData;
    this.expandableFilter = expandableFilter;
    this.filterLayoutNew = filterLayoutNew;
    this.ivCloseFilter = ivCloseFilter;
    this.mainFilter = mainFilter;
    this.tvNodata = tvNodata;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place the returned root into a
   * container itself.
   */
  @NonNull
  public static LayFilterPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout parameters during inflation; attaching happens
   * separately through addView. Because addView is called on parent, parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static LayFilterPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_filter_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayFilterPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this labeled block
    // therefore leaves id holding the ID that was missing, which the message below uses.
    missingId: {
      id = R.id.all_checkbox;
      LinearLayout allCheckbox = rootView.findViewById(id);
      if (allCheckbox == null) {
        break missingId;
      }

      id = R.id.ch_all_data;
      AppCompatCheckBox chAllData = rootView.findViewById(id);
      if (chAllData == null) {
        break missingId;
      }

      id = R.id.expandable_filter;
      ExpandableListView expandableFilter = rootView.findViewById(id);
      if (expandableFilter == null) {
        break missingId;
      }

      id = R.id.filter_layout_new;
      LinearLayout filterLayoutNew = rootView.findViewById(id);
      if (filterLayoutNew == null) {
        break missingId;
      }

      id = R.id.iv_close_filter;
      RelativeLayout ivCloseFilter = rootView.findViewById(id);
      if (ivCloseFilter == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so there is no null check here; a root that is not
      // a RelativeLayout throws ClassCastException.
      RelativeLayout mainFilter = (RelativeLayout) rootView;

      id = R.id.tv_nodata;
      TextView tvNodata = rootView.findViewById(id);
      if (tvNodata == null) {
        break missingId;
      }

      return new LayFilterPanelBinding((RelativeLayout) rootView, allCheckbox, chAllData,
          expandableFilter, filterLayoutNew, ivCloseFilter, mainFilter, tvNodata);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry. For
    // example, if tv_nodata is absent, the message ends in id/tv_nodata.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
