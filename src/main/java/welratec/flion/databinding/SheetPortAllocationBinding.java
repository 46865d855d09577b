/*
 * Holds typed references to a layout with a LinearLayout root: an ImageView, a RecyclerView and an
 * appcompat Toolbar, plus the root itself exposed again as viewPortSpecification. inflate builds
 * the view tree and hands it to bind, which resolves the three children in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class SheetPortAllocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelectPort;

  @NonNull
  public final RecyclerView rvPortAllocation;

  @NonNull
  public final Toolbar tbPortAllocation;

  @NonNull
  public final LinearLayout viewPortSpecification;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private SheetPortAllocationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSelectPort, @NonNull RecyclerView rvPortAllocation,
      @NonNull Toolbar tbPortAllocation, @NonNull LinearLayout viewPortSpecification) {
    this.rootView = rootView;
    this.imgSelectPort = imgSelectPort;
    this.rvPortAllocation = rvPortAllocation;
    this.tbPortAllocation = tbPortAllocation;
    this.viewPortSpecification = viewPortSpecification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetPortAllocationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container LayoutParams and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPortAllocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root, which bind
    // needs; addView attaches it afterwards, and throws if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.sheet_port_allocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPortAllocationBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // A break leaves id set to the view just searched for, so the message after the block names
    // it.
    missingId: {
      id = R.id.img_select_port;
      ImageView imgSelectPort = rootView.findViewById(id);
      if (imgSelectPort == null) {
        break missingId;
      }

      id = R.id.rv_port_allocation;
      RecyclerView rvPortAllocation = rootView.findViewById(id);
      if (rvPortAllocation == null) {
        break missingId;
      }

      id = R.id.tb_port_allocation;
      // The lookup's type comes from the assignment, so a view under this id that is not an
      // androidx.appcompat Toolbar causes a ClassCastException here rather than the missing-view
      // error.
      Toolbar tbPortAllocation = rootView.findViewById(id);
      if (tbPortAllocation == null) {
        break missingId;
      }

      // The root is reused instead of looked up, so viewPortSpecification and getRoot() are the
      // same object.
      LinearLayout viewPortSpecification = (LinearLayout) rootView;

      return new SheetPortAllocationBinding((LinearLayout) rootView, imgSelectPort, rvPortAllocation,
          tbPortAllocation, viewPortSpecification);
    }
    // For example, an absent rv_port_allocation, with img_select_port present, yields a message
    // ending in ":id/rv_port_allocation".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
