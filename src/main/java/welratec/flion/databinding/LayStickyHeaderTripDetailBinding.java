/*
 * Binds the trip-detail sticky header layout, exposing its ConstraintLayout root and one section
 * text view. inflate builds the view tree and hands the root to bind. bind looks the text view up
 * by id and returns the binding, or throws NullPointerException carrying the resource name of the
 * id it could not find.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayStickyHeaderTripDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView listItemSectionText;

  private LayStickyHeaderTripDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView listItemSectionText) {
    this.rootView = rootView;
    this.listItemSectionText = listItemSectionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayStickyHeaderTripDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayStickyHeaderTripDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so a parent contributes layout params without the inflater adding the view;
    // addView below attaches only when asked and throws if parent is null.
    View root = inflater.inflate(R.layout.lay_sticky_header_trip_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayStickyHeaderTripDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.list_item_section_text;
      // findViewById searches the root and its descendants. A match on the root itself would also
      // pass, though the ConstraintLayout cast below would then reject a text view.
      AppCompatTextView listItemSectionText = rootView.findViewById(id);
      if (listItemSectionText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind receives a root other than a
      // ConstraintLayout.
      return new LayStickyHeaderTripDetailBinding((ConstraintLayout) rootView, listItemSectionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
