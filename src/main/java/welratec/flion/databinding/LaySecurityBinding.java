/*
 * Wraps the lay_security layout, whose root view is itself a ReportDetailRadioButton, so rootView
 * and rdRbSecurity hold the same object. inflate creates the view and bind only checks for null
 * and casts, so there is no id lookup and no missing-view error.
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

public final class LaySecurityBinding implements ViewBinding {
    @NonNull
    private final ReportDetailRadioButton rootView;

    @NonNull
    public final ReportDetailRadioButton rdRbSecurity;

    private LaySecurityBinding(@NonNull ReportDetailRadioButton rootView,
            @NonNull ReportDetailRadioButton rdRbSecurity) {
        this.rootView = rootView;
        this.rdRbSecurity = rdRbSecurity;
    }

    @Override
    @NonNull
    public ReportDetailRadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static LaySecurityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LaySecurityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent used for layout params only; a true flag adds it here and
        // then requires a non-null parent.
        View root = inflater.inflate(R.layout.lay_security, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LaySecurityBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException with message rootView even to callers
        // that ignore the @NonNull annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type surfaces here as ClassCastException.
        ReportDetailRadioButton rdRbSecurity = (ReportDetailRadioButton) rootView;

        return new LaySecurityBinding((ReportDetailRadioButton) rootView, rdRbSecurity);
    }
}
