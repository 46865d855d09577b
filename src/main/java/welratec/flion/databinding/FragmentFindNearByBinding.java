/*
 * Binds the find-nearby layout, rooted at a ConstraintLayout, to typed references for its app bar,
 * two cards, inner layout, map container, POI type text, radius seek bar, tab strip and two radius
 * labels. The inflate methods inflate the layout and pass its root to bind, which searches for
 * each required view by ID in a fixed order. The first ID that yields no view stops the search,
 * and bind throws a NullPointerException carrying that ID's resource name. When every view is
 * found, bind returns a binding holding them.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welratec.report.detail.componentes.ReportDetailTextView;

import welratec.flion.R;

public final class FragmentFindNearByBinding implements ViewBinding {
  /**
   * Returned by getRoot. layFindNearBy is a separate ConstraintLayout found by ID, not taken from
   * this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout5;

  @NonNull
  public final CardView cardFindNearBy;

  @NonNull
  public final CardView cardPOIType;

  @NonNull
  public final ConstraintLayout layFindNearBy;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final ReportDetailTextView rdTvPOIType;

  @NonNull
  public final AppCompatSeekBar sbRadius;

  @NonNull
  public final TabLayout tabFindNearBy;

  @NonNull
  public final AppCompatTextView tvRadius;

  @NonNull
  public final AppCompatTextView tvRadiusLabel;

  private FragmentFindNearByBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout5, @NonNull CardView cardFindNearBy,
      @NonNull CardView cardPOIType, @NonNull ConstraintLayout layFindNearBy,
      @NonNull FrameLayout mapContainer, @NonNull ReportDetailTextView rdTvPOIType,
      @NonNull AppCompatSeekBar sbRadius, @NonNull TabLayout tabFindNearBy,
      @NonNull AppCompatTextView tvRadius, @NonNull AppCompatTextView tvRadiusLabel) {
    this.rootView = rootView;
    this.appBarLayout5 = appBarLayout5;
    this.cardFindNearBy = cardFindNearBy;
    this.cardPOIType = cardPOIType;
    this.layFindNearBy = layFindNearBy;
    this.mapContainer = mapContainer;
    this.rdTvPOIType = rdTvPOIType;
    this.sbRadius = sbRadius;
    this.tabFindNearBy = tabFindNearBy;
    this.tvRadius = tvRadius;
    this.tvRadiusLabel = tvRadiusLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindNearByBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places getRoot() into its own
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindNearByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the returned view the layout root; attaching, if asked,
    // happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_find_near_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindNearByBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // If mapContainer is absent, the four lookups before it succeed, id is R.id.mapContainer when
    // the break runs, and the exception message names that resource. Later views such as sbRadius
    // are then never searched.
    missingId: {
      id = R.id.appBarLayout5;
      AppBarLayout appBarLayout5 = rootView.findViewById(id);
      if (appBarLayout5 == null) {
        break missingId;
      }

      id = R.id.cardFindNearBy;
      // findViewById searches the root and its descendants and returns the first match, so a
      // duplicated ID in the layout binds only one of those views.
      CardView cardFindNearBy = rootView.findViewById(id);
      if (cardFindNearBy == null) {
        break missingId;
      }

      id = R.id.cardPOIType;
      CardView cardPOIType = rootView.findViewById(id);
      if (cardPOIType == null) {
        break missingId;
      }

      id = R.id.layFindNearBy;
      ConstraintLayout layFindNearBy = rootView.findViewById(id);
      if (layFindNearBy == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = rootView.findViewById(id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.rdTvPOIType;
      ReportDetailTextView rdTvPOIType = rootView.findViewById(id);
      if (rdTvPOIType == null) {
        break missingId;
      }

      id = R.id.sbRadius;
      AppCompatSeekBar sbRadius = rootView.findViewById(id);
      if (sbRadius == null) {
        break missingId;
      }

      id = R.id.tabFindNearBy;
      TabLayout tabFindNearBy = rootView.findViewById(id);
      if (tabFindNearBy == null) {
        break missingId;
      }

      id = R.id.tvRadius;
      AppCompatTextView tvRadius = rootView.findViewById(id);
      if (tvRadius == null) {
        break missingId;
      }

      id = R.id.tvRadiusLabel;
      AppCompatTextView tvRadiusLabel = rootView.findViewById(id);
      if (tvRadiusLabel == null) {
        break missingId;
      }

      // Each field is non-null here, since every null check above would have broken out. The root
      // is cast only at this point.
      return new FragmentFindNearByBinding((ConstraintLayout) rootView, appBarLayout5, cardFindNearBy,
          cardPOIType, layFindNearBy, mapContainer, rdTvPOIType, sbRadius, tabFindNearBy, tvRadius,
          tvRadiusLabel);
    }
    // Reached only by a break; getResourceName maps the int ID to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
