/*
 * Gives typed access to the three SwitchCompat controls of the dialog_notification_setting layout.
 * Callers either inflate the layout, which runs bind at once, or pass an already inflated tree to
 * bind directly. bind resolves sw_notification, sw_sound and sw_vibrate in that order and throws
 * on the first missing one, so the message names one absent id even when several are missing.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class DialogNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat swNotification;

  @NonNull
  public final SwitchCompat swSound;

  @NonNull
  public final SwitchCompat swVibrate;

  private DialogNotificationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat swNotification, @NonNull SwitchCompat swSound,
      @NonNull SwitchCompat swVibrate) {
    this.rootView = rootView;
    this.swNotification = swNotification;
    this.swSound = swSound;
    this.swVibrate = swVibrate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false in this call; when attachToParent is true the root is added
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationSettingBinding bind(@NonNull View rootView) {
    // Example: if sw_notification is found but sw_sound is missing, the break leaves id at
    // R.id.sw_sound, and sw_vibrate is never looked up.
    int id;
    missingId: {
      id = R.id.sw_notification;
      SwitchCompat swNotification = rootView.findViewById(id);
      if (swNotification == null) {
        break missingId;
      }

      id = R.id.sw_sound;
      SwitchCompat swSound = rootView.findViewById(id);
      if (swSound == null) {
        break missingId;
      }

      id = R.id.sw_vibrate;
      SwitchCompat swVibrate = rootView.findViewById(id);
      if (swVibrate == null) {
        break missingId;
      }

      return new DialogNotificationSettingBinding((LinearLayout) rootView, swNotification, swSound,
          swVibrate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
