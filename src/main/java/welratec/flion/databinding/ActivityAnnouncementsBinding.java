/*
 * Holds direct references to the three required views of the activity_announcements layout, whose
 * root is a ConstraintLayout. inflate builds the tree and passes its root to bind; bind looks up
 * each view by ID and either builds the binding or throws, naming the first ID it could not find.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.report.overview.widget.BaseRecyclerView;

import welratec.flion.R;

public final class ActivityAnnouncementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout10;

  @NonNull
  public final BaseRecyclerView rvAnnouncement;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The constructor only stores the references, which bind has already checked for null.
   */
  private ActivityAnnouncementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout10, @NonNull BaseRecyclerView rvAnnouncement,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.appBarLayout10 = appBarLayout10;
    this.rvAnnouncement = rvAnnouncement;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnnouncementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnouncementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the root is attached by hand below when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_announcements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnouncementsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // The lookups run in the order appBarLayout10, rvAnnouncement, swipeRefresh, and the first one
    // that is null breaks out with its ID still held in id.
    missingId: {
      id = R.id.appBarLayout10;
      AppBarLayout appBarLayout10 = rootView.findViewById(id);
      if (appBarLayout10 == null) {
        break missingId;
      }

      id = R.id.rvAnnouncement;
      BaseRecyclerView rvAnnouncement = rootView.findViewById(id);
      if (rvAnnouncement == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all three views are found, so a missing
      // view is reported before a wrong root type.
      return new ActivityAnnouncementsBinding((ConstraintLayout) rootView, appBarLayout10,
          rvAnnouncement, swipeRefresh);
    }
    // Converts the numeric ID into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
