/*
 * Wraps the lay_ship_engine3 layout, whose root is a ReportDetailRadioButton that is also exposed
 * as rdRbShipEngine3. Because the single field is the root itself, bind needs no id lookup; it
 * rejects null and casts.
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

public final class LayShipEngine3Binding implements ViewBinding {
    @NonNull
    private final ReportDetailRadioButton rootView;

    @NonNull
    public final ReportDetailRadioButton rdRbShipEngine3;

    private LayShipEngine3Binding(@NonNull ReportDetailRadioButton rootView,
            @NonNull ReportDetailRadioButton rdRbShipEngine3) {
        this.rootView = rootView;
        this.rdRbShipEngine3 = rdRbShipEngine3;
    }

    @Override
    @NonNull
    public ReportDetailRadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static LayShipEngine3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayShipEngine3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that parent only supplies layout params; with attachToParent true
        // the view is added here and parent must not be null.
        View root = inflater.inflate(R.layout.lay_ship_engine3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayShipEngine3Binding bind(@NonNull View rootView) {
        // Fails early with message rootView even when the @NonNull contract is ignored, rather
        // than failing later inside the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root type other than ReportDetailRadioButton throws ClassCastException at this cast.
        ReportDetailRadioButton rdRbShipEngine3 = (ReportDetailRadioButton) rootView;

        return new LayShipEngine3Binding((ReportDetailRadioButton) rootView, rdRbShipEngine3);
    }
}
