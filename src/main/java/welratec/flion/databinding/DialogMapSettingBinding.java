/*
 * Wraps the dialog_map_setting layout, whose LinearLayout root holds a single required
 * AppCompatCheckBox at chk_traffic. bind either returns a binding holding that checkbox or throws
 * a NullPointerException naming chk_traffic when it is absent. The inflate overloads create the
 * tree and then call bind.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class DialogMapSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox chkTraffic;

  private DialogMapSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox chkTraffic) {
    this.rootView = rootView;
    this.chkTraffic = chkTraffic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_map_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapSettingBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, id can only be R.id.chk_traffic when the block is left by break, so
    // the error always names that id.
    missingId: {
      id = R.id.chk_traffic;
      AppCompatCheckBox chkTraffic = rootView.findViewById(id);
      if (chkTraffic == null) {
        break missingId;
      }

      // Even when the checkbox is found, a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogMapSettingBinding((LinearLayout) rootView, chkTraffic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
