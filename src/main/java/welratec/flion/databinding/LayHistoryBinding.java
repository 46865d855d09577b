/*
 * Binds a history row layout holding an image and four text views under a RelativeLayout root.
 * inflate builds the row from its layout resource, and bind resolves each child by ID. bind
 * returns a binding only when all five children are present; otherwise it throws a
 * NullPointerException with the missing ID's name.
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

public final class LayHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgFrom;

  @NonNull
  public final TextView tvActionBy;

  @NonNull
  public final TextView tvCommand;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvStatus;

  private LayHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgFrom,
      @NonNull TextView tvActionBy, @NonNull TextView tvCommand, @NonNull TextView tvDateTime,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.imgFrom = imgFrom;
    this.tvActionBy = tvActionBy;
    this.tvCommand = tvCommand;
    this.tvDateTime = tvDateTime;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added with addView after inflation, so parent must
   * then be non-null.
   */
  @NonNull
  public static LayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break is the only path to the exception below; a normal run
    // returns from inside the block.
    missingId: {
      id = R.id.img_from;
      ImageView imgFrom = rootView.findViewById(id);
      if (imgFrom == null) {
        break missingId;
      }

      id = R.id.tv_action_by;
      TextView tvActionBy = rootView.findViewById(id);
      if (tvActionBy == null) {
        break missingId;
      }

      id = R.id.tv_command;
      TextView tvCommand = rootView.findViewById(id);
      if (tvCommand == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = rootView.findViewById(id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout. The children are
      // passed in the constructor's parameter order.
      return new LayHistoryBinding((RelativeLayout) rootView, imgFrom, tvActionBy, tvCommand,
          tvDateTime, tvStatus);
    }
    // For example, a missing tv_status leaves id at R.id.tv_status, and the message ends with
    // id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
