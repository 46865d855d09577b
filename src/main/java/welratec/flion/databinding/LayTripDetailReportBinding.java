/*
 * Gives typed access to the lay_trip_detail_report layout, whose root is a RelativeLayout holding
 * a CardView and ten AppCompatTextViews. The text views come as pairs such as tvAlert and
 * tvAlertValue, plus start and reach time and location views. The inflate overloads create the
 * tree and pass its root to bind. bind looks up all eleven children in a fixed order and calls the
 * private constructor only when none is missing. Each instance is independent, and no static state
 * is kept.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayTripDetailReportBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed view to RelativeLayout only after all eleven
     * lookups succeed, so a wrong root class surfaces as ClassCastException only when every child
     * exists.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A child of the root found by R.id.card_view, unlike the CardView roots of the travel
     * bindings. Like all public view fields here, it is final and never null, because each lookup
     * is checked before construction.
     */
    @NonNull
    public final CardView cardView;

    /**
     * Holds the view found under R.id.tvAlert, while tvAlertValue holds a separate view under its
     * own id. Both must be present for bind to succeed.
     */
    @NonNull
    public final AppCompatTextView tvAlert;

    @NonNull
    public final AppCompatTextView tvAlertValue;

    @NonNull
    public final AppCompatTextView tvAvgSpeed;

    @NonNull
    public final AppCompatTextView tvAvgSpeedValue;

    @NonNull
    public final AppCompatTextView tvDistance;

    @NonNull
    public final AppCompatTextView tvDistanceValue;

    /**
     * The start and reach views are looked up last, reach before start, so a missing start view is
     * reported only when the reach views exist.
     */
    @NonNull
    public final AppCompatTextView tvReachLocation;

    @NonNull
    public final AppCompatTextView tvReachTime;

    @NonNull
    public final AppCompatTextView tvStartLocation;

    @NonNull
    public final AppCompatTextView tvStartTime;

    private LayTripDetailReportBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
                                       @NonNull AppCompatTextView tvAlert,
                                       @NonNull AppCompatTextView tvAlertValue,
                                       @NonNull AppCompatTextView tvAvgSpeed,
                                       @NonNull AppCompatTextView tvAvgSpeedValue,
                                       @NonNull AppCompatTextView tvDistance,
                                       @NonNull AppCompatTextView tvDistanceValue,
                                       @NonNull AppCompatTextView tvReachLocation,
                                       @NonNull AppCompatTextView tvReachTime,
                                       @NonNull AppCompatTextView tvStartLocation,
                                       @NonNull AppCompatTextView tvStartTime) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.tvAlert = tvAlert;
        this.tvAlertValue = tvAlertValue;
        this.tvAvgSpeed = tvAvgSpeed;
        this.tvAvgSpeedValue = tvAvgSpeedValue;
        this.tvDistance = tvDistance;
        this.tvDistanceValue = tvDistanceValue;
        this.tvReachLocation = tvReachLocation;
        this.tvReachTime = tvReachTime;
        this.tvStartLocation = tvStartLocation;
        this.tvStartTime = tvStartTime;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayTripDetailReportBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout attributes on the RelativeLayout root are not turned into
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayTripDetailReportBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's own root rather than
        // parent, and bind receives the right view. parent, if given, still supplies the layout
        // params.
        View root = inflater.inflate(R.layout.lay_trip_detail_report, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayTripDetailReportBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.card_view;
            // findViewById searches the root and all descendants, including those inside the card.
            // A view of another class under an id throws ClassCastException rather than breaking
            // out.
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.tvAlert;
            // Each step sets id before its lookup, so a break always leaves id equal to the id
            // that returned null.
            AppCompatTextView tvAlert = rootView.findViewById(id);
            if (tvAlert == null) {
                break missingId;
            }

            id = R.id.tvAlertValue;
            AppCompatTextView tvAlertValue = rootView.findViewById(id);
            if (tvAlertValue == null) {
                break missingId;
            }

            id = R.id.tvAvgSpeed;
            AppCompatTextView tvAvgSpeed = rootView.findViewById(id);
            if (tvAvgSpeed == null) {
                break missingId;
            }

            id = R.id.tvAvgSpeedValue;
            AppCompatTextView tvAvgSpeedValue = rootView.findViewById(id);
            if (tvAvgSpeedValue == null) {
                break missingId;
            }

            id = R.id.tvDistance;
            AppCompatTextView tvDistance = rootView.findViewById(id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tvDistanceValue;
            AppCompatTextView tvDistanceValue = rootView.findViewById(id);
            if (tvDistanceValue == null) {
                break missingId;
            }

            id = R.id.tvReachLocation;
            AppCompatTextView tvReachLocation = rootView.findViewById(id);
            if (tvReachLocation == null) {
                break missingId;
            }

            id = R.id.tvReachTime;
            AppCompatTextView tvReachTime = rootView.findViewById(id);
            if (tvReachTime == null) {
                break missingId;
            }

            id = R.id.tvStartLocation;
            AppCompatTextView tvStartLocation = rootView.findViewById(id);
            if (tvStartLocation == null) {
                break missingId;
            }

            id = R.id.tvStartTime;
            AppCompatTextView tvStartTime = rootView.findViewById(id);
            if (tvStartTime == null) {
                break missingId;
            }

            // Construction happens only on this path, after every lookup has returned a view.
            return new LayTripDetailReportBinding((RelativeLayout) rootView, cardView, tvAlert,
                    tvAlertValue, tvAvgSpeed, tvAvgSpeedValue, tvDistance, tvDistanceValue,
                    tvReachLocation, tvReachTime, tvStartLocation, tvStartTime);
        }
        // id holds the first absent id. For example, if card_view through tvReachTime exist but
        // tvStartLocation does not, the message ends in package:id/tvStartLocation, and
        // tvStartTime is not checked. Only one missing view is named per call.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
