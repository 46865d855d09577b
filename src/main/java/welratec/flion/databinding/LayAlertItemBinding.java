/*
 * Wraps one lay_alert_item row, a RelativeLayout root whose card, image and four text views are
 * exposed as final fields for the code that fills the row. Bindings come from bind, reached either
 * directly or through inflate. bind looks up all six children and constructs the binding only when
 * every one exists, so callers can assign text and images without null checks.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayAlertItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgAlertType;

  @NonNull
  public final TextView tvAlertDateTime;

  @NonNull
  public final TextView tvAlertType;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvVehicleNo;

  private LayAlertItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imgAlertType, @NonNull TextView tvAlertDateTime,
      @NonNull TextView tvAlertType, @NonNull TextView tvLocation, @NonNull TextView tvVehicleNo) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgAlertType = imgAlertType;
    this.tvAlertDateTime = tvAlertDateTime;
    this.tvAlertType = tvAlertType;
    this.tvLocation = tvLocation;
    this.tvVehicleNo = tvVehicleNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the returned view as the inflated root, which bind needs to
    // cast to RelativeLayout. With true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.lay_alert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayAlertItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before testing it. For example, if card_view and img_alert_type
    // are found but tv_AlertDateTime is not, the break leaves id on tv_AlertDateTime and the
    // remaining three lookups never run.
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img_alert_type;
      ImageView imgAlertType = rootView.findViewById(id);
      if (imgAlertType == null) {
        break missingId;
      }

      // These ids mix snake_case with capital letters, as in tv_AlertDateTime. They must match the
      // layout exactly, since resource ids are case-sensitive.
      id = R.id.tv_AlertDateTime;
      TextView tvAlertDateTime = rootView.findViewById(id);
      if (tvAlertDateTime == null) {
        break missingId;
      }

      id = R.id.tv_AlertType;
      TextView tvAlertType = rootView.findViewById(id);
      if (tvAlertType == null) {
        break missingId;
      }

      id = R.id.tv_Location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_VehicleNo;
      TextView tvVehicleNo = rootView.findViewById(id);
      if (tvVehicleNo == null) {
        break missingId;
      }

      return new LayAlertItemBinding((RelativeLayout) rootView, cardView, imgAlertType,
          tvAlertDateTime, tvAlertType, tvLocation, tvVehicleNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
