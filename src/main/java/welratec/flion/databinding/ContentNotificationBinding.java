/*
 * Binds the content_notification layout, which exposes no child views; the binding holds only the
 * root LinearLayout, reached through getRoot.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

/**
 * View binding for the content_notification layout.
 */
public final class ContentNotificationBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ContentNotificationBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ContentNotificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContentNotificationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContentNotificationBinding bind(View rootView) {
    // With no ids to look up, this explicit check is the only guard. Without it, casting null
    // would succeed and produce a binding whose root is null; instead, a null root becomes a
    // NullPointerException named after the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new ContentNotificationBinding((LinearLayout) rootView);
  }
}
