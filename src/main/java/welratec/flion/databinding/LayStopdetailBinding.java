/*
 * Binds the stop detail layout. It exposes a RelativeLayout root plus sixteen required children: a
 * CardView, a FrameLayout, an ImageView, two LinearLayouts, ten TextViews and one plain View.
 * inflate builds the tree and passes its root to bind. bind resolves the children by id in a fixed
 * order and returns a binding only when every one is present. All fields are final and set once in
 * the private constructor.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayStopdetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout first;

  @NonNull
  public final ImageView imgStop;

  @NonNull
  public final LinearLayout second;

  @NonNull
  public final LinearLayout third;

  @NonNull
  public final TextView tvAlertValue;

  @NonNull
  public final TextView tvArrDate;

  @NonNull
  public final TextView tvArrTime;

  @NonNull
  public final TextView tvDepDate;

  @NonNull
  public final TextView tvDepTime;

  @NonNull
  public final TextView tvDistanceValue;

  @NonNull
  public final TextView tvDurationValue;

  @NonNull
  public final TextView tvLocationValue;

  @NonNull
  public final TextView tvParkingValue;

  @NonNull
  public final TextView tvSpeedValue;

  @NonNull
  public final View view;

  /**
   * Private, so within this class instances come only from bind, after all sixteen lookups have
   * returned non-null; arguments follow the lookup order in bind.
   */
  private LayStopdetailBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull FrameLayout first, @NonNull ImageView imgStop, @NonNull LinearLayout second,
      @NonNull LinearLayout third, @NonNull TextView tvAlertValue, @NonNull TextView tvArrDate,
      @NonNull TextView tvArrTime, @NonNull TextView tvDepDate, @NonNull TextView tvDepTime,
      @NonNull TextView tvDistanceValue, @NonNull TextView tvDurationValue,
      @NonNull TextView tvLocationValue, @NonNull TextView tvParkingValue,
      @NonNull TextView tvSpeedValue, @NonNull View view) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.first = first;
    this.imgStop = imgStop;
    this.second = second;
    this.third = third;
    this.tvAlertValue = tvAlertValue;
    this.tvArrDate = tvArrDate;
    this.tvArrTime = tvArrTime;
    this.tvDepDate = tvDepDate;
    this.tvDepTime = tvDepTime;
    this.tvDistanceValue = tvDistanceValue;
    this.tvDurationValue = tvDurationValue;
    this.tvLocationValue = tvLocationValue;
    this.tvParkingValue = tvParkingValue;
    this.tvSpeedValue = tvSpeedValue;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayStopdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayStopdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a given parent still shapes the layout params, and
    // attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.lay_stopdetail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayStopdetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so after a break the variable already holds the
      // id to report. If tv_ArrDate is absent, the six lookups before it have passed, the message
      // names tv_ArrDate, and any later missing views go unreported.
      id = R.id.card_view;
      // findViewById searches rootView and its descendants, so each id only has to be unique
      // within this layout's tree.
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.first;
      FrameLayout first = rootView.findViewById(id);
      if (first == null) {
        break missingId;
      }

      id = R.id.imgStop;
      ImageView imgStop = rootView.findViewById(id);
      if (imgStop == null) {
        break missingId;
      }

      id = R.id.second;
      LinearLayout second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      id = R.id.third;
      LinearLayout third = rootView.findViewById(id);
      if (third == null) {
        break missingId;
      }

      id = R.id.tv_AlertValue;
      // The typed assignment casts the found view and throws ClassCastException if the view under
      // this id has another type.
      TextView tvAlertValue = rootView.findViewById(id);
      if (tvAlertValue == null) {
        break missingId;
      }

      id = R.id.tv_ArrDate;
      TextView tvArrDate = rootView.findViewById(id);
      if (tvArrDate == null) {
        break missingId;
      }

      id = R.id.tv_ArrTime;
      TextView tvArrTime = rootView.findViewById(id);
      if (tvArrTime == null) {
        break missingId;
      }

      id = R.id.tv_DepDate;
      TextView tvDepDate = rootView.findViewById(id);
      if (tvDepDate == null) {
        break missingId;
      }

      id = R.id.tv_DepTime;
      TextView tvDepTime = rootView.findViewById(id);
      if (tvDepTime == null) {
        break missingId;
      }

      id = R.id.tv_DistanceValue;
      TextView tvDistanceValue = rootView.findViewById(id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_DurationValue;
      TextView tvDurationValue = rootView.findViewById(id);
      if (tvDurationValue == null) {
        break missingId;
      }

      id = R.id.tv_LocationValue;
      TextView tvLocationValue = rootView.findViewById(id);
      if (tvLocationValue == null) {
        break missingId;
      }

      id = R.id.tv_ParkingValue;
      TextView tvParkingValue = rootView.findViewById(id);
      if (tvParkingValue == null) {
        break missingId;
      }

      id = R.id.tv_SpeedValue;
      TextView tvSpeedValue = rootView.findViewById(id);
      if (tvSpeedValue == null) {
        break missingId;
      }

      id = R.id.view;
      // Declared as plain View, so any view type under this id is accepted, unlike the typed
      // lookups above.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind received a root of another
      // type, even after every lookup has passed.
      return new LayStopdetailBinding((RelativeLayout) rootView, cardView, first, imgStop, second,
          third, tvAlertValue, tvArrDate, tvArrTime, tvDepDate, tvDepTime, tvDistanceValue,
          tvDurationValue, tvLocationValue, tvParkingValue, tvSpeedValue, view);
    }
    // getResourceName runs only on failure and turns the numeric id into a readable resource name
    // ending in id/ and the id's name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
