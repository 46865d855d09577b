/*
 * Turns the fragment_master_report_main layout into an object with one typed field per view the
 * code uses, so callers avoid repeated lookups and casts. Callers either call inflate, which
 * inflates the layout and hands its root to bind, or call bind directly on a view already inflated
 * from this layout. bind searches the tree for each id in a fixed order and stops at the first one
 * it cannot find, throwing an exception that names that id. Only when every lookup succeeds does
 * it call the private constructor, so each field of a returned instance refers to a real view.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.report.detail.widget.CustomTextView;
import com.welratec.report.overview.FixTableLayout;

import welratec.flion.R;

public final class FragmentMasterReportMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout10;

  @NonNull
  public final AppCompatImageButton btnDateFilter;

  @NonNull
  public final FixTableLayout fixTableLayout;

  @NonNull
  public final RelativeLayout panelDateFilter;

  /**
   * bind does not look this up by id; it casts the root itself, so this is the same object as
   * rootView and the value getRoot() returns.
   */
  @NonNull
  public final LinearLayout panelMain;

  @NonNull
  public final CustomTextView tvDateFilterTitle;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked for null.
   */
  private FragmentMasterReportMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout10, @NonNull AppCompatImageButton btnDateFilter,
      @NonNull FixTableLayout fixTableLayout, @NonNull RelativeLayout panelDateFilter,
      @NonNull LinearLayout panelMain, @NonNull CustomTextView tvDateFilterTitle) {
    this.rootView = rootView;
    this.appBarLayout10 = appBarLayout10;
    this.btnDateFilter = btnDateFilter;
    this.fixTableLayout = fixTableLayout;
    this.panelDateFilter = panelDateFilter;
    this.panelMain = panelMain;
    this.tvDateFilterTitle = tvDateFilterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMasterReportMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMasterReportMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can give the root its layout parameters, but false
    // stops it from attaching. The add happens below only on request, so attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_master_report_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMasterReportMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.appBarLayout10;
      AppBarLayout appBarLayout10 = rootView.findViewById(id);
      if (appBarLayout10 == null) {
        break missingId;
      }

      id = R.id.btnDateFilter;
      AppCompatImageButton btnDateFilter = rootView.findViewById(id);
      if (btnDateFilter == null) {
        break missingId;
      }

      id = R.id.fixTableLayout;
      FixTableLayout fixTableLayout = rootView.findViewById(id);
      if (fixTableLayout == null) {
        break missingId;
      }

      id = R.id.panelDateFilter;
      RelativeLayout panelDateFilter = rootView.findViewById(id);
      if (panelDateFilter == null) {
        break missingId;
      }

      // panelMain has no id to check; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout panelMain = (LinearLayout) rootView;

      id = R.id.tvDateFilterTitle;
      CustomTextView tvDateFilterTitle = rootView.findViewById(id);
      if (tvDateFilterTitle == null) {
        break missingId;
      }

      return new FragmentMasterReportMainBinding((LinearLayout) rootView, appBarLayout10,
          btnDateFilter, fixTableLayout, panelDateFilter, panelMain, tvDateFilterTitle);
    }
    // id still holds the id of the lookup that broke out. For example, if btnDateFilter is
    // missing, the message names btnDateFilter, not appBarLayout10. With several views missing,
    // only the first in this order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
