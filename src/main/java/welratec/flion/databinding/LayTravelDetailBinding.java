/*
 * Gives typed access to the lay_travel_detail layout, whose root is a CardView holding one image
 * view and ten text views. The inflate overloads create the tree and hand its root to bind. bind
 * resolves all eleven children in a fixed order and then calls the private constructor. Any
 * missing child stops binding with a NullPointerException that names the resource. Every instance
 * is independent, and no static state is kept.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayTravelDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed view to CardView, so a layout with another root
     * class fails with ClassCastException.
     */
    @NonNull
    private final CardView rootView;

    /**
     * Looked up by R.id.img_vehicle. The snake_case ids below map to the camelCase fields in the
     * same way, for example tv_alert to tvAlert.
     */
    @NonNull
    public final ImageView imgVehicle;

    /**
     * Final and never null, like all public view fields here, because bind reaches the constructor
     * only when every lookup returned a view.
     */
    @NonNull
    public final TextView tvAlert;

    @NonNull
    public final TextView tvAvg;

    @NonNull
    public final TextView tvCompany;

    @NonNull
    public final TextView tvDate;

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

    private LayTravelDetailBinding(@NonNull CardView rootView, @NonNull ImageView imgVehicle,
                                   @NonNull TextView tvAlert, @NonNull TextView tvAvg,
                                   @NonNull TextView tvCompany, @NonNull TextView tvDate,
                                   @NonNull TextView tvDistance, @NonNull TextView tvIdle,
                                   @NonNull TextView tvInactive, @NonNull TextView tvMax,
                                   @NonNull TextView tvRunning, @NonNull TextView tvStop) {
        this.rootView = rootView;
        this.imgVehicle = imgVehicle;
        this.tvAlert = tvAlert;
        this.tvAvg = tvAvg;
        this.tvCompany = tvCompany;
        this.tvDate = tvDate;
        this.tvDistance = tvDistance;
        this.tvIdle = tvIdle;
        this.tvInactive = tvInactive;
        this.tvMax = tvMax;
        this.tvRunning = tvRunning;
        this.tvStop = tvStop;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayTravelDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout attributes on the CardView root are not converted into
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayTravelDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the CardView root instead of
        // parent, and bind receives the right view. parent, if given, still supplies the layout
        // params.
        View root = inflater.inflate(R.layout.lay_travel_detail, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayTravelDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.img_vehicle;
            // findViewById searches the root and its descendants and returns the first match. A
            // match of another class throws ClassCastException when assigned, not the missing-view
            // exception.
            ImageView imgVehicle = rootView.findViewById(id);
            if (imgVehicle == null) {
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

            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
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

            // The CardView cast runs only after all eleven lookups succeed, so a missing child is
            // always reported before a wrong root type would raise ClassCastException.
            return new LayTravelDetailBinding((CardView) rootView, imgVehicle, tvAlert, tvAvg,
                    tvCompany, tvDate, tvDistance, tvIdle, tvInactive, tvMax, tvRunning, tvStop);
        }
        // Reached only by a break, so id holds the first absent id. For example, with img_vehicle
        // through tv_running present but tv_stop absent, the message ends in package:id/tv_stop.
        // Only one missing view is reported per call, even if several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
