/*
 * Exposes the views of the lay_announcement layout, a ConstraintLayout root, as final fields so
 * announcement display code reaches them directly. inflate turns the layout into a view tree and
 * passes it to bind, and bind can also wrap a tree inflated elsewhere. bind searches five children
 * in order and throws on the first absent one, so every field is set in any instance that exists.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayAnnouncementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAnnouncementArrow;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final View viewDivider;

  private LayAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAnnouncementArrow, @NonNull AppCompatImageView ivStatus,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvMessage,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivAnnouncementArrow = ivAnnouncementArrow;
    this.ivStatus = ivStatus;
    this.tvDate = tvDate;
    this.tvMessage = tvMessage;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the view returned is the layout's own
    // ConstraintLayout, which bind casts. The requested attach is done by the addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayAnnouncementBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit. Any break skips the constructor and falls
    // through to the exception, carrying whichever id was assigned last.
    missingId: {
      id = R.id.ivAnnouncementArrow;
      AppCompatImageView ivAnnouncementArrow = rootView.findViewById(id);
      if (ivAnnouncementArrow == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      AppCompatImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // five children were found.
      return new LayAnnouncementBinding((ConstraintLayout) rootView, ivAnnouncementArrow, ivStatus,
          tvDate, tvMessage, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
