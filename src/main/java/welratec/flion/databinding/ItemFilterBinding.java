/*
 * Wraps an inflated item_filter layout, whose root must be a RelativeLayout, and exposes its check
 * box and name text view as final fields. Callers either use one of the two inflate overloads,
 * which both end in bind, or call bind on a view they already hold. bind resolves each child once
 * and throws if any is absent, so a returned binding never holds a null view.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.welratec.report.detail.widget.CustomCheckBox;

import welratec.flion.R;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomCheckBox chMain;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemFilterBinding(@NonNull RelativeLayout rootView, @NonNull CustomCheckBox chMain,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.chMain = chMain;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here: parent only supplies layout params, and the root is added
    // below so attaching stays a separate step. parent must be non-null whenever attachToParent is
    // true, or addView is called on null.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ch_main;
      CustomCheckBox chMain = rootView.findViewById(id);
      if (chMain == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemFilterBinding((RelativeLayout) rootView, chMain, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
