/*
 * Binds the lay_service layout and gives typed access to its LinearLayout root, a
 * ReportDetailEditText with id rdEtService and a ReportDetailRadioButton with id
 * rdRbServiceBasedOn. inflate builds the tree and passes it to bind, which requires both children.
 * When a child is missing, bind throws NullPointerException carrying that child's resource name.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailRadioButton;

import welratec.flion.R;

public final class LayServiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ReportDetailEditText rdEtService;

    @NonNull
    public final ReportDetailRadioButton rdRbServiceBasedOn;

    private LayServiceBinding(@NonNull LinearLayout rootView,
            @NonNull ReportDetailEditText rdEtService,
            @NonNull ReportDetailRadioButton rdRbServiceBasedOn) {
        this.rootView = rootView;
        this.rdEtService = rdEtService;
        this.rdRbServiceBasedOn = rdRbServiceBasedOn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that parent only shapes the layout params; attaching happens in the
        // addView below, which requires parent to be non-null when the flag is true.
        View root = inflater.inflate(R.layout.lay_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayServiceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // rdEtService is looked up before rdRbServiceBasedOn. When both are missing only
        // rdEtService is named, because the break leaves id at the value that was being tried.
        missingId: {
            id = R.id.rdEtService;
            ReportDetailEditText rdEtService = rootView.findViewById(id);
            if (rdEtService == null) {
                break missingId;
            }

            id = R.id.rdRbServiceBasedOn;
            ReportDetailRadioButton rdRbServiceBasedOn = rootView.findViewById(id);
            if (rdRbServiceBasedOn == null) {
                break missingId;
            }

            // The root cast is the last check: both children exist, but a root that is not a
            // LinearLayout still throws ClassCastException here.
            return new LayServiceBinding((LinearLayout) rootView, rdEtService,
                    rdRbServiceBasedOn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
