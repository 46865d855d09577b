/*
 * Binds the lay_searchbar layout, whose LinearLayout root must contain an EditText with id
 * edSearch and a LinearLayout with id t. Instances come only from inflate or bind, because the
 * constructor is private. bind checks each id in turn and aborts with NullPointerException on the
 * first one missing.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LaySearchbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edSearch;

    @NonNull
    public final LinearLayout t;

    private LaySearchbarBinding(@NonNull LinearLayout rootView, @NonNull EditText edSearch,
            @NonNull LinearLayout t) {
        this.rootView = rootView;
        this.edSearch = edSearch;
        this.t = t;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LaySearchbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LaySearchbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent giving only layout params; with attachToParent true the
        // view is added here, so parent must not be null.
        View root = inflater.inflate(R.layout.lay_searchbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LaySearchbarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.edSearch;
            EditText edSearch = rootView.findViewById(id);
            if (edSearch == null) {
                break missingId;
            }

            // findViewById also matches the view it is called on, so this lookup returns rootView
            // itself when the root carries this id.
            id = R.id.t;
            LinearLayout t = rootView.findViewById(id);
            if (t == null) {
                break missingId;
            }

            // Reaching this line means both lookups returned non-null; the root is still cast, so
            // a layout whose root is not a LinearLayout throws ClassCastException.
            return new LaySearchbarBinding((LinearLayout) rootView, edSearch, t);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
