/*
 * Gives typed access to the filter_fragment_add_alert layout: an app bar, a frame container, a
 * recycler list, a radio group, three CustomRadioButton fields, a search view and two included
 * sub-layouts. inflate builds the tree and bind fills the fields. bind calls the private
 * constructor only when every required ID was found; otherwise it throws a NullPointerException
 * naming the missing resource. The included no_data_view and toolbar views are kept as binding
 * objects built by LayNoDataBinding.bind and ToolbarBackBinding.bind. kintan is the root itself
 * rather than a looked-up child.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.report.detail.widget.CustomRadioButton;
import com.welratec.report.overview.widget.BaseRecyclerView;

import welratec.flion.R;

public final class FilterFragmentAddAlertBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout5;

    @NonNull
    public final FrameLayout fContainer;

    /**
     * Same object as rootView, since bind assigns the one cast root to both, so changes made
     * through either affect a single view.
     */
    @NonNull
    public final LinearLayout kintan;

    /**
     * Holds a binding object built from the no_data_view view, not the view itself.
     */
    @NonNull
    public final LayNoDataBinding noDataView;

    @NonNull
    public final CustomRadioButton rbBranchAlert;

    @NonNull
    public final CustomRadioButton rbCompanyAlert;

    @NonNull
    public final CustomRadioButton rbType;

    @NonNull
    public final BaseRecyclerView recyclerFilterAlert;

    @NonNull
    public final RadioGroup rgGrpFilterAlert;

    @NonNull
    public final SearchView searchViewAlert;

    @NonNull
    public final ToolbarBackBinding toolbar;

    private FilterFragmentAddAlertBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBarLayout5, @NonNull FrameLayout fContainer,
            @NonNull LinearLayout kintan, @NonNull LayNoDataBinding noDataView,
            @NonNull CustomRadioButton rbBranchAlert, @NonNull CustomRadioButton rbCompanyAlert,
            @NonNull CustomRadioButton rbType, @NonNull BaseRecyclerView recyclerFilterAlert,
            @NonNull RadioGroup rgGrpFilterAlert, @NonNull SearchView searchViewAlert,
            @NonNull ToolbarBackBinding toolbar) {
        this.rootView = rootView;
        this.appBarLayout5 = appBarLayout5;
        this.fContainer = fContainer;
        this.kintan = kintan;
        this.noDataView = noDataView;
        this.rbBranchAlert = rbBranchAlert;
        this.rbCompanyAlert = rbCompanyAlert;
        this.rbType = rbType;
        this.recyclerFilterAlert = recyclerFilterAlert;
        this.rgGrpFilterAlert = rgGrpFilterAlert;
        this.searchViewAlert = searchViewAlert;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterFragmentAddAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterFragmentAddAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent without attaching, so the root's layout parameters come from
        // the parent while the returned view is the layout's own root. Attachment, if asked for,
        // happens on the next line and needs a non-null parent.
        View root = inflater.inflate(R.layout.filter_fragment_add_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout. It is cast for kintan right after the first two lookups, so
     * a wrong root type fails with ClassCastException before the remaining lookups run.
     */
    @NonNull
    public static FilterFragmentAddAlertBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Any break skips the return below and reaches the throw, with id left at the ID whose
        // lookup returned null.
        missingId: {
            id = R.id.appBarLayout5;
            AppBarLayout appBarLayout5 = rootView.findViewById(id);
            if (appBarLayout5 == null) {
                break missingId;
            }

            id = R.id.f_container;
            FrameLayout fContainer = rootView.findViewById(id);
            if (fContainer == null) {
                break missingId;
            }

            // No lookup and no change to id: the root is reused, so this step cannot break out,
            // and a later miss still reports its own ID.
            LinearLayout kintan = (LinearLayout) rootView;

            id = R.id.no_data_view;
            // Fetched as a plain View because only its presence is checked here; the typed wrapper
            // is made on the next line.
            View noDataView = rootView.findViewById(id);
            if (noDataView == null) {
                break missingId;
            }
            // Built before the radio-button lookups, so if one of those later fails, this nested
            // binding is discarded along with the partly gathered views.
            LayNoDataBinding binding_noDataView = LayNoDataBinding.bind(noDataView);

            id = R.id.rbBranchAlert;
            CustomRadioButton rbBranchAlert = rootView.findViewById(id);
            if (rbBranchAlert == null) {
                break missingId;
            }

            id = R.id.rbCompanyAlert;
            CustomRadioButton rbCompanyAlert = rootView.findViewById(id);
            if (rbCompanyAlert == null) {
                break missingId;
            }

            id = R.id.rbType;
            CustomRadioButton rbType = rootView.findViewById(id);
            if (rbType == null) {
                break missingId;
            }

            id = R.id.recyclerFilterAlert;
            BaseRecyclerView recyclerFilterAlert = rootView.findViewById(id);
            if (recyclerFilterAlert == null) {
                break missingId;
            }

            id = R.id.rgGrpFilterAlert;
            RadioGroup rgGrpFilterAlert = rootView.findViewById(id);
            if (rgGrpFilterAlert == null) {
                break missingId;
            }

            id = R.id.searchViewAlert;
            SearchView searchViewAlert = rootView.findViewById(id);
            if (searchViewAlert == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Same pattern as no_data_view: presence is checked first, then the view is wrapped by
            // ToolbarBackBinding.bind.
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBackBinding binding_toolbar = ToolbarBackBinding.bind(toolbar);

            return new FilterFragmentAddAlertBinding((LinearLayout) rootView, appBarLayout5,
                    fContainer, kintan, binding_noDataView, rbBranchAlert, rbCompanyAlert, rbType,
                    recyclerFilterAlert, rgGrpFilterAlert, searchViewAlert, binding_toolbar);
        }
        // For example, if only searchViewAlert is absent, every earlier lookup passes, id holds
        // the searchViewAlert ID, and the message carries that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
