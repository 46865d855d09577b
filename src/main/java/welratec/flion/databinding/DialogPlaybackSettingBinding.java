/*
 * Gives typed access to the views of the dialog_playback_setting layout through one immutable
 * object of final fields. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds twelve required children by ID and calls the private constructor only when
 * every lookup succeeded. If any lookup returns null, bind leaves its labeled block at that child
 * and throws a NullPointerException carrying the child's resource name. getRoot hands back the
 * RelativeLayout that bind searched.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import welratec.flion.R;

public final class DialogPlaybackSettingBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private so callers reach it only through getRoot, as the
     * ViewBinding interface expects.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnSettingApply;

    @NonNull
    public final Button btnSettingCancel;

    @NonNull
    public final AppCompatCheckBox chkGeofance;

    @NonNull
    public final EditText edOverSpeed;

    @NonNull
    public final EditText edStoppage;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextInputLayout panelOverspeed;

    @NonNull
    public final TextInputLayout panelStoppage;

    @NonNull
    public final RelativeLayout rele;

    @NonNull
    public final TextView tvMinute;

    @NonNull
    public final TextView tvSetting;

    @NonNull
    public final TextView tvkmph;

    /**
     * Reached only from bind after all twelve lookups succeeded, so every argument here is
     * non-null and comes from rootView or one of its descendants.
     */
    private DialogPlaybackSettingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSettingApply,
            @NonNull Button btnSettingCancel, @NonNull AppCompatCheckBox chkGeofance,
            @NonNull EditText edOverSpeed, @NonNull EditText edStoppage, @NonNull LinearLayout linearLayout,
            @NonNull TextInputLayout panelOverspeed, @NonNull TextInputLayout panelStoppage,
            @NonNull RelativeLayout rele, @NonNull TextView tvMinute, @NonNull TextView tvSetting,
            @NonNull TextView tvkmph) {
        this.rootView = rootView;
        this.btnSettingApply = btnSettingApply;
        this.btnSettingCancel = btnSettingCancel;
        this.chkGeofance = chkGeofance;
        this.edOverSpeed = edOverSpeed;
        this.edStoppage = edStoppage;
        this.linearLayout = linearLayout;
        this.panelOverspeed = panelOverspeed;
        this.panelStoppage = panelStoppage;
        this.rele = rele;
        this.tvMinute = tvMinute;
        this.tvSetting = tvSetting;
        this.tvkmph = tvkmph;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_ attributes are not resolved against any
     * container and the result is left unattached.
     */
    @NonNull
    public static DialogPlaybackSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPlaybackSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the root's layout parameters can be generated from it.
        // attachToRoot stays false so inflate returns the layout's own root rather than the
        // parent, which is the view bind must receive.
        View root = inflater.inflate(R.layout.dialog_playback_setting, parent, false);
        // Attaching dereferences parent, so a true flag with a null parent ends in a
        // NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout holding all twelve IDs below. It is cast only at the
     * constructor call, so a root of another type passes every lookup and then fails with
     * ClassCastException.
     */
    @NonNull
    public static DialogPlaybackSettingBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // A break from this block skips the return and falls through to the throw, with id still
        // set to the lookup that failed.
        missingId: {
            id = R.id.btnSettingApply;
            Button btnSettingApply = rootView.findViewById(id);
            // Lookups run in field order and stop at the first miss, so only one name is reported
            // even when several views are absent. For example, with edOverSpeed and tvMinute both
            // gone, id holds the edOverSpeed ID when the block is left.
            if (btnSettingApply == null) {
                break missingId;
            }

            id = R.id.btnSettingCancel;
            Button btnSettingCancel = rootView.findViewById(id);
            if (btnSettingCancel == null) {
                break missingId;
            }

            id = R.id.chkGeofance;
            AppCompatCheckBox chkGeofance = rootView.findViewById(id);
            if (chkGeofance == null) {
                break missingId;
            }

            id = R.id.edOverSpeed;
            EditText edOverSpeed = rootView.findViewById(id);
            if (edOverSpeed == null) {
                break missingId;
            }

            id = R.id.edStoppage;
            EditText edStoppage = rootView.findViewById(id);
            if (edStoppage == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = rootView.findViewById(id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.panelOverspeed;
            TextInputLayout panelOverspeed = rootView.findViewById(id);
            if (panelOverspeed == null) {
                break missingId;
            }

            id = R.id.panelStoppage;
            TextInputLayout panelStoppage = rootView.findViewById(id);
            if (panelStoppage == null) {
                break missingId;
            }

            id = R.id.rele;
            RelativeLayout rele = rootView.findViewById(id);
            if (rele == null) {
                break missingId;
            }

            id = R.id.tvMinute;
            TextView tvMinute = rootView.findViewById(id);
            if (tvMinute == null) {
                break missingId;
            }

            id = R.id.tvSetting;
            TextView tvSetting = rootView.findViewById(id);
            if (tvSetting == null) {
                break missingId;
            }

            id = R.id.tvkmph;
            TextView tvkmph = rootView.findViewById(id);
            if (tvkmph == null) {
                break missingId;
            }

            return new DialogPlaybackSettingBinding((RelativeLayout) rootView, btnSettingApply,
                    btnSettingCancel, chkGeofance, edOverSpeed, edStoppage, linearLayout,
                    panelOverspeed, panelStoppage, rele, tvMinute, tvSetting, tvkmph);
        }
        // getResourceName turns the numeric ID into a readable package:type/entry name. For an ID
        // these resources do not know, it throws Resources.NotFoundException instead of reaching
        // this message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
