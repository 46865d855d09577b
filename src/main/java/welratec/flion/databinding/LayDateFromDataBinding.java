/*
 * Binds the lay_date_from_data layout to typed fields: a LinearLayout root with apply, from-date
 * and to-date buttons and an inner panel. inflate ends in bind, which finds the four children and
 * fails on the first missing one. panelDateFromTo is the root itself, so it and getRoot return the
 * same object.
 */
package welratec.flion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import welratec.flion.R;

public final class LayDateFromDataBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnApply;

  public final Button btnFromDate;

  public final Button btnToDate;

  public final LinearLayout firstPanel;

  public final LinearLayout panelDateFromTo;

  private LayDateFromDataBinding(LinearLayout rootView, Button btnApply, Button btnFromDate,
      Button btnToDate, LinearLayout firstPanel, LinearLayout panelDateFromTo) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnFromDate = btnFromDate;
    this.btnToDate = btnToDate;
    this.firstPanel = firstPanel;
    this.panelDateFromTo = panelDateFromTo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayDateFromDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayDateFromDataBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the layout root is returned rather than the parent;
    // attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lay_date_from_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayDateFromDataBinding bind(View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btnApply;
      Button btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnFromDate;
      Button btnFromDate = rootView.findViewById(id);
      if (btnFromDate == null) {
        break missingId;
      }

      id = R.id.btnToDate;
      Button btnToDate = rootView.findViewById(id);
      if (btnToDate == null) {
        break missingId;
      }

      id = R.id.firstPanel;
      LinearLayout firstPanel = rootView.findViewById(id);
      if (firstPanel == null) {
        break missingId;
      }

      // Not looked up: the root is cast instead, so a non-LinearLayout root throws
      // ClassCastException here, after the four button and panel lookups have passed.
      LinearLayout panelDateFromTo = (LinearLayout) rootView;

      return new LayDateFromDataBinding((LinearLayout) rootView, btnApply, btnFromDate, btnToDate,
          firstPanel, panelDateFromTo);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
