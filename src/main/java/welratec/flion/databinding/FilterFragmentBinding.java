/*
 * Binds the filter_fragment layout to typed fields: an app bar, a frame container, three
 * CustomRadioButton fields, a RadioGroup, a BaseRecyclerView, a SearchView and two included
 * sub-layouts. inflate creates the view tree and bind resolves every field by ID in a fixed order.
 * bind constructs the binding only when all are present; the first absent ID ends bind with a
 * NullPointerException carrying its resource name. The no_data_view and toolbar views are held as
 * nested binding objects, and kintan is the root reused.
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

public final class FilterFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout5;

    @NonNull
    public final FrameLayout fContainer;

    /**
     * Not a separate child: bind stores the cast root here, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout kintan;

    /**
     * A LayNoDataBinding made from the no_data_view view, not the view itself.
     */
    @NonNull
    public final LayNoDataBinding noDataView;

    @NonNull
    public final CustomRadioButton rbBranch;

    @NonNull
    public final CustomRadioButton rbCompany;

    @NonNull
    public final CustomRadioButton rbVehicle;

    @NonNull
    public final BaseRecyclerView recyclerFilter;

    @NonNull
    public final RadioGroup rgGrpFilter;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final ToolbarBackBinding toolbar;

    /**
     * Only bind calls this, with rootView and kintan being one LinearLayout and both nested
     * bindings already constructed.
     */
    private FilterFragmentBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout5,
            @NonNull FrameLayout fContainer, @NonNull LinearLayout kintan,
            @NonNull LayNoDataBinding noDataView, @NonNull CustomRadioButton rbBranch,
            @NonNull CustomRadioButton rbCompany, @NonNull CustomRadioButton rbVehicle,
            @NonNull BaseRecyclerView recyclerFilter, @NonNull RadioGroup rgGrpFilter,
            @NonNull SearchView searchView, @NonNull ToolbarBackBinding toolbar) {
        this.rootView = rootView;
        this.appBarLayout5 = appBarLayout5;
        this.fContainer = fContainer;
        this.kintan = kintan;
        this.noDataView = noDataView;
        this.rbBranch = rbBranch;
        this.rbCompany = rbCompany;
        this.rbVehicle = rbVehicle;
        this.recyclerFilter = recyclerFilter;
        this.rgGrpFilter = rgGrpFilter;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not resolved against a container
        // and the view stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent serves only for generating layout parameters; attaching is done separately below
        // so the returned view is the layout root that bind expects. A true flag therefore needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.filter_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects a LinearLayout root holding all eleven looked-up IDs. The cast for kintan throws
     * ClassCastException after the first two lookups if the root has another type.
     */
    @NonNull
    public static FilterFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks to the throw past the return, with id holding that lookup's ID.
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

            // Reuses the root without a lookup or a change to id, so this step cannot cause a
            // break.
            LinearLayout kintan = (LinearLayout) rootView;

            id = R.id.no_data_view;
            View noDataView = rootView.findViewById(id);
            if (noDataView == null) {
                break missingId;
            }
            // Wrapped immediately after the presence check, before the later lookups, so this
            // nested binding is thrown away if one of them fails.
            LayNoDataBinding binding_noDataView = LayNoDataBinding.bind(noDataView);

            id = R.id.rbBranch;
            CustomRadioButton rbBranch = rootView.findViewById(id);
            if (rbBranch == null) {
                break missingId;
            }

            id = R.id.rbCompany;
            CustomRadioButton rbCompany = rootView.findViewById(id);
            if (rbCompany == null) {
                break missingId;
            }

            id = R.id.rbVehicle;
            CustomRadioButton rbVehicle = rootView.findViewById(id);
            if (rbVehicle == null) {
                break missingId;
            }

            id = R.id.recyclerFilter;
            BaseRecyclerView recyclerFilter = rootView.findViewById(id);
            if (recyclerFilter == null) {
                break missingId;
            }

            id = R.id.rgGrpFilter;
            RadioGroup rgGrpFilter = rootView.findViewById(id);
            if (rgGrpFilter == null) {
                break missingId;
            }

            id = R.id.searchView;
            SearchView searchView = rootView.findViewById(id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar view gets the same treatment: presence check first, then wrapping by
            // ToolbarBackBinding.bind.
            ToolbarBackBinding binding_toolbar = ToolbarBackBinding.bind(toolbar);

            // Reached only when none of the lookups broke out, so every argument is non-null.
            return new FilterFragmentBinding((LinearLayout) rootView, appBarLayout5, fContainer,
                    kintan, binding_noDataView, rbBranch, rbCompany, rbVehicle, recyclerFilter,
                    rgGrpFilter, searchView, binding_toolbar);
        }
        // For example, with rbVehicle absent, the lookups before it pass, id holds the rbVehicle
        // ID, and its resource name ends up in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
