/*
 * Binds the lay_port_list layout, a ConstraintLayout with an image child and a text child, to
 * typed fields. inflate parses the layout and calls bind. bind finds the two children by id and
 * exposes the root both through getRoot and as panelMain.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayPortListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPort;

  /**
   * This is the same object as the root and is not found by id.
   */
  @NonNull
  public final ConstraintLayout panelMain;

  @NonNull
  public final AppCompatTextView tvPort;

  private LayPortListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivPort,
      @NonNull ConstraintLayout panelMain, @NonNull AppCompatTextView tvPort) {
    this.rootView = rootView;
    this.ivPort = ivPort;
    this.panelMain = panelMain;
    this.tvPort = tvPort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayPortListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayPortListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching is left to the next step.
    View root = inflater.inflate(R.layout.lay_port_list, parent, false);
    // True requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayPortListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_port;
      AppCompatImageView ivPort = (AppCompatImageView) rootView.findViewById(id);
      if (ivPort == null) {
        break missingId;
      }

      // There is no lookup here, so id still names iv_port. A root that is not a ConstraintLayout
      // fails this cast with ClassCastException before tv_port is searched.
      ConstraintLayout panelMain = (ConstraintLayout) rootView;

      id = R.id.tv_port;
      AppCompatTextView tvPort = (AppCompatTextView) rootView.findViewById(id);
      if (tvPort == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as panelMain.
      return new LayPortListBinding((ConstraintLayout) rootView, ivPort, panelMain, tvPort);
    }
    // id names the first missing view, iv_port or tv_port, whichever check failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
