/*
 * Binds the lay_vertical_port_list layout, a LinearLayout root holding an image and a text view,
 * to typed fields. inflate builds the tree and hands it to bind. bind looks up iv_port and
 * tv_port, fails on the first one that is absent, and reuses the root itself as panelMain.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayVerticalPortListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPort;

  @NonNull
  public final LinearLayout panelMain;

  @NonNull
  public final AppCompatTextView tvPort;

  private LayVerticalPortListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivPort, @NonNull LinearLayout panelMain,
      @NonNull AppCompatTextView tvPort) {
    this.rootView = rootView;
    this.ivPort = ivPort;
    this.panelMain = panelMain;
    this.tvPort = tvPort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayVerticalPortListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayVerticalPortListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_vertical_port_list, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayVerticalPortListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_port;
      AppCompatImageView ivPort = rootView.findViewById(id);
      if (ivPort == null) {
        break missingId;
      }

      // panelMain is the root itself, not a child lookup, so it can never be missing and is the
      // same object getRoot returns. A root that is not a LinearLayout throws ClassCastException
      // here, before tv_port is checked.
      LinearLayout panelMain = (LinearLayout) rootView;

      id = R.id.tv_port;
      AppCompatTextView tvPort = rootView.findViewById(id);
      if (tvPort == null) {
        break missingId;
      }

      return new LayVerticalPortListBinding((LinearLayout) rootView, ivPort, panelMain, tvPort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
