/*
 * Binds the main layout, a DrawerLayout root holding a FrameLayout, an ImageView, a ProgressBar, a
 * RecyclerView and an included toolbar, into typed fields. inflate builds R.layout.activity_main
 * and passes the tree to bind. bind looks up the children by id, wraps the toolbar in its own
 * ToolbarBinding, and throws NullPointerException naming the first id it cannot find.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Refers to the same object as rootView: bind casts the root instead of searching for it, so
   * this field and getRoot() return the one DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ProgressBar pbLogo;

  @NonNull
  public final RecyclerView rvDrawer;

  /**
   * A nested binding; the toolbar's own views are reached through this object, not through fields
   * of this class.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout container,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView imgLogo, @NonNull ProgressBar pbLogo,
      @NonNull RecyclerView rvDrawer, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.imgLogo = imgLogo;
    this.pbLogo = pbLogo;
    this.rvDrawer = rvDrawer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // Not a lookup: the root itself is taken as the drawer, and id stays R.id.container, which
      // does no harm because id is reassigned before the next break. A root that is not a
      // DrawerLayout fails here with ClassCastException, before img_logo is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.img_logo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.pb_logo;
      ProgressBar pbLogo = rootView.findViewById(id);
      if (pbLogo == null) {
        break missingId;
      }

      id = R.id.rv_drawer;
      RecyclerView rvDrawer = rootView.findViewById(id);
      if (rvDrawer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only once the toolbar view is known to be non-null; this code catches nothing, so
      // exceptions from ToolbarBinding.bind propagate unchanged.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityMainBinding((DrawerLayout) rootView, container, drawerLayout, imgLogo,
          pbLogo, rvDrawer, binding_toolbar);
    }
    // id is the lookup that broke the block, for example R.id.pb_logo if the ProgressBar is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
