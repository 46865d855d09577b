/*
 * Gives typed access to the views of the share location layout under a ConstraintLayout root.
 * These are an app bar, a share button, two constraint Groups, three ReportDetailEditText inputs,
 * one ReportDetailTextView and a text view. Both inflate methods inflate the layout and pass its
 * root to bind, and bind can also be called directly on an inflated view. bind looks up each view
 * by id in a fixed order, returns a binding only when all nine are found, and otherwise throws
 * naming the first missing id.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailTextView;

import welratec.flion.R;

public final class ActivityShareLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout5;

  @NonNull
  public final AppCompatButton btnShareLocation;

  /**
   * A ConstraintLayout Group is a helper whose visibility is applied to the views it references.
   * Callers can therefore toggle a set of views through groupEmail or groupShare without touching
   * each view.
   */
  @NonNull
  public final Group groupEmail;

  @NonNull
  public final Group groupShare;

  /**
   * The three inputs and rdTvValidity use classes from another package. The layout must use
   * exactly these classes at these ids, or the casts in bind fail.
   */
  @NonNull
  public final ReportDetailEditText rdEtEmail;

  @NonNull
  public final ReportDetailEditText rdEtEmailBody;

  @NonNull
  public final ReportDetailEditText rdEtMobileNumber;

  @NonNull
  public final ReportDetailTextView rdTvValidity;

  @NonNull
  public final AppCompatTextView tvShareLink;

  private ActivityShareLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout5, @NonNull AppCompatButton btnShareLocation,
      @NonNull Group groupEmail, @NonNull Group groupShare, @NonNull ReportDetailEditText rdEtEmail,
      @NonNull ReportDetailEditText rdEtEmailBody,
      @NonNull ReportDetailEditText rdEtMobileNumber, @NonNull ReportDetailTextView rdTvValidity,
      @NonNull AppCompatTextView tvShareLink) {
    this.rootView = rootView;
    this.appBarLayout5 = appBarLayout5;
    this.btnShareLocation = btnShareLocation;
    this.groupEmail = groupEmail;
    this.groupShare = groupShare;
    this.rdEtEmail = rdEtEmail;
    this.rdEtEmailBody = rdEtEmailBody;
    this.rdEtMobileNumber = rdEtMobileNumber;
    this.rdTvValidity = rdTvValidity;
    this.tvShareLink = tvShareLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to the constructor, typed as ConstraintLayout because bind casts it
    // to that class.
    return rootView;
  }

  @NonNull
  public static ActivityShareLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are ignored, and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because attaching would make it return the parent instead
    // of the layout root. The parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_share_location, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBarLayout5;
      AppBarLayout appBarLayout5 = rootView.findViewById(id);
      if (appBarLayout5 == null) {
        break missingId;
      }

      id = R.id.btnShareLocation;
      AppCompatButton btnShareLocation = rootView.findViewById(id);
      if (btnShareLocation == null) {
        break missingId;
      }

      id = R.id.groupEmail;
      // Group extends View, so findViewById finds it like any other view, and a missing Group
      // fails bind just as a missing input would.
      Group groupEmail = rootView.findViewById(id);
      if (groupEmail == null) {
        break missingId;
      }

      id = R.id.groupShare;
      Group groupShare = rootView.findViewById(id);
      if (groupShare == null) {
        break missingId;
      }

      id = R.id.rdEtEmail;
      // The typed assignment casts the found view. A view with this id but another class throws
      // ClassCastException instead of reaching the missing-view report.
      ReportDetailEditText rdEtEmail = rootView.findViewById(id);
      if (rdEtEmail == null) {
        break missingId;
      }

      id = R.id.rdEtEmailBody;
      ReportDetailEditText rdEtEmailBody = rootView.findViewById(id);
      if (rdEtEmailBody == null) {
        break missingId;
      }

      id = R.id.rdEtMobileNumber;
      ReportDetailEditText rdEtMobileNumber = rootView.findViewById(id);
      if (rdEtMobileNumber == null) {
        break missingId;
      }

      id = R.id.rdTvValidity;
      ReportDetailTextView rdTvValidity = rootView.findViewById(id);
      if (rdTvValidity == null) {
        break missingId;
      }

      id = R.id.tvShareLink;
      AppCompatTextView tvShareLink = rootView.findViewById(id);
      if (tvShareLink == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityShareLocationBinding((ConstraintLayout) rootView, appBarLayout5,
          btnShareLocation, groupEmail, groupShare, rdEtEmail, rdEtEmailBody, rdEtMobileNumber,
          rdTvValidity, tvShareLink);
    }
    // id holds the lookup that failed. For example, if groupEmail and rdEtEmail are both missing,
    // only groupEmail is named, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
