/*
 * Gives typed access to the views of the lay_tooltip_ports layout, so callers need no repeated id
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind resolves the
 * six child views and creates the instance through the private constructor. bind can also be
 * called directly on a tree that was inflated elsewhere. Each call makes a new, independent
 * instance, and no static state is kept.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayTooltipPortsBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed view to ConstraintLayout only after all six
     * lookups succeed, so a missing child is reported before a wrong root type would raise
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Like every public view field here, this is final and never null, because bind reaches the
     * constructor only after each lookup returned a view. It is typed as plain View, so any view
     * class under R.id.panelNoPort is accepted.
     */
    @NonNull
    public final View panelNoPort;

    @NonNull
    public final View panelPort;

    @NonNull
    public final ConstraintLayout panelPortVertical;

    @NonNull
    public final RecyclerView rvPortHorizontal;

    @NonNull
    public final RecyclerView rvPortVertical;

    @NonNull
    public final View viewPort;

    private LayTooltipPortsBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull View panelNoPort, @NonNull View panelPort,
                                   @NonNull ConstraintLayout panelPortVertical,
                                   @NonNull RecyclerView rvPortHorizontal,
                                   @NonNull RecyclerView rvPortVertical,
                                   @NonNull View viewPort) {
        this.rootView = rootView;
        this.panelNoPort = panelNoPort;
        this.panelPort = panelPort;
        this.panelPortVertical = panelPortVertical;
        this.rvPortHorizontal = rvPortHorizontal;
        this.rvPortVertical = rvPortVertical;
        this.viewPort = viewPort;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayTooltipPortsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent there is no container to build layout params from, so the layout
        // attributes on the XML root element are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayTooltipPortsBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's own root rather than
        // parent, and bind gets the right view. When parent is given, it still supplies the root's
        // layout params. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.lay_tooltip_ports, parent, false);
        if (attachToParent) {
            // If attachToParent is true while parent is null, this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayTooltipPortsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.panelNoPort;
            // findViewById searches the root and all its descendants. The result is assigned to
            // the declared type, so a view of an unexpected class under an id throws
            // ClassCastException instead of breaking out.
            View panelNoPort = rootView.findViewById(id);
            if (panelNoPort == null) {
                break missingId;
            }

            id = R.id.panelPort;
            View panelPort = rootView.findViewById(id);
            if (panelPort == null) {
                break missingId;
            }

            id = R.id.panelPortVertical;
            ConstraintLayout panelPortVertical = rootView.findViewById(id);
            if (panelPortVertical == null) {
                break missingId;
            }

            id = R.id.rvPortHorizontal;
            RecyclerView rvPortHorizontal = rootView.findViewById(id);
            if (rvPortHorizontal == null) {
                break missingId;
            }

            id = R.id.rvPortVertical;
            RecyclerView rvPortVertical = rootView.findViewById(id);
            if (rvPortVertical == null) {
                break missingId;
            }

            id = R.id.view_port;
            View viewPort = rootView.findViewById(id);
            if (viewPort == null) {
                break missingId;
            }

            return new LayTooltipPortsBinding((ConstraintLayout) rootView, panelNoPort, panelPort,
                    panelPortVertical, rvPortHorizontal, rvPortVertical, viewPort);
        }
        // Reached only through a break, so id holds the first id that failed. For example, if
        // panelNoPort is found but panelPort is not, the name is resolved for R.id.panelPort, in
        // the form package:id/panelPort. The ids after it are never checked, so each call reports
        // at most one missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
