/*
 * Binds lay_searchview and exposes the LinearLayout root twice, as the root and as panelSearch,
 * together with the EditText found under id ed_search. inflate creates the views and passes the
 * root to bind. bind makes the single lookup and throws NullPointerException naming ed_search if
 * that view is absent.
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

public final class LaySearchviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edSearch;

    /**
     * Same object as rootView; bind assigns it by casting the root, not by looking it up.
     */
    @NonNull
    public final LinearLayout panelSearch;

    private LaySearchviewBinding(@NonNull LinearLayout rootView, @NonNull EditText edSearch,
            @NonNull LinearLayout panelSearch) {
        this.rootView = rootView;
        this.edSearch = edSearch;
        this.panelSearch = panelSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LaySearchviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LaySearchviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that parent supplies only layout params; the explicit addView runs
        // only for a true flag and needs a non-null parent.
        View root = inflater.inflate(R.layout.lay_searchview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LaySearchviewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.ed_search;
            EditText edSearch = rootView.findViewById(id);
            if (edSearch == null) {
                break missingId;
            }

            // After the ed_search lookup succeeds, the only remaining failure is a
            // ClassCastException for a root that is not a LinearLayout.
            LinearLayout panelSearch = (LinearLayout) rootView;

            return new LaySearchviewBinding((LinearLayout) rootView, edSearch, panelSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
