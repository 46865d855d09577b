/*
 * Binds the custom_tab layout and exposes the same root LinearLayout twice, as rootView and as
 * customTab, plus the tabText label. inflate creates the tree, and bind resolves the single child
 * id, throwing with its resource name if that view is absent.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

/**
 * View binding for the custom_tab layout.
 */
public final class CustomTabBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout customTab;

  public final TextView tabText;

  private CustomTabBinding(LinearLayout rootView, LinearLayout customTab, TextView tabText) {
    this.rootView = rootView;
    this.customTab = customTab;
    this.tabText = tabText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CustomTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomTabBinding bind(View rootView) {
    // The root view itself is the custom tab container.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException ahead of the missing-view check.
      LinearLayout customTab = (LinearLayout) rootView;

      id = R.id.tabText;
      TextView tabText = rootView.findViewById(id);
      if (tabText == null) {
        break missingId;
      }

      return new CustomTabBinding((LinearLayout) rootView, customTab, tabText);
    }
    // Reached only when tabText is missing, since it is the only id this method checks; the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
