/*
 * Holds typed references to the views of the dailog_share_location layout, so callers reach its
 * input, spinner, button and link views without repeated lookups. Both inflate overloads build the
 * view tree and then hand its root to bind, which can also be used on its own for a tree inflated
 * elsewhere. bind looks up sixteen child views by id in a fixed order and stops at the first one
 * it cannot find. Only when all are present does it construct the instance, which afterwards just
 * keeps the references and holds no other state.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import welratec.flion.R;

public final class DailogShareLocationBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText edEmail;

  @NonNull
  public final AppCompatEditText edEmailBody;

  @NonNull
  public final AppCompatEditText edMobileNumber;

  @NonNull
  public final TextInputEditText edValidity;

  @NonNull
  public final TextInputLayout inputLayEmail;

  @NonNull
  public final TextInputLayout inputLayEmailBody;

  @NonNull
  public final TextInputLayout inputLayMobileNuber;

  @NonNull
  public final ImageView ivShareLink;

  @NonNull
  public final LinearLayout layShareLink;

  @NonNull
  public final FrameLayout laySpinner;

  @NonNull
  public final AppCompatSpinner spinerValidity;

  @NonNull
  public final Button tvDiscard;

  @NonNull
  public final TextView tvEmailSmsMsg;

  @NonNull
  public final AppCompatTextView tvLink;

  @NonNull
  public final Button tvSend;

  @NonNull
  public final TextView tvShareLink;

  private DailogShareLocationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText edEmail, @NonNull AppCompatEditText edEmailBody,
      @NonNull AppCompatEditText edMobileNumber, @NonNull TextInputEditText edValidity,
      @NonNull TextInputLayout inputLayEmail, @NonNull TextInputLayout inputLayEmailBody,
      @NonNull TextInputLayout inputLayMobileNuber, @NonNull ImageView ivShareLink,
      @NonNull LinearLayout layShareLink, @NonNull FrameLayout laySpinner,
      @NonNull AppCompatSpinner spinerValidity, @NonNull Button tvDiscard,
      @NonNull TextView tvEmailSmsMsg, @NonNull AppCompatTextView tvLink, @NonNull Button tvSend,
      @NonNull TextView tvShareLink) {
    this.rootView = rootView;
    this.edEmail = edEmail;
    this.edEmailBody = edEmailBody;
    this.edMobileNumber = edMobileNumber;
    this.edValidity = edValidity;
    this.inputLayEmail = inputLayEmail;
    this.inputLayEmailBody = inputLayEmailBody;
    this.inputLayMobileNuber = inputLayMobileNuber;
    this.ivShareLink = ivShareLink;
    this.layShareLink = layShareLink;
    this.laySpinner = laySpinner;
    this.spinerValidity = spinerValidity;
    this.tvDiscard = tvDiscard;
    this.tvEmailSmsMsg = tvEmailSmsMsg;
    this.tvLink = tvLink;
    this.tvSend = tvSend;
    this.tvShareLink = tvShareLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container is available to build the root's layout parameters,
   * and the caller must place getRoot() somewhere itself.
   */
  @NonNull
  public static DailogShareLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogShareLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always false here and is done by addView below, so the value returned is the
    // inflated layout itself rather than the parent.
    View root = inflater.inflate(R.layout.dailog_share_location, parent, false);
    // When attachToParent is true, parent is dereferenced, so a null parent then throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree also goes through bind, so a layout lacking any expected id fails
    // here rather than later, when the view is first used.
    return bind(root);
  }

  @NonNull
  public static DailogShareLocationBinding bind(@NonNull View rootView) {
    // id always holds the most recently requested id, so on failure it names the view that was not
    // found. Example: if ed_email and ed_email_body resolve but ed_mobile_number does not, the
    // break leaves id at R.id.ed_mobile_number and the message names that resource.
    int id;
    // Every lookup breaks out of this labelled block on null, and the block ends in a return, so
    // reaching the code after it always means a lookup failed.
    missingId: {
      id = R.id.ed_email;
      // findViewById searches rootView and its descendants. The result is cast to the declared
      // type on assignment, so a view with this id but of the wrong class throws
      // ClassCastException instead of taking the missing-id path.
      AppCompatEditText edEmail = rootView.findViewById(id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.ed_email_body;
      AppCompatEditText edEmailBody = rootView.findViewById(id);
      if (edEmailBody == null) {
        break missingId;
      }

      id = R.id.ed_mobile_number;
      AppCompatEditText edMobileNumber = rootView.findViewById(id);
      if (edMobileNumber == null) {
        break missingId;
      }

      id = R.id.ed_validity;
      TextInputEditText edValidity = rootView.findViewById(id);
      if (edValidity == null) {
        break missingId;
      }

      id = R.id.input_lay_email;
      TextInputLayout inputLayEmail = rootView.findViewById(id);
      if (inputLayEmail == null) {
        break missingId;
      }

      id = R.id.input_lay_email_body;
      TextInputLayout inputLayEmailBody = rootView.findViewById(id);
      if (inputLayEmailBody == null) {
        break missingId;
      }

      id = R.id.input_lay_mobile_nuber;
      TextInputLayout inputLayMobileNuber = rootView.findViewById(id);
      if (inputLayMobileNuber == null) {
        break missingId;
      }

      id = R.id.iv_share_link;
      ImageView ivShareLink = rootView.findViewById(id);
      if (ivShareLink == null) {
        break missingId;
      }

      id = R.id.lay_share_link;
      LinearLayout layShareLink = rootView.findViewById(id);
      if (layShareLink == null) {
        break missingId;
      }

      id = R.id.lay_spinner;
      FrameLayout laySpinner = rootView.findViewById(id);
      if (laySpinner == null) {
        break missingId;
      }

      id = R.id.spiner_Validity;
      AppCompatSpinner spinerValidity = rootView.findViewById(id);
      if (spinerValidity == null) {
        break missingId;
      }

      id = R.id.tv_discard;
      Button tvDiscard = rootView.findViewById(id);
      if (tvDiscard == null) {
        break missingId;
      }

      id = R.id.tv_email_sms_msg;
      TextView tvEmailSmsMsg = rootView.findViewById(id);
      if (tvEmailSmsMsg == null) {
        break missingId;
      }

      id = R.id.tv_link;
      AppCompatTextView tvLink = rootView.findViewById(id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_send;
      Button tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_share_link;
      TextView tvShareLink = rootView.findViewById(id);
      if (tvShareLink == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException even after all the children were found.
      return new DailogShareLocationBinding((LinearLayout) rootView, edEmail, edEmailBody,
          edMobileNumber, edValidity, inputLayEmail, inputLayEmailBody, inputLayMobileNuber,
          ivShareLink, layShareLink, laySpinner, spinerValidity, tvDiscard, tvEmailSmsMsg, tvLink,
          tvSend, tvShareLink);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
