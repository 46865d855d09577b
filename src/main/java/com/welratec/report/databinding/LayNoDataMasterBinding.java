/*
 * Binds the lay_no_data_master layout, whose LinearLayout root is exposed as noDataView and whose
 * only required child is the text view with id tv_no_data.
 */
package com.welratec.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.welratec.report.R;

public final class LayNoDataMasterBinding implements ViewBinding {
   private final LinearLayout rootView;
   public final LinearLayout noDataView;
   public final TextView tvNoData;

   private LayNoDataMasterBinding(LinearLayout rootView, LinearLayout noDataView, TextView tvNoData) {
      this.rootView = rootView;
      this.noDataView = noDataView;
      this.tvNoData = tvNoData;
   }

   /**
    * With a single child to check, no missingId is tracked, so the id in the exception message is
    * always tv_no_data. The same root object fills both rootView and noDataView, so the two fields
    * refer to one view.
    */
   public static LayNoDataMasterBinding bind(View view) {
      LinearLayout noDataView = (LinearLayout)view;
      TextView tvNoData = (TextView)view.findViewById(R.id.tv_no_data);
      if (tvNoData == null) {
         String resourceName = view.getResources().getResourceName(R.id.tv_no_data);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         return new LayNoDataMasterBinding(noDataView, noDataView, tvNoData);
      }
   }

   public static LayNoDataMasterBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * inflate(inflater) reaches here with a null parent and false, so the view is built without
    * parent layout parameters and left unattached.
    */
   public static LayNoDataMasterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.lay_no_data_master, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public LinearLayout getRoot() {
      return this.rootView;
   }
}
