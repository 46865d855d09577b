/*
 * Inflates or binds the lay_progress_dialog layout and exposes its RelativeLayout root and the
 * single ImageView with id img_progress as typed fields. Both inflate overloads end in bind, which
 * looks the image up by id and either builds the holder or throws, naming the id it could not
 * find.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayProgressDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgProgress;

    private LayProgressDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgProgress) {
        this.rootView = rootView;
        this.imgProgress = imgProgress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent forced to false still lets parent supply layout params,
        // while the add happens only in the explicit addView below; passing true with a null
        // parent fails at that addView.
        View root = inflater.inflate(R.layout.lay_progress_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayProgressDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id keeps the last id tried, so after the break the message names the view that was
        // absent, here always img_progress. The root cast throws ClassCastException when the view
        // passed in is not a RelativeLayout.
        missingId: {
            id = R.id.img_progress;
            ImageView imgProgress = rootView.findViewById(id);
            if (imgProgress == null) {
                break missingId;
            }

            return new LayProgressDialogBinding((RelativeLayout) rootView, imgProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
