/*
 * Inflates or wraps the lay_no_data layout, whose root RelativeLayout is exposed both as rootView
 * and as noDataView, next to a single text view. bind finds that text view by id before building
 * the binding.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayNoDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout noDataView;

  @NonNull
  public final AppCompatTextView tvNoData;

  private LayNoDataBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout noDataView, @NonNull AppCompatTextView tvNoData) {
    this.rootView = rootView;
    this.noDataView = noDataView;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_no_data, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayNoDataBinding bind(@NonNull View rootView) {
    // The root itself is noDataView, so it is not looked up by id. This cast runs before the
    // labeled block, so a root that is not a RelativeLayout fails with ClassCastException before
    // any missing-view check.
    RelativeLayout noDataView = (RelativeLayout) rootView;

    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Only tv_no_data is looked up, so the error below can only name that id.
      id = R.id.tv_no_data;
      AppCompatTextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      return new LayNoDataBinding((RelativeLayout) rootView, noDataView, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
