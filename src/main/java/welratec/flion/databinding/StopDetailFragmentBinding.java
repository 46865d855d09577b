/*
 * Binds the stop_detail_fragment layout by inflating it, then looking up its RecyclerView and its
 * no-data text by id and keeping both in final fields beside the RelativeLayout root. bind checks
 * the list first, then the text, and throws a NullPointerException naming the first id it cannot
 * find.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class StopDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView lvStopDetailList;

  @NonNull
  public final TextView txtNoDataAvalable;

  private StopDetailFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView lvStopDetailList, @NonNull TextView txtNoDataAvalable) {
    this.rootView = rootView;
    this.lvStopDetailList = lvStopDetailList;
    this.txtNoDataAvalable = txtNoDataAvalable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root, which bind casts to
    // RelativeLayout; adding it to parent is done afterwards by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.stop_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lv_StopDetailList;
      RecyclerView lvStopDetailList = (RecyclerView) rootView.findViewById(id);
      if (lvStopDetailList == null) {
        break missingId;
      }

      id = R.id.txtNoDataAvalable;
      TextView txtNoDataAvalable = (TextView) rootView.findViewById(id);
      if (txtNoDataAvalable == null) {
        break missingId;
      }

      return new StopDetailFragmentBinding((RelativeLayout) rootView, lvStopDetailList,
          txtNoDataAvalable);
    }
    // id holds whichever lookup failed; if the list is absent, this is lv_StopDetailList, since
    // the text lookup is then never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
