/*
 * Binds a layout whose ConstraintLayout root holds one BaseRecyclerView. inflate builds the tree,
 * and bind finds rvMissingContactList, throwing NullPointerException with that id's resource name
 * if it is absent.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welratec.report.overview.widget.BaseRecyclerView;

import welratec.flion.R;

public final class LayMissingContactListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child exposed. This class stores the reference and configures nothing on it.
   */
  @NonNull
  public final BaseRecyclerView rvMissingContactList;

  private LayMissingContactListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseRecyclerView rvMissingContactList) {
    this.rootView = rootView;
    this.rvMissingContactList = rvMissingContactList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayMissingContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no parent LayoutParams and
    // nothing is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayMissingContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching happens below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.lay_missing_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayMissingContactListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rvMissingContactList;
      BaseRecyclerView rvMissingContactList = rootView.findViewById(id);
      if (rvMissingContactList == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. Otherwise ClassCastException
      // is thrown after the lookup has passed.
      return new LayMissingContactListBinding((ConstraintLayout) rootView, rvMissingContactList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
