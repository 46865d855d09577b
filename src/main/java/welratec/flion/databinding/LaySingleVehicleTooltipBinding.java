/*
 * Gives typed access to the views of the lay_single_vehicle_tooltip layout: a ConstraintLayout
 * root, nineteen children found by id, and the root again as panelSingleVehicleTooltip. One of
 * those children, panelTooltipPort, is not kept as a view; it is passed to
 * LayTooltipPortsBinding.bind and stored as that nested binding. inflate builds the tree and hands
 * the root to bind. bind resolves every field in declaration order and throws NullPointerException
 * naming the first id it cannot find. Both inflate overloads and bind are the only ways to obtain
 * an instance, because the constructor is private.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import welratec.flion.R;

public final class LaySingleVehicleTooltipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as a plain View, so callers can only use View methods on it without a cast.
     */
    @NonNull
    public final View bottomShadow;

    @NonNull
    public final AppCompatImageButton btnShareLocation;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final AppCompatImageView ivDuration;

    @NonNull
    public final AppCompatImageView ivLocation;

    @NonNull
    public final AppCompatImageView ivSpeed;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final ConstraintLayout panelLicenseDate;

    @NonNull
    public final ConstraintLayout panelMain;

    /**
     * Same object as rootView; bind fills it by casting the root, not through findViewById.
     */
    @NonNull
    public final ConstraintLayout panelSingleVehicleTooltip;

    /**
     * A nested binding, not a view; its own fields reach the views inside the panelTooltipPort
     * subtree.
     */
    @NonNull
    public final LayTooltipPortsBinding panelTooltipPort;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final AppCompatTextView tvDuration;

    @NonNull
    public final AppCompatTextView tvLocation;

    @NonNull
    public final AppCompatTextView tvSpeed;

    @NonNull
    public final AppCompatTextView tvSpeedUnit;

    @NonNull
    public final AppCompatTextView tvVehicleExpiredLabel;

    @NonNull
    public final AppCompatTextView tvVehicleLicenceExpire;

    @NonNull
    public final ConstraintLayout viewHeight;

    private LaySingleVehicleTooltipBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bottomShadow, @NonNull AppCompatImageButton btnShareLocation,
            @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView ivArrow,
            @NonNull AppCompatImageView ivDuration, @NonNull AppCompatImageView ivLocation,
            @NonNull AppCompatImageView ivSpeed, @NonNull NestedScrollView nestedScrollView,
            @NonNull ConstraintLayout panelLicenseDate, @NonNull ConstraintLayout panelMain,
            @NonNull ConstraintLayout panelSingleVehicleTooltip,
            @NonNull LayTooltipPortsBinding panelTooltipPort, @NonNull TabLayout tabLayout,
            @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvLocation,
            @NonNull AppCompatTextView tvSpeed, @NonNull AppCompatTextView tvSpeedUnit,
            @NonNull AppCompatTextView tvVehicleExpiredLabel,
            @NonNull AppCompatTextView tvVehicleLicenceExpire,
            @NonNull ConstraintLayout viewHeight) {
        this.rootView = rootView;
        this.bottomShadow = bottomShadow;
        this.btnShareLocation = btnShareLocation;
        this.frameLayout = frameLayout;
        this.ivArrow = ivArrow;
        this.ivDuration = ivDuration;
        this.ivLocation = ivLocation;
        this.ivSpeed = ivSpeed;
        this.nestedScrollView = nestedScrollView;
        this.panelLicenseDate = panelLicenseDate;
        this.panelMain = panelMain;
        this.panelSingleVehicleTooltip = panelSingleVehicleTooltip;
        this.panelTooltipPort = panelTooltipPort;
        this.tabLayout = tabLayout;
        this.tvDuration = tvDuration;
        this.tvLocation = tvLocation;
        this.tvSpeed = tvSpeed;
        this.tvSpeedUnit = tvSpeedUnit;
        this.tvVehicleExpiredLabel = tvVehicleExpiredLabel;
        this.tvVehicleLicenceExpire = tvVehicleLicenceExpire;
        this.viewHeight = viewHeight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LaySingleVehicleTooltipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LaySingleVehicleTooltipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that parent only provides layout params; the explicit addView runs
        // for a true flag and needs a non-null parent.
        View root = inflater.inflate(R.layout.lay_single_vehicle_tooltip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LaySingleVehicleTooltipBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step sets id before its lookup and breaks on null, so the message names the first
        // missing view in field order. For example, if iv_arrow and tvSpeed are both absent, id is
        // R.id.iv_arrow at the break and only iv_arrow is reported. Layout ids mix snake_case and
        // camelCase, so the R.id names do not always match the field names.
        missingId: {
            id = R.id.bottomShadow;
            View bottomShadow = rootView.findViewById(id);
            if (bottomShadow == null) {
                break missingId;
            }

            id = R.id.btnShareLocation;
            AppCompatImageButton btnShareLocation = rootView.findViewById(id);
            if (btnShareLocation == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            FrameLayout frameLayout = rootView.findViewById(id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            AppCompatImageView ivArrow = rootView.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_duration;
            AppCompatImageView ivDuration = rootView.findViewById(id);
            if (ivDuration == null) {
                break missingId;
            }

            id = R.id.iv_location;
            AppCompatImageView ivLocation = rootView.findViewById(id);
            if (ivLocation == null) {
                break missingId;
            }

            id = R.id.ivSpeed;
            AppCompatImageView ivSpeed = rootView.findViewById(id);
            if (ivSpeed == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = rootView.findViewById(id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.panel_license_date;
            ConstraintLayout panelLicenseDate = rootView.findViewById(id);
            if (panelLicenseDate == null) {
                break missingId;
            }

            id = R.id.panel_main;
            ConstraintLayout panelMain = rootView.findViewById(id);
            if (panelMain == null) {
                break missingId;
            }

            // No lookup is made for this field, so id still holds R.id.panel_main; a root that is
            // not a ConstraintLayout throws ClassCastException here, before the remaining lookups.
            ConstraintLayout panelSingleVehicleTooltip = (ConstraintLayout) rootView;

            id = R.id.panelTooltipPort;
            // Fetched as a plain View because it is used only as the root handed to the nested
            // bind.
            View panelTooltipPort = rootView.findViewById(id);
            if (panelTooltipPort == null) {
                break missingId;
            }
            // Any exception thrown by the nested bind propagates out of this method unchanged,
            // because it is not caught here, and the lookups after it are then skipped.
            LayTooltipPortsBinding binding_panelTooltipPort = LayTooltipPortsBinding.bind(panelTooltipPort);

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tvDuration;
            AppCompatTextView tvDuration = rootView.findViewById(id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tvLocation;
            AppCompatTextView tvLocation = rootView.findViewById(id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tvSpeed;
            AppCompatTextView tvSpeed = rootView.findViewById(id);
            if (tvSpeed == null) {
                break missingId;
            }

            id = R.id.tvSpeedUnit;
            AppCompatTextView tvSpeedUnit = rootView.findViewById(id);
            if (tvSpeedUnit == null) {
                break missingId;
            }

            id = R.id.tvVehicleExpiredLabel;
            AppCompatTextView tvVehicleExpiredLabel = rootView.findViewById(id);
            if (tvVehicleExpiredLabel == null) {
                break missingId;
            }

            id = R.id.tv_vehicle_licence_expire;
            AppCompatTextView tvVehicleLicenceExpire = rootView.findViewById(id);
            if (tvVehicleLicenceExpire == null) {
                break missingId;
            }

            id = R.id.viewHeight;
            ConstraintLayout viewHeight = rootView.findViewById(id);
            if (viewHeight == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order exactly; the nested binding
            // takes the panelTooltipPort slot, and the cast root fills both rootView and
            // panelSingleVehicleTooltip.
            return new LaySingleVehicleTooltipBinding((ConstraintLayout) rootView, bottomShadow,
                    btnShareLocation, frameLayout, ivArrow, ivDuration, ivLocation, ivSpeed,
                    nestedScrollView, panelLicenseDate, panelMain, panelSingleVehicleTooltip,
                    binding_panelTooltipPort, tabLayout, tvDuration, tvLocation, tvSpeed, tvSpeedUnit,
                    tvVehicleExpiredLabel, tvVehicleLicenceExpire, viewHeight);
        }
        // Reached only through a break, with id holding the lookup that returned null;
        // getResourceName expands it to package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
