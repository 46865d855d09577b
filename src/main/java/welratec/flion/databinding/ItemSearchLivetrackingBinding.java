/*
 * Gives typed access to the item_search_livetracking layout, whose root must be a LinearLayout,
 * with its object name text and a plain view field. inflate and bind together produce one instance
 * per inflated tree. bind checks both children before construction, so no field is ever null.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class ItemSearchLivetrackingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvObjectName;

  @NonNull
  public final View view;

  private ItemSearchLivetrackingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvObjectName, @NonNull View view) {
    this.rootView = rootView;
    this.tvObjectName = tvObjectName;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchLivetrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchLivetrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false even when attaching is requested, so the returned root
    // is the inflated layout itself and not the parent. The addView below then attaches it.
    View root = inflater.inflate(R.layout.item_search_livetracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchLivetrackingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_object_name;
      TextView tvObjectName = rootView.findViewById(id);
      if (tvObjectName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind receives a root of any other
      // type.
      return new ItemSearchLivetrackingBinding((LinearLayout) rootView, tvObjectName, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
