/*
 * Binds the dialog_call layout: whether the tree is freshly inflated or passed in, bind finds the
 * TextViews at iv_call and iv_sms by id. If either is absent, it throws with that id's name. The
 * root LinearLayout is exposed both through getRoot and as panelCall.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class DialogCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivCall;

  @NonNull
  public final TextView ivSms;

  /**
   * Refers to the same object as rootView and getRoot(); it is never looked up by id.
   */
  @NonNull
  public final LinearLayout panelCall;

  private DialogCallBinding(@NonNull LinearLayout rootView, @NonNull TextView ivCall,
      @NonNull TextView ivSms, @NonNull LinearLayout panelCall) {
    this.rootView = rootView;
    this.ivCall = ivCall;
    this.ivSms = ivSms;
    this.panelCall = panelCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false in this call and done manually below, so the result is always the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.dialog_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_call;
      TextView ivCall = rootView.findViewById(id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_sms;
      TextView ivSms = rootView.findViewById(id);
      if (ivSms == null) {
        break missingId;
      }

      // There is no findViewById here, because the root itself is used as panelCall, so no null
      // check is needed. A root that is not a LinearLayout throws ClassCastException.
      LinearLayout panelCall = (LinearLayout) rootView;

      return new DialogCallBinding((LinearLayout) rootView, ivCall, ivSms, panelCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
