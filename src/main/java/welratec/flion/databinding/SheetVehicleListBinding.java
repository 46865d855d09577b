/*
 * Holds typed references to a layout with a LinearLayout root: one ImageView and five TextViews
 * found by id, plus the root exposed again as sheetVehicleList. Instances come only from bind,
 * which is reached directly or through either inflate overload. bind checks the six child ids in a
 * fixed sequence and throws a NullPointerException naming the first one absent.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class SheetVehicleListBinding implements ViewBinding {
  /**
   * Same view as sheetVehicleList; returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout sheetVehicleList;

  @NonNull
  public final TextView tvDialer;

  @NonNull
  public final TextView tvLiveMap;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvRoute;

  @NonNull
  public final TextView tvVehicleNumber;

  /**
   * Private; bind passes the root twice, once as rootView and once as sheetVehicleList.
   */
  private SheetVehicleListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayout sheetVehicleList, @NonNull TextView tvDialer,
      @NonNull TextView tvLiveMap, @NonNull TextView tvLock, @NonNull TextView tvRoute,
      @NonNull TextView tvVehicleNumber) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.sheetVehicleList = sheetVehicleList;
    this.tvDialer = tvDialer;
    this.tvLiveMap = tvLiveMap;
    this.tvLock = tvLock;
    this.tvRoute = tvRoute;
    this.tvVehicleNumber = tvVehicleNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetVehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no container LayoutParams, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so the layout root comes back for bind; addView attaches it
    // afterwards and throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.sheet_vehicle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetVehicleListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // A break leaves id on the view just searched for; views later in the sequence are not
    // checked.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // Placed between the first and second lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after img_close has been found.
      LinearLayout sheetVehicleList = (LinearLayout) rootView;

      id = R.id.tv_dialer;
      TextView tvDialer = rootView.findViewById(id);
      if (tvDialer == null) {
        break missingId;
      }

      id = R.id.tv_live_map;
      TextView tvLiveMap = rootView.findViewById(id);
      if (tvLiveMap == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      TextView tvLock = rootView.findViewById(id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_route;
      TextView tvRoute = rootView.findViewById(id);
      if (tvRoute == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_number;
      TextView tvVehicleNumber = rootView.findViewById(id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new SheetVehicleListBinding((LinearLayout) rootView, imgClose, sheetVehicleList,
          tvDialer, tvLiveMap, tvLock, tvRoute, tvVehicleNumber);
    }
    // Example: with img_close, tv_dialer and tv_live_map present but tv_lock absent, the message
    // ends in ":id/tv_lock", and tv_route and tv_vehicle_number are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
