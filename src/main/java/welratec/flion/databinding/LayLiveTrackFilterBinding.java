/*
 * Binds a layout made of a single CheckedTextView, exposed both as the root and as text1. Both
 * fields refer to the same object, so changing one changes what the other shows.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayLiveTrackFilterBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private LayLiveTrackFilterBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayLiveTrackFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container or attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayLiveTrackFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_live_track_filter, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayLiveTrackFilterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // A null argument fails with the message "rootView".
      throw new NullPointerException("rootView");
    }

    // The root itself serves as text1, so no id lookup is needed. The cast throws
    // ClassCastException if the root is any other view type.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new LayLiveTrackFilterBinding((CheckedTextView) rootView, text1);
  }
}
