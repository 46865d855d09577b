/*
 * Holds direct references to the views of the activity_add_announcement layout, so callers can
 * reach them without repeated lookups. A caller gets an instance from inflate, which creates the
 * view tree and hands its root to bind, or from bind alone when the tree already exists. bind
 * finds each required child by ID under the root and stops at the first one that is absent. If all
 * are found, it passes them to the private constructor, which only stores them, so every public
 * field is set and getRoot returns the NestedScrollView the tree hangs from.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.report.detail.componentes.ReportDetailCheckBox;
import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailRadioButton;
import com.welratec.report.detail.componentes.ReportDetailTextView;

import welratec.flion.R;

/**
 * The constructor is private, so instances come only through bind, and the final fields keep
 * pointing at the views the binding was built with.
 */
public final class ActivityAddAnnouncementBinding implements ViewBinding {
  /**
   * This is the top-level view of the layout, exposed through getRoot; bind casts the root it is
   * given to this type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field maps one child view ID, and bind has already checked that none is null, so
   * callers can use them without their own checks.
   */
  @NonNull
  public final AppBarLayout appBarLayout10;

  @NonNull
  public final ReportDetailCheckBox rdChkVia;

  @NonNull
  public final ReportDetailEditText rdEtMessage;

  @NonNull
  public final ReportDetailRadioButton rdRbPriority;

  @NonNull
  public final ReportDetailTextView rdTvAdmin;

  @NonNull
  public final ReportDetailTextView rdTvAdminSubUser;

  @NonNull
  public final ReportDetailTextView rdTvAnnouncementFor;

  @NonNull
  public final ReportDetailTextView rdTvAttachment;

  @NonNull
  public final ReportDetailTextView rdTvCompany;

  @NonNull
  public final ReportDetailTextView rdTvCompanySubUser;

  @NonNull
  public final ReportDetailTextView rdTvDriverNew;

  @NonNull
  public final ReportDetailTextView rdTvEndDate;

  @NonNull
  public final ReportDetailTextView rdTvReseller;

  @NonNull
  public final ReportDetailTextView rdTvResellerSubUser;

  @NonNull
  public final ReportDetailTextView rdTvSchedule;

  @NonNull
  public final ReportDetailTextView rdTvScheduleDays;

  @NonNull
  public final ReportDetailTextView rdTvStartDate;

  @NonNull
  public final ReportDetailTextView rdTvSubLevel;

  /**
   * The constructor stores the references and does no lookup or validation of its own; it relies
   * on bind having found each view.
   */
  private ActivityAddAnnouncementBinding(@NonNull NestedScrollView rootView,
      @NonNull AppBarLayout appBarLayout10, @NonNull ReportDetailCheckBox rdChkVia,
      @NonNull ReportDetailEditText rdEtMessage, @NonNull ReportDetailRadioButton rdRbPriority,
      @NonNull ReportDetailTextView rdTvAdmin, @NonNull ReportDetailTextView rdTvAdminSubUser,
      @NonNull ReportDetailTextView rdTvAnnouncementFor,
      @NonNull ReportDetailTextView rdTvAttachment, @NonNull ReportDetailTextView rdTvCompany,
      @NonNull ReportDetailTextView rdTvCompanySubUser,
      @NonNull ReportDetailTextView rdTvDriverNew, @NonNull ReportDetailTextView rdTvEndDate,
      @NonNull ReportDetailTextView rdTvReseller, @NonNull ReportDetailTextView rdTvResellerSubUser,
      @NonNull ReportDetailTextView rdTvSchedule, @NonNull ReportDetailTextView rdTvScheduleDays,
      @NonNull ReportDetailTextView rdTvStartDate, @NonNull ReportDetailTextView rdTvSubLevel) {
    this.rootView = rootView;
    this.appBarLayout10 = appBarLayout10;
    this.rdChkVia = rdChkVia;
    this.rdEtMessage = rdEtMessage;
    this.rdRbPriority = rdRbPriority;
    this.rdTvAdmin = rdTvAdmin;
    this.rdTvAdminSubUser = rdTvAdminSubUser;
    this.rdTvAnnouncementFor = rdTvAnnouncementFor;
    this.rdTvAttachment = rdTvAttachment;
    this.rdTvCompany = rdTvCompany;
    this.rdTvCompanySubUser = rdTvCompanySubUser;
    this.rdTvDriverNew = rdTvDriverNew;
    this.rdTvEndDate = rdTvEndDate;
    this.rdTvReseller = rdTvReseller;
    this.rdTvResellerSubUser = rdTvResellerSubUser;
    this.rdTvSchedule = rdTvSchedule;
    this.rdTvScheduleDays = rdTvScheduleDays;
    this.rdTvStartDate = rdTvStartDate;
    this.rdTvSubLevel = rdTvSubLevel;
  }

