/*
 * Binds the stoppage marker layout: a FrameLayout root holding an ImageView and a TextView label.
 * inflate builds the tree and defers to bind. bind looks the image up before the label and throws
 * NullPointerException naming whichever is missing first. If both are absent, only img_stoppage is
 * reported.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayStoppageMarkerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgStoppage;

  @NonNull
  public final TextView tvLabel;

  private LayStoppageMarkerBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgStoppage,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.imgStoppage = imgStoppage;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayStoppageMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayStoppageMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.lay_stoppage_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayStoppageMarkerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_stoppage;
      ImageView imgStoppage = rootView.findViewById(id);
      if (imgStoppage == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is handed a root that is not a FrameLayout.
      return new LayStoppageMarkerBinding((FrameLayout) rootView, imgStoppage, tvLabel);
    }
    // The name is resolved only on this failure path, so a successful bind costs just the two
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
