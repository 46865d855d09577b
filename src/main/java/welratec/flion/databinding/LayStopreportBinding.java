/*
 * Binds the stop report layout. It exposes a RelativeLayout root plus sixteen required children: a
 * CardView, a FrameLayout, an ImageView, two LinearLayouts and eleven TextViews. inflate creates
 * the tree and passes its root to bind. bind resolves every child by id in a fixed order and
 * builds the binding only when all are found. Otherwise it throws NullPointerException naming the
 * first missing id. Fields are final and set once, so each instance stays tied to one inflated
 * tree.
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

public final class LayStopreportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout first;

  @NonNull
  public final ImageView imgVehicle;

  @NonNull
  public final LinearLayout isLay;

  @NonNull
  public final LinearLayout second;

  @NonNull
  public final TextView tvAlertValue;

  @NonNull
  public final TextView tvAvgValue;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvDistanceValue;

  @NonNull
  public final TextView tvIdleValue;

  @NonNull
  public final TextView tvInactiveValue;

  @NonNull
  public final TextView tvMaxValue;

  @NonNull
  public final TextView tvRunningValue;

  @NonNull
  public final TextView tvStopValue;

  @NonNull
  public final TextView tvTotalStop;

  @NonNull
  public final TextView tvVehicle;

  /**
   * Private, so within this class it is reached only from bind, after all sixteen lookups succeed;
   * argument order matches the lookup order there.
   */
  private LayStopreportBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull FrameLayout first, @NonNull ImageView imgVehicle, @NonNull LinearLayout isLay,
      @NonNull LinearLayout second, @NonNull TextView tvAlertValue, @NonNull TextView tvAvgValue,
      @NonNull TextView tvCompany, @NonNull TextView tvDistanceValue, @NonNull TextView tvIdleValue,
      @NonNull TextView tvInactiveValue, @NonNull TextView tvMaxValue,
      @NonNull TextView tvRunningValue, @NonNull TextView tvStopValue,
      @NonNull TextView tvTotalStop, @NonNull TextView tvVehicle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.first = first;
    this.imgVehicle = imgVehicle;
    this.isLay = isLay;
    this.second = second;
    this.tvAlertValue = tvAlertValue;
    this.tvAvgValue = tvAvgValue;
    this.tvCompany = tvCompany;
    this.tvDistanceValue = tvDistanceValue;
    this.tvIdleValue = tvIdleValue;
    this.tvInactiveValue = tvInactiveValue;
    this.tvMaxValue = tvMaxValue;
    this.tvRunningValue = tvRunningValue;
    this.tvStopValue = tvStopValue;
    this.tvTotalStop = tvTotalStop;
    this.tvVehicle = tvVehicle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayStopreportBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayStopreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a parent shape the layout params; attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.lay_stopreport, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayStopreportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids such as card_view, first and second are searched only within rootView's own tree, so
      // the same names used by other layouts do not interfere.
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // The id is stored before each lookup so that, on a break, the message names exactly the
      // view that failed. If first is missing, card_view has already passed, and nothing after
      // first is checked.
      id = R.id.first;
      FrameLayout first = rootView.findViewById(id);
      if (first == null) {
        break missingId;
      }

      id = R.id.imgVehicle;
      ImageView imgVehicle = rootView.findViewById(id);
      if (imgVehicle == null) {
        break missingId;
      }

      id = R.id.isLay;
      LinearLayout isLay = rootView.findViewById(id);
      if (isLay == null) {
        break missingId;
      }

      id = R.id.second;
      LinearLayout second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      // These ids use a different spelling from the field names, for example tv_alertValue for
      // tvAlertValue and tv_total_stop for tvTotalStop. Renaming an id in the layout means
      // changing the matching R.id reference here.
      id = R.id.tv_alertValue;
      TextView tvAlertValue = rootView.findViewById(id);
      if (tvAlertValue == null) {
        break missingId;
      }

      id = R.id.tv_avgValue;
      TextView tvAvgValue = rootView.findViewById(id);
      if (tvAvgValue == null) {
        break missingId;
      }

      id = R.id.tv_company;
      // Each typed assignment casts the found view and throws ClassCastException if the view with
      // that id is not a TextView.
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_distanceValue;
      TextView tvDistanceValue = rootView.findViewById(id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_idleValue;
      TextView tvIdleValue = rootView.findViewById(id);
      if (tvIdleValue == null) {
        break missingId;
      }

      id = R.id.tv_inactiveValue;
      TextView tvInactiveValue = rootView.findViewById(id);
      if (tvInactiveValue == null) {
        break missingId;
      }

      id = R.id.tv_maxValue;
      TextView tvMaxValue = rootView.findViewById(id);
      if (tvMaxValue == null) {
        break missingId;
      }

      id = R.id.tv_runningValue;
      TextView tvRunningValue = rootView.findViewById(id);
      if (tvRunningValue == null) {
        break missingId;
      }

      id = R.id.tv_stopValue;
      TextView tvStopValue = rootView.findViewById(id);
      if (tvStopValue == null) {
        break missingId;
      }

      id = R.id.tv_total_stop;
      TextView tvTotalStop = rootView.findViewById(id);
      if (tvTotalStop == null) {
        break missingId;
      }

      id = R.id.tv_vehicle;
      TextView tvVehicle = rootView.findViewById(id);
      if (tvVehicle == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if bind was given a root of another
      // type, even after all lookups have passed.
      return new LayStopreportBinding((RelativeLayout) rootView, cardView, first, imgVehicle, isLay,
          second, tvAlertValue, tvAvgValue, tvCompany, tvDistanceValue, tvIdleValue, tvInactiveValue,
          tvMaxValue, tvRunningValue, tvStopValue, tvTotalStop, tvVehicle);
    }
    // The lookup of the readable resource name happens only when a view is missing, to build the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
