/*
 * Holds typed references to the views of the startup_dashboard layout, so callers read them
 * through fields instead of repeated lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind finds each required child by id, casts it to its declared type and
 * passes them all to the private constructor. The root must itself be a SwipeRefreshLayout, and it
 * serves both as getRoot() and as the swipeRefresh field. A missing child stops binding with a
 * NullPointerException that names the first absent id.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;
import welratec.flion.widget.CircleLayout;

public final class StartupDashboardBinding implements ViewBinding {
  /**
   * Kept private, but callers reach the same object through getRoot() or the public swipeRefresh
   * field, because bind passes rootView for both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Declared as the app's own CircleLayout, so bind throws ClassCastException if the view found
   * under cl_container has another type.
   */
  @NonNull
  public final CircleLayout clContainer;

  @NonNull
  public final CardView cvIdle;

  @NonNull
  public final CardView cvInactive;

  @NonNull
  public final CardView cvNoData;

  @NonNull
  public final CardView cvRunning;

  @NonNull
  public final CardView cvStop;

  @NonNull
  public final CardView cvTotal;

  @NonNull
  public final ImageView imgAlert;

  @NonNull
  public final ImageView imgCircle;

  @NonNull
  public final TextView lblAlert;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvDasAlert;

  @NonNull
  public final TextView tvIdle;

  @NonNull
  public final TextView tvInactive;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvRunning;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private, so instances arise only through bind, which has already checked every child argument
   * for null; the fields are final and set once here.
   */
  private StartupDashboardBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CircleLayout clContainer, @NonNull CardView cvIdle, @NonNull CardView cvInactive,
      @NonNull CardView cvNoData, @NonNull CardView cvRunning, @NonNull CardView cvStop,
      @NonNull CardView cvTotal, @NonNull ImageView imgAlert, @NonNull ImageView imgCircle,
      @NonNull TextView lblAlert, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvDasAlert, @NonNull TextView tvIdle, @NonNull TextView tvInactive,
      @NonNull TextView tvNoData, @NonNull TextView tvRunning, @NonNull TextView tvStop,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.cvIdle = cvIdle;
    this.cvInactive = cvInactive;
    this.cvNoData = cvNoData;
    this.cvRunning = cvRunning;
    this.cvStop = cvStop;
    this.cvTotal = cvTotal;
    this.imgAlert = imgAlert;
    this.imgCircle = imgCircle;
    this.lblAlert = lblAlert;
    this.swipeRefresh = swipeRefresh;
    this.tvDasAlert = tvDasAlert;
    this.tvIdle = tvIdle;
    this.tvInactive = tvInactive;
    this.tvNoData = tvNoData;
    this.tvRunning = tvRunning;
    this.tvStop = tvStop;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartupDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a container and is not
    // attached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartupDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would then return the
    // parent rather than the layout's root, and bind needs the root; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.startup_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartupDashboardBinding bind(@NonNull View rootView) {
    // Each step stores the id it is about to look up before doing the lookup, so when a break
    // leaves the labeled block, id still holds the id of the view that was not found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss; if cvIdle and tvTotal were both
      // absent, only cvIdle would be reported and tvTotal would never be searched.
      id = R.id.cl_container;
      CircleLayout clContainer = (CircleLayout) rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cvIdle;
      CardView cvIdle = (CardView) rootView.findViewById(id);
      if (cvIdle == null) {
        break missingId;
      }

      id = R.id.cvInactive;
      CardView cvInactive = (CardView) rootView.findViewById(id);
      if (cvInactive == null) {
        break missingId;
      }

      id = R.id.cvNoData;
      CardView cvNoData = (CardView) rootView.findViewById(id);
      if (cvNoData == null) {
        break missingId;
      }

      id = R.id.cvRunning;
      CardView cvRunning = (CardView) rootView.findViewById(id);
      if (cvRunning == null) {
        break missingId;
      }

      id = R.id.cvStop;
      CardView cvStop = (CardView) rootView.findViewById(id);
      if (cvStop == null) {
        break missingId;
      }

      id = R.id.cvTotal;
      CardView cvTotal = (CardView) rootView.findViewById(id);
      if (cvTotal == null) {
        break missingId;
      }

      id = R.id.imgAlert;
      ImageView imgAlert = (ImageView) rootView.findViewById(id);
      if (imgAlert == null) {
        break missingId;
      }

      id = R.id.imgCircle;
      ImageView imgCircle = (ImageView) rootView.findViewById(id);
      if (imgCircle == null) {
        break missingId;
      }

      id = R.id.lblAlert;
      TextView lblAlert = (TextView) rootView.findViewById(id);
      if (lblAlert == null) {
        break missingId;
      }

      // No lookup here, because the root itself is the swipe layout; id is not updated and this
      // step can never break out of the block.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvDasAlert;
      TextView tvDasAlert = (TextView) rootView.findViewById(id);
      if (tvDasAlert == null) {
        break missingId;
      }

      id = R.id.tvIdle;
      TextView tvIdle = (TextView) rootView.findViewById(id);
      if (tvIdle == null) {
        break missingId;
      }

      id = R.id.tvInactive;
      TextView tvInactive = (TextView) rootView.findViewById(id);
      if (tvInactive == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = (TextView) rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvRunning;
      TextView tvRunning = (TextView) rootView.findViewById(id);
      if (tvRunning == null) {
        break missingId;
      }

      id = R.id.tvStop;
      TextView tvStop = (TextView) rootView.findViewById(id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = (TextView) rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast throws ClassCastException if the
      // layout's root is not a SwipeRefreshLayout.
      return new StartupDashboardBinding((SwipeRefreshLayout) rootView, clContainer, cvIdle,
          cvInactive, cvNoData, cvRunning, cvStop, cvTotal, imgAlert, imgCircle, lblAlert,
          swipeRefresh, tvDasAlert, tvIdle, tvInactive, tvNoData, tvRunning, tvStop, tvTotal);
    }
    // Turns the failing numeric id into its full resource name for the message; the local reuses
    // the label's name, which Java allows because labels and variables live in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
