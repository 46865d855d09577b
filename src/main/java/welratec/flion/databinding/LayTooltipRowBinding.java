/*
 * Gives typed access to the lay_tooltip_row layout: two image views, two line views, two text
 * views and the root. The inflate overloads create the tree and pass its root to bind. bind looks
 * up the six child ids in a fixed order and stops at the first one that is absent. relativeLayout
 * is never looked up, because it is the root itself, so it and getRoot return the same object.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayTooltipRowBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same reference as relativeLayout, since both come from the
     * single cast of the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Final and never null, like every public view field here, because the constructor is only
     * reached after each lookup succeeded.
     */
    @NonNull
    public final AppCompatImageView ivLabelIcon;

    @NonNull
    public final AppCompatImageView ivNavigateIcon;

    @NonNull
    public final View lineAnchor;

    @NonNull
    public final View lineFull;

    /**
     * Same object as rootView. bind takes it from the root cast rather than from findViewById, so
     * R.id.relativeLayout is never checked and the root's own id does not matter.
     */
    @NonNull
    public final ConstraintLayout relativeLayout;

    @NonNull
    public final AppCompatTextView tvLabel;

    @NonNull
    public final AppCompatTextView tvValue;

    private LayTooltipRowBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull AppCompatImageView ivLabelIcon,
                                 @NonNull AppCompatImageView ivNavigateIcon,
                                 @NonNull View lineAnchor, @NonNull View lineFull,
                                 @NonNull ConstraintLayout relativeLayout,
                                 @NonNull AppCompatTextView tvLabel,
                                 @NonNull AppCompatTextView tvValue) {
        this.rootView = rootView;
        this.ivLabelIcon = ivLabelIcon;
        this.ivNavigateIcon = ivNavigateIcon;
        this.lineAnchor = lineAnchor;
        this.lineFull = lineFull;
        this.relativeLayout = relativeLayout;
        this.tvLabel = tvLabel;
        this.tvValue = tvValue;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayTooltipRowBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the layout attributes on the XML root element are not applied as
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayTooltipRowBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the row's root rather than parent, and
        // bind gets the right view. parent, when present, still provides the layout params.
        View root = inflater.inflate(R.layout.lay_tooltip_row, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayTooltipRowBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.ivLabelIcon;
            // findViewById also matches the root itself and any descendant. A view of another
            // class under this id throws ClassCastException here instead of breaking out.
            AppCompatImageView ivLabelIcon = rootView.findViewById(id);
            if (ivLabelIcon == null) {
                break missingId;
            }

            id = R.id.ivNavigateIcon;
            AppCompatImageView ivNavigateIcon = rootView.findViewById(id);
            if (ivNavigateIcon == null) {
                break missingId;
            }

            id = R.id.lineAnchor;
            View lineAnchor = rootView.findViewById(id);
            if (lineAnchor == null) {
                break missingId;
            }

            id = R.id.lineFull;
            View lineFull = rootView.findViewById(id);
            if (lineFull == null) {
                break missingId;
            }

            // This step has no lookup and no null check, because the root is cast directly. A root
            // that is not a ConstraintLayout therefore throws ClassCastException here, before
            // tvLabel and tvValue are looked up.
            ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

            id = R.id.tvLabel;
            AppCompatTextView tvLabel = rootView.findViewById(id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tvValue;
            AppCompatTextView tvValue = rootView.findViewById(id);
            if (tvValue == null) {
                break missingId;
            }

            return new LayTooltipRowBinding((ConstraintLayout) rootView, ivLabelIcon, ivNavigateIcon,
                    lineAnchor, lineFull, relativeLayout, tvLabel, tvValue);
        }
        // id holds the id that failed. For example, if all four views before the root cast exist
        // but tvLabel does not, the message ends in package:id/tvLabel, and tvValue is never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