  /**
   * Returns the same instance on every call; all the public fields lie within this view's tree.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityAddAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but attaching
    // is always false here; the root is added by hand below so it is attached at most once.
    View root = inflater.inflate(R.layout.activity_add_announcement, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation runs after any attach, so a missing view still throws even though the root may
    // already be inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddAnnouncementBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Leaving this labeled block early skips the constructor and falls through to the throw, with
    // id still naming the view that was not found; the lookups run in field order, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.appBarLayout10;
      AppBarLayout appBarLayout10 = rootView.findViewById(id);
      if (appBarLayout10 == null) {
        break missingId;
      }

      id = R.id.rdChkVia;
      ReportDetailCheckBox rdChkVia = rootView.findViewById(id);
      if (rdChkVia == null) {
        break missingId;
      }

      id = R.id.rdEtMessage;
      ReportDetailEditText rdEtMessage = rootView.findViewById(id);
      if (rdEtMessage == null) {
        break missingId;
      }

      id = R.id.rdRbPriority;
      ReportDetailRadioButton rdRbPriority = rootView.findViewById(id);
      if (rdRbPriority == null) {
        break missingId;
      }

      id = R.id.rdTvAdmin;
      ReportDetailTextView rdTvAdmin = rootView.findViewById(id);
      if (rdTvAdmin == null) {
        break missingId;
      }

      id = R.id.rdTvAdminSubUser;
      ReportDetailTextView rdTvAdminSubUser = rootView.findViewById(id);
      if (rdTvAdminSubUser == null) {
        break missingId;
      }

      id = R.id.rdTvAnnouncementFor;
      ReportDetailTextView rdTvAnnouncementFor = rootView.findViewById(id);
      if (rdTvAnnouncementFor == null) {
        break missingId;
      }

      id = R.id.rdTvAttachment;
      ReportDetailTextView rdTvAttachment = rootView.findViewById(id);
      if (rdTvAttachment == null) {
        break missingId;
      }

      id = R.id.rdTvCompany;
      ReportDetailTextView rdTvCompany = rootView.findViewById(id);
      if (rdTvCompany == null) {
        break missingId;
      }

      id = R.id.rdTvCompanySubUser;
      ReportDetailTextView rdTvCompanySubUser = rootView.findViewById(id);
      if (rdTvCompanySubUser == null) {
        break missingId;
      }

      id = R.id.rdTvDriverNew;
      ReportDetailTextView rdTvDriverNew = rootView.findViewById(id);
      if (rdTvDriverNew == null) {
        break missingId;
      }

      id = R.id.rdTvEndDate;
      ReportDetailTextView rdTvEndDate = rootView.findViewById(id);
      if (rdTvEndDate == null) {
        break missingId;
      }

      id = R.id.rdTvReseller;
      ReportDetailTextView rdTvReseller = rootView.findViewById(id);
      if (rdTvReseller == null) {
        break missingId;
      }

      id = R.id.rdTvResellerSubUser;
      ReportDetailTextView rdTvResellerSubUser = rootView.findViewById(id);
      if (rdTvResellerSubUser == null) {
        break missingId;
      }

      id = R.id.rdTvSchedule;
      ReportDetailTextView rdTvSchedule = rootView.findViewById(id);
      if (rdTvSchedule == null) {
        break missingId;
      }

      id = R.id.rdTvScheduleDays;
      ReportDetailTextView rdTvScheduleDays = rootView.findViewById(id);
      if (rdTvScheduleDays == null) {
        break missingId;
      }

      id = R.id.rdTvStartDate;
      ReportDetailTextView rdTvStartDate = rootView.findViewById(id);
      if (rdTvStartDate == null) {
        break missingId;
      }

      id = R.id.rdTvSubLevel;
      ReportDetailTextView rdTvSubLevel = rootView.findViewById(id);
      if (rdTvSubLevel == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; because the cast runs after them, a root
      // of another type fails with a ClassCastException only once every ID has been found.
      return new ActivityAddAnnouncementBinding((NestedScrollView) rootView, appBarLayout10,
          rdChkVia, rdEtMessage, rdRbPriority, rdTvAdmin, rdTvAdminSubUser, rdTvAnnouncementFor,
          rdTvAttachment, rdTvCompany, rdTvCompanySubUser, rdTvDriverNew, rdTvEndDate,
          rdTvReseller, rdTvResellerSubUser, rdTvSchedule, rdTvScheduleDays, rdTvStartDate,
          rdTvSubLevel);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so the
    // message names the view rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind and inflate never return a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
