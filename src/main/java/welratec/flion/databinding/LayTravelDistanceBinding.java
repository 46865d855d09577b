/*
 * Gives typed access to the lay_travel_distance layout. The layout holds two MaskedEditText
 * fields, a Guideline, a nested ConstraintLayout, a ReportDetailEditText, a ReportDetailTextView
 * and a plain view, all under a ConstraintLayout root. The inflate overloads create the tree and
 * pass its root to bind. bind looks up the seven children in a fixed order and calls the private
 * constructor only when all are present. Each call to bind makes a new instance.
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

import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailTextView;
import com.vicmikhailau.maskededittext.MaskedEditText;

import welratec.flion.R;

public final class LayTravelDistanceBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is cast from the view passed to bind only after every lookup
     * succeeded.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Final and never null, like all public view fields here, because bind checks each lookup
     * before construction.
     */
    @NonNull
    public final MaskedEditText edEndTravelDistance;

    @NonNull
    public final MaskedEditText edStartTravelDistance;

    /**
     * Looked up by R.id.gl_zos and typed as a Guideline, so a view of another class under that id
     * throws ClassCastException in bind.
     */
    @NonNull
    public final Guideline glZos;

    @NonNull
    public final ConstraintLayout layStartEnd;

    @NonNull
    public final ReportDetailEditText rdEtTravelDistanceLimit;

    @NonNull
    public final ReportDetailTextView rdTvValueTravelDistance;

    /**
     * Looked up by R.id.view. It is typed as plain View, so any view class under that id is
     * accepted without a cast failure.
     */
    @NonNull
    public final View view;

    private LayTravelDistanceBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull MaskedEditText edEndTravelDistance,
                                     @NonNull MaskedEditText edStartTravelDistance,
                                     @NonNull Guideline glZos, @NonNull ConstraintLayout layStartEnd,
                                     @NonNull ReportDetailEditText rdEtTravelDistanceLimit,
                                     @NonNull ReportDetailTextView rdTvValueTravelDistance,
                                     @NonNull View view) {
        this.rootView = rootView;
        this.edEndTravelDistance = edEndTravelDistance;
        this.edStartTravelDistance = edStartTravelDistance;
        this.glZos = glZos;
        this.layStartEnd = layStartEnd;
        this.rdEtTravelDistanceLimit = rdEtTravelDistanceLimit;
        this.rdTvValueTravelDistance = rdTvValueTravelDistance;
        this.view = view;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayTravelDistanceBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout attributes on the XML root element are not turned into
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayTravelDistanceBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's own root rather than
        // parent, and bind gets the right view. parent, when given, still supplies the layout
        // params.
        View root = inflater.inflate(R.layout.lay_travel_distance, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayTravelDistanceBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.ed_end_travel_distance;
            // The end field is looked up before the start field. If both are absent, the exception
            // names ed_end_travel_distance, and the start field is never checked.
            MaskedEditText edEndTravelDistance = rootView.findViewById(id);
            if (edEndTravelDistance == null) {
                break missingId;
            }

            id = R.id.ed_start_travel_distance;
            MaskedEditText edStartTravelDistance = rootView.findViewById(id);
            if (edStartTravelDistance == null) {
                break missingId;
            }

            id = R.id.gl_zos;
            Guideline glZos = rootView.findViewById(id);
            if (glZos == null) {
                break missingId;
            }

            id = R.id.lay_start_end;
            ConstraintLayout layStartEnd = rootView.findViewById(id);
            if (layStartEnd == null) {
                break missingId;
            }

            id = R.id.rdEtTravelDistanceLimit;
            // A mismatched class under this id throws ClassCastException on assignment rather than
            // breaking out to the missing-view path.
            ReportDetailEditText rdEtTravelDistanceLimit = rootView.findViewById(id);
            if (rdEtTravelDistanceLimit == null) {
                break missingId;
            }

            id = R.id.rdTvValueTravelDistance;
            ReportDetailTextView rdTvValueTravelDistance = rootView.findViewById(id);
            if (rdTvValueTravelDistance == null) {
                break missingId;
            }

            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, so a wrong root class is detected
            // after a missing child would be.
            return new LayTravelDistanceBinding((ConstraintLayout) rootView, edEndTravelDistance,
                    edStartTravelDistance, glZos, layStartEnd, rdEtTravelDistanceLimit,
                    rdTvValueTravelDistance, view);
        }
        // id holds the first absent id. For example, if the first six views exist but R.id.view
        // does not, the message ends in package:id/view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
