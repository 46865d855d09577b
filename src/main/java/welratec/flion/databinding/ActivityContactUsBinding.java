/*
 * Gives typed access to the views of the activity_contact_us layout, whose root is a
 * ConstraintLayout. The inflate overloads build the tree and hand its root to bind. bind fetches
 * every required child by id in a set order, uses the root itself for the layReseller slot, and
 * either passes all references to the private constructor or throws naming the first id it could
 * not find. Because layReseller and the private root field refer to the same object, a change made
 * through either one shows in the other. Each binding stays tied to the single tree it was created
 * from.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.report.detail.widget.CustomTextView;

import welratec.flion.R;

public final class ActivityContactUsBinding implements ViewBinding {
  /**
   * Same object as layReseller, because bind casts the one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * groupMail, groupMobile and groupWhatsApp are ConstraintLayout Group helpers; a Group is itself
   * a View, so it is found by id like any other child and fails the same way if absent.
   */
  @NonNull
  public final Group groupMail;

  @NonNull
  public final Group groupMobile;

  @NonNull
  public final Group groupWhatsApp;

  @NonNull
  public final ProgressBar imageProgress;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivFullScreen;

  @NonNull
  public final AppCompatImageView ivSupportPersonProfile;

  @NonNull
  public final LinearLayout layCallMail;

  /**
   * Not looked up by id: bind fills it with the root view, so it is identical to getRoot() and can
   * never cause a missing-view error.
   */
  @NonNull
  public final ConstraintLayout layReseller;

  /**
   * line, line1 and line2 are plain Views, so any widget type under those ids satisfies the
   * assignment.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final FrameLayout panelImageFullScreen;

  @NonNull
  public final CustomTextView tvSupportEmail;

  @NonNull
  public final CustomTextView tvSupportMailLabel;

  @NonNull
  public final AppCompatTextView tvSupportMailValue;

  @NonNull
  public final CustomTextView tvSupportMobile;

  @NonNull
  public final CustomTextView tvSupportMobileLabel;

  @NonNull
  public final AppCompatTextView tvSupportMobileValue;

  @NonNull
  public final AppCompatTextView tvSupportPersonName;

  @NonNull
  public final CustomTextView tvSupportWhatsApp;

  @NonNull
  public final CustomTextView tvSupportWhatsAppLabel;

  @NonNull
  public final AppCompatTextView tvSupportWhatsAppValue;

  @NonNull
  public final View viewMailClick;

  @NonNull
  public final View viewMobileClick;

  @NonNull
  public final View viewUpperBackground;

  @NonNull
  public final View viewWhatsAppClick;

  /**
   * Reached only from bind once all 27 lookups have succeeded; it copies references and adds no
   * checks, so every field is non-null for the life of the binding.
   */
  private ActivityContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Group groupMail, @NonNull Group groupMobile,
      @NonNull Group groupWhatsApp, @NonNull ProgressBar imageProgress,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivFullScreen,
      @NonNull AppCompatImageView ivSupportPersonProfile, @NonNull LinearLayout layCallMail,
      @NonNull ConstraintLayout layReseller, @NonNull View line, @NonNull View line1,
      @NonNull View line2, @NonNull FrameLayout panelImageFullScreen,
      @NonNull CustomTextView tvSupportEmail, @NonNull CustomTextView tvSupportMailLabel,
      @NonNull AppCompatTextView tvSupportMailValue, @NonNull CustomTextView tvSupportMobile,
      @NonNull CustomTextView tvSupportMobileLabel, @NonNull AppCompatTextView tvSupportMobileValue,
      @NonNull AppCompatTextView tvSupportPersonName, @NonNull CustomTextView tvSupportWhatsApp,
      @NonNull CustomTextView tvSupportWhatsAppLabel,
      @NonNull AppCompatTextView tvSupportWhatsAppValue, @NonNull View viewMailClick,
      @NonNull View viewMobileClick, @NonNull View viewUpperBackground,
      @NonNull View viewWhatsAppClick) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.groupMail = groupMail;
    this.groupMobile = groupMobile;
    this.groupWhatsApp = groupWhatsApp;
    this.imageProgress = imageProgress;
    this.ivClose = ivClose;
    this.ivFullScreen = ivFullScreen;
    this.ivSupportPersonProfile = ivSupportPersonProfile;
    this.layCallMail = layCallMail;
    this.layReseller = layReseller;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.panelImageFullScreen = panelImageFullScreen;
    this.tvSupportEmail = tvSupportEmail;
    this.tvSupportMailLabel = tvSupportMailLabel;
    this.tvSupportMailValue = tvSupportMailValue;
    this.tvSupportMobile = tvSupportMobile;
    this.tvSupportMobileLabel = tvSupportMobileLabel;
    this.tvSupportMobileValue = tvSupportMobileValue;
    this.tvSupportPersonName = tvSupportPersonName;
    this.tvSupportWhatsApp = tvSupportWhatsApp;
    this.tvSupportWhatsAppLabel = tvSupportWhatsAppLabel;
    this.tvSupportWhatsAppValue = tvSupportWhatsAppValue;
    this.viewMailClick = viewMailClick;
    this.viewMobileClick = viewMobileClick;
    this.viewUpperBackground = viewUpperBackground;
    this.viewWhatsAppClick = viewWhatsAppClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance that is exposed as layReseller.
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached; the caller has
    // to place getRoot() in the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false, so the inflater only uses parent to generate layout params and
    // returns the layout's root; the attaching is done by addView, so bind always receives that
    // root and not the parent.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-built tree, provided it contains all 27 looked-up ids and its top view is
   * a ConstraintLayout.
   */
  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Before each lookup id is set to the id being searched, so a break carries the failing id out
    // of the block; later ids are skipped, so only the first gap is ever reported.
    missingId: {
      id = R.id.appBarLayout;
      // findViewById checks rootView and every descendant, so each id may be nested at any depth.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.groupMail;
      Group groupMail = rootView.findViewById(id);
      if (groupMail == null) {
        break missingId;
      }

      id = R.id.groupMobile;
      Group groupMobile = rootView.findViewById(id);
      if (groupMobile == null) {
        break missingId;
      }

      id = R.id.groupWhatsApp;
      Group groupWhatsApp = rootView.findViewById(id);
      if (groupWhatsApp == null) {
        break missingId;
      }

      id = R.id.imageProgress;
      ProgressBar imageProgress = rootView.findViewById(id);
      if (imageProgress == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFullScreen;
      AppCompatImageView ivFullScreen = rootView.findViewById(id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.ivSupportPersonProfile;
      AppCompatImageView ivSupportPersonProfile = rootView.findViewById(id);
      if (ivSupportPersonProfile == null) {
        break missingId;
      }

      id = R.id.layCallMail;
      LinearLayout layCallMail = rootView.findViewById(id);
      if (layCallMail == null) {
        break missingId;
      }

      // The root layout itself is the reseller layout
      ConstraintLayout layReseller = (ConstraintLayout) rootView;

      // The root cast just above leaves id untouched. A root that is not a ConstraintLayout
      // therefore escapes bind as a ClassCastException rather than as the missing-view message,
      // and the remaining lookups never run.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.panelImageFullScreen;
      FrameLayout panelImageFullScreen = rootView.findViewById(id);
      if (panelImageFullScreen == null) {
        break missingId;
      }

      id = R.id.tvSupportEmail;
      CustomTextView tvSupportEmail = rootView.findViewById(id);
      if (tvSupportEmail == null) {
        break missingId;
      }

      id = R.id.tvSupportMailLabel;
      CustomTextView tvSupportMailLabel = rootView.findViewById(id);
      if (tvSupportMailLabel == null) {
        break missingId;
      }

      id = R.id.tvSupportMailValue;
      AppCompatTextView tvSupportMailValue = rootView.findViewById(id);
      if (tvSupportMailValue == null) {
        break missingId;
      }

      id = R.id.tvSupportMobile;
      CustomTextView tvSupportMobile = rootView.findViewById(id);
      if (tvSupportMobile == null) {
        break missingId;
      }

      id = R.id.tvSupportMobileLabel;
      CustomTextView tvSupportMobileLabel = rootView.findViewById(id);
      if (tvSupportMobileLabel == null) {
        break missingId;
      }

      id = R.id.tvSupportMobileValue;
      AppCompatTextView tvSupportMobileValue = rootView.findViewById(id);
      if (tvSupportMobileValue == null) {
        break missingId;
      }

      id = R.id.tvSupportPersonName;
      AppCompatTextView tvSupportPersonName = rootView.findViewById(id);
      if (tvSupportPersonName == null) {
        break missingId;
      }

      id = R.id.tvSupportWhatsApp;
      CustomTextView tvSupportWhatsApp = rootView.findViewById(id);
      if (tvSupportWhatsApp == null) {
        break missingId;
      }

      id = R.id.tvSupportWhatsAppLabel;
      CustomTextView tvSupportWhatsAppLabel = rootView.findViewById(id);
      if (tvSupportWhatsAppLabel == null) {
        break missingId;
      }

      id = R.id.tvSupportWhatsAppValue;
      AppCompatTextView tvSupportWhatsAppValue = rootView.findViewById(id);
      if (tvSupportWhatsAppValue == null) {
        break missingId;
      }

      id = R.id.viewMailClick;
      View viewMailClick = rootView.findViewById(id);
      if (viewMailClick == null) {
        break missingId;
      }

      id = R.id.viewMobileClick;
      View viewMobileClick = rootView.findViewById(id);
      if (viewMobileClick == null) {
        break missingId;
      }

      id = R.id.viewUpperBackground;
      View viewUpperBackground = rootView.findViewById(id);
      if (viewUpperBackground == null) {
        break missingId;
      }

      id = R.id.viewWhatsAppClick;
      View viewWhatsAppClick = rootView.findViewById(id);
      if (viewWhatsAppClick == null) {
        break missingId;
      }

      // This cast repeats the one made for layReseller; it cannot fail here, because that earlier
      // cast already succeeded on the same object.
      return new ActivityContactUsBinding((ConstraintLayout) rootView, appBarLayout, groupMail,
          groupMobile, groupWhatsApp, imageProgress, ivClose, ivFullScreen, ivSupportPersonProfile,
          layCallMail, layReseller, line, line1, line2, panelImageFullScreen, tvSupportEmail,
          tvSupportMailLabel, tvSupportMailValue, tvSupportMobile, tvSupportMobileLabel,
          tvSupportMobileValue, tvSupportPersonName, tvSupportWhatsApp, tvSupportWhatsAppLabel,
          tvSupportWhatsAppValue, viewMailClick, viewMobileClick, viewUpperBackground,
          viewWhatsAppClick);
    }
    // Example: with viewMobileClick absent, the block is left with id equal to
    // R.id.viewMobileClick, and viewUpperBackground and viewWhatsAppClick are never searched.
    // getResourceName yields a name of the form package:id/viewMobileClick, and that name ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
