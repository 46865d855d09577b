/*
 * Binds the lay_door layout, whose root is itself a ReportDetailRadioButton, so there are no child
 * lookups and the root and rdRbDoor are the same object. Either inflate overload creates the view
 * and bind wraps it.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welratec.report.detail.componentes.ReportDetailRadioButton;

import welratec.flion.R;

public final class LayDoorBinding implements ViewBinding {
  @NonNull
  private final ReportDetailRadioButton rootView;

  /**
   * Refers to the same instance as rootView and getRoot.
   */
  @NonNull
  public final ReportDetailRadioButton rdRbDoor;

  private LayDoorBinding(@NonNull ReportDetailRadioButton rootView,
      @NonNull ReportDetailRadioButton rdRbDoor) {
    this.rootView = rootView;
    this.rdRbDoor = rdRbDoor;
  }

  @Override
  @NonNull
  public ReportDetailRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayDoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayDoorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayDoorBinding bind(@NonNull View rootView) {
    // With no findViewById call to fail first, this explicit check is what rejects a null root,
    // throwing with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is any other view type.
    ReportDetailRadioButton rdRbDoor = (ReportDetailRadioButton) rootView;

    return new LayDoorBinding((ReportDetailRadioButton) rootView, rdRbDoor);
  }
}
