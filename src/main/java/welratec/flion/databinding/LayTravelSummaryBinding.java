/*
 * Gives typed access to the lay_travel_summary layout, whose root is a CardView holding an image
 * view, a LinearLayout and ten text views. Compared with the detail binding in this package, it
 * adds the second layout and tvVehicle and has no date view. The inflate overloads build the tree
 * and pass its root to bind. bind resolves all twelve children in a fixed order, then calls the
 * private constructor. A missing child ends binding with a NullPointerException that names it.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayTravelSummaryBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed view to CardView only after all twelve lookups
     * succeed, so a wrong root class raises ClassCastException only when every child is present.
     */
    @NonNull
    private final CardView rootView;

    /**
     * Final and never null, like every public view field here, because the constructor is only
     * reached after each lookup returned a view.
     */
    @NonNull
    public final ImageView imgVehicle;

    /**
     * Found by R.id.second and typed as LinearLayout, so another class under that id throws
     * ClassCastException in bind.
     */
    @NonNull
    public final LinearLayout second;

    @NonNull
    public final TextView tvAlert;

    @NonNull
    public final TextView tvAvg;

    @NonNull
    public final TextView tvCompany;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvIdle;

    @NonNull
    public final TextView tvInactive;

    @NonNull
    public final TextView tvMax;

    @NonNull
    public final TextView tvRunning;

    @NonNull
    public final TextView tvStop;

    /**
     * Last in the lookup order, so it is checked only when all eleven earlier views are present.
     */
    @NonNull
    public final TextView tvVehicle;

    private LayTravelSummaryBinding(@NonNull CardView rootView, @NonNull ImageView imgVehicle,
                                    @NonNull LinearLayout second, @NonNull TextView tvAlert,
                                    @NonNull TextView tvAvg, @NonNull TextView tvCompany,
                                    @NonNull TextView tvDistance, @NonNull TextView tvIdle,
                                    @NonNull TextView tvInactive, @NonNull TextView tvMax,
                                    @NonNull TextView tvRunning, @NonNull TextView tvStop,
                                    @NonNull TextView tvVehicle) {
        this.rootView = rootView;
        this.imgVehicle = imgVehicle;
        this.second = second;
        this.tvAlert = tvAlert;
        this.tvAvg = tvAvg;
        this.tvCompany = tvCompany;
        this.tvDistance = tvDistance;
        this.tvIdle = tvIdle;
        this.tvInactive = tvInactive;
        this.tvMax = tvMax;
        this.tvRunning = tvRunning;
        this.tvStop = tvStop;
        this.tvVehicle = tvVehicle;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayTravelSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout attributes on the CardView root are not applied as layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayTravelSummaryBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the CardView root instead of
        // parent, and bind gets the right view. parent, when present, still supplies the layout
        // params.
        View root = inflater.inflate(R.layout.lay_travel_summary, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayTravelSummaryBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.img_vehicle;
            // findViewById searches the root and its descendants. A view of an unexpected class
            // under this id throws ClassCastException on assignment rather than taking the
            // missing-view path.
            ImageView imgVehicle = rootView.findViewById(id);
            if (imgVehicle == null) {
                break missingId;
            }

            id = R.id.second;
            // Each lookup overwrites id before its null check, so after a break id always names
            // the view that was not found.
            LinearLayout second = rootView.findViewById(id);
            if (second == null) {
                break missingId;
            }

            id = R.id.tv_alert;
            TextView tvAlert = rootView.findViewById(id);
            if (tvAlert == null) {
                break missingId;
            }

            id = R.id.tv_avg;
            TextView tvAvg = rootView.findViewById(id);
            if (tvAvg == null) {
                break missingId;
            }

            id = R.id.tv_company;
            TextView tvCompany = rootView.findViewById(id);
            if (tvCompany == null) {
                break missingId;
            }

            id = R.id.tv_distance;
            TextView tvDistance = rootView.findViewById(id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tv_idle;
            TextView tvIdle = rootView.findViewById(id);
            if (tvIdle == null) {
                break missingId;
            }

            id = R.id.tv_inactive;
            TextView tvInactive = rootView.findViewById(id);
            if (tvInactive == null) {
                break missingId;
            }

            id = R.id.tv_max;
            TextView tvMax = rootView.findViewById(id);
            if (tvMax == null) {
                break missingId;
            }

            id = R.id.tv_running;
            TextView tvRunning = rootView.findViewById(id);
            if (tvRunning == null) {
                break missingId;
            }

            id = R.id.tv_stop;
            TextView tvStop = rootView.findViewById(id);
            if (tvStop == null) {
                break missingId;
            }

            id = R.id.tv_vehicle;
            TextView tvVehicle = rootView.findViewById(id);
            if (tvVehicle == null) {
                break missingId;
            }

            return new LayTravelSummaryBinding((CardView) rootView, imgVehicle, second, tvAlert,
                    tvAvg, tvCompany, tvDistance, tvIdle, tvInactive, tvMax, tvRunning, tvStop,
                    tvVehicle);
        }
        // Reached only through a break. For example, if img_vehicle and second exist but tv_alert
        // does not, the message ends in package:id/tv_alert. The nine lookups after it are never
        // run, so only the first missing view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
