/*
 * Inflates or wraps the lay_notify_view layout and exposes an image view, two text views, an inner
 * RelativeLayout, and the root again under the name llNotify. bind finds the four id-based
 * children in order and only then builds the binding through the private constructor.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayNotifyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAppicon;

  @NonNull
  public final RelativeLayout llNotify;

  @NonNull
  public final RelativeLayout rvImg;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  private LayNotifyViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAppicon,
      @NonNull RelativeLayout llNotify, @NonNull RelativeLayout rvImg, @NonNull TextView tvMsg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAppicon = ivAppicon;
    this.llNotify = llNotify;
    this.rvImg = rvImg;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayNotifyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayNotifyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root rather than parent, which bind relies
    // on; parent only supplies layout params.
    View root = inflater.inflate(R.layout.lay_notify_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayNotifyViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The first lookup that returns null leaves the block with id still set to that lookup's id;
    // for example, a missing tv_msg means tv_title is never searched.
    missingId: {
      id = R.id.iv_appicon;
      ImageView ivAppicon = rootView.findViewById(id);
      if (ivAppicon == null) {
        break missingId;
      }

      // llNotify is not looked up by id: it is the root cast to RelativeLayout, so it and rootView
      // are the same object. A root of another type throws ClassCastException here, once
      // iv_appicon has been found.
      RelativeLayout llNotify = (RelativeLayout) rootView;

      id = R.id.rv_img;
      RelativeLayout rvImg = rootView.findViewById(id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayNotifyViewBinding((RelativeLayout) rootView, ivAppicon, llNotify, rvImg, tvMsg,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
