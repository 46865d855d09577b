/*
 * Holds typed references into the lay_receiver_list layout: a ConstraintLayout root, that same
 * root again under the name layDateRangePanel, and a text view with id tvScheduleName. inflate
 * builds the view tree and hands it to bind, which resolves the text view and throws
 * NullPointerException naming the id when it is absent.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayReceiverListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, because bind fills it by casting the root rather than by searching
     * for a child.
     */
    @NonNull
    public final ConstraintLayout layDateRangePanel;

    @NonNull
    public final AppCompatTextView tvScheduleName;

    private LayReceiverListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layDateRangePanel,
            @NonNull AppCompatTextView tvScheduleName) {
        this.rootView = rootView;
        this.layDateRangePanel = layDateRangePanel;
        this.tvScheduleName = tvScheduleName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayReceiverListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayReceiverListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so that parent only supplies layout params; the view
        // is added by the addView below, which needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.lay_receiver_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayReceiverListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // No lookup is needed for this field, so id stays unassigned until the next step; the
            // cast throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout layDateRangePanel = (ConstraintLayout) rootView;

            id = R.id.tvScheduleName;
            AppCompatTextView tvScheduleName = rootView.findViewById(id);
            if (tvScheduleName == null) {
                break missingId;
            }

            return new LayReceiverListBinding((ConstraintLayout) rootView, layDateRangePanel,
                    tvScheduleName);
        }
        // Reached only through the break, when tvScheduleName was not found; getResourceName turns
        // the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
