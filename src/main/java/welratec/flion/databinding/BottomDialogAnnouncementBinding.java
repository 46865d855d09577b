/*
 * Binds the bottom_dialog_announcement layout, whose root must be a CoordinatorLayout, and exposes
 * its close button and full-message text view. inflate builds the tree and passes the root to
 * bind. bind looks up both ids in turn and either constructs the binding or throws, naming the id
 * that is missing.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

/**
 * View binding for the bottom_dialog_announcement layout.
 */
public final class BottomDialogAnnouncementBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppCompatButton tvBottomSheetClose;

  public final TextView tvFullMessage;

  private BottomDialogAnnouncementBinding(CoordinatorLayout rootView,
      AppCompatButton tvBottomSheetClose, TextView tvFullMessage) {
    this.rootView = rootView;
    this.tvBottomSheetClose = tvBottomSheetClose;
    this.tvFullMessage = tvFullMessage;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static BottomDialogAnnouncementBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomDialogAnnouncementBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_dialog_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomDialogAnnouncementBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id left on the view that was not found. tvBottomSheetClose
    // is checked first, so if both views are missing, the message names that one.
    missingId: {
      id = R.id.tvBottomSheetClose;
      AppCompatButton tvBottomSheetClose = rootView.findViewById(id);
      if (tvBottomSheetClose == null) {
        break missingId;
      }

      id = R.id.tvFullMessage;
      TextView tvFullMessage = rootView.findViewById(id);
      if (tvFullMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout, even
      // after both views have been found.
      return new BottomDialogAnnouncementBinding((CoordinatorLayout) rootView, tvBottomSheetClose,
          tvFullMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
