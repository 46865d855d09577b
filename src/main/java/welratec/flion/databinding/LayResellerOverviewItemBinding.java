/*
 * Binds the lay_reseller_overview_item layout and exposes its ConstraintLayout root, an image view
 * with id ivNext and a text view with id tvResellerName. Callers get an instance only from inflate
 * or bind, because the constructor is private. inflate creates the views and delegates to bind,
 * which requires both children and stops at the first one missing.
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

public final class LayResellerOverviewItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivNext;

    @NonNull
    public final AppCompatTextView tvResellerName;

    private LayResellerOverviewItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivNext, @NonNull AppCompatTextView tvResellerName) {
        this.rootView = rootView;
        this.ivNext = ivNext;
        this.tvResellerName = tvResellerName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayResellerOverviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayResellerOverviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, with parent used only for layout params; it is attached
        // by addView below only when asked, and that call needs a non-null parent.
        View root = inflater.inflate(R.layout.lay_reseller_overview_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayResellerOverviewItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in field order, ivNext then tvResellerName, and each one sets id first. If
        // ivNext exists but tvResellerName does not, the break leaves id at R.id.tvResellerName,
        // and the message names that entry.
        missingId: {
            id = R.id.ivNext;
            AppCompatImageView ivNext = rootView.findViewById(id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.tvResellerName;
            AppCompatTextView tvResellerName = rootView.findViewById(id);
            if (tvResellerName == null) {
                break missingId;
            }

            // The root is cast only after both children are found, so a missing child is reported
            // before a wrong root type could raise ClassCastException.
            return new LayResellerOverviewItemBinding((ConstraintLayout) rootView, ivNext,
                    tvResellerName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
