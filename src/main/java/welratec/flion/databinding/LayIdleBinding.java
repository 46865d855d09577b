/*
 * Binds an idle-time input row: a MaskedEditText, a Guideline and an AsteriskTextView inside a
 * ConstraintLayout root. bind finds each view by ID in order and throws a NullPointerException
 * naming the first one missing. inflate wraps layout inflation around bind.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.vicmikhailau.maskededittext.MaskedEditText;

import welratec.flion.R;
import welratec.flion.widget.AsteriskTextView;

public final class LayIdleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaskedEditText edMinutesIdle;

  /**
   * A Guideline is a ConstraintLayout helper view with no visible content. It is kept here so
   * callers can reach it like any other child.
   */
  @NonNull
  public final Guideline glId;

  @NonNull
  public final AsteriskTextView tvIdle;

  private LayIdleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaskedEditText edMinutesIdle, @NonNull Guideline glId,
      @NonNull AsteriskTextView tvIdle) {
    this.rootView = rootView;
    this.edMinutesIdle = edMinutesIdle;
    this.glId = glId;
    this.tvIdle = tvIdle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayIdleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout parameters during inflation. It must be non-null if attachToParent is
   * true, because addView is called on it.
   */
  @NonNull
  public static LayIdleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_idle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayIdleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ed_minutes_idle;
      MaskedEditText edMinutesIdle = rootView.findViewById(id);
      if (edMinutesIdle == null) {
        break missingId;
      }

      // Guideline extends View, so findViewById resolves it like a regular widget and the same
      // null check applies.
      id = R.id.gl_id;
      Guideline glId = rootView.findViewById(id);
      if (glId == null) {
        break missingId;
      }

      id = R.id.tv_idle;
      AsteriskTextView tvIdle = rootView.findViewById(id);
      if (tvIdle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new LayIdleBinding((ConstraintLayout) rootView, edMinutesIdle, glId, tvIdle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
