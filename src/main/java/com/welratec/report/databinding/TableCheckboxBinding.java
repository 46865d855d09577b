/*
 * Binds the table_checkbox layout, whose root is a LinearLayout holding a check box with id
 * checkbox, to typed fields. inflate builds the view tree without attaching it, adds it to the
 * parent if asked, then passes it to bind, which looks up the check box and wraps both views.
 */
package com.welratec.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import com.welratec.report.R;

/** ViewBinding for table_checkbox.xml. */
public final class TableCheckboxBinding implements ViewBinding {
   private final LinearLayout rootView;
   public final AppCompatCheckBox checkbox;

   private TableCheckboxBinding(LinearLayout rootView, AppCompatCheckBox checkbox) {
      this.rootView = rootView;
      this.checkbox = checkbox;
   }

   public static TableCheckboxBinding bind(View view) {
      AppCompatCheckBox checkbox = (AppCompatCheckBox)view.findViewById(R.id.checkbox);
      if (checkbox == null) {
         // bind fails here, naming the missing resource id, so a binding never holds a null check
         // box.
         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.checkbox)));
      }
      return new TableCheckboxBinding((LinearLayout)view, checkbox);
   }

   public static TableCheckboxBinding inflate(LayoutInflater inflater) {
      // With no parent and no attaching, the inflated layout root is returned as is.
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static TableCheckboxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToParent false returns the layout's own root, which bind casts to
      // LinearLayout; passing true would return the parent instead.
      View view = inflater.inflate(R.layout.table_checkbox, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public LinearLayout getRoot() {
      return this.rootView;
   }
}
