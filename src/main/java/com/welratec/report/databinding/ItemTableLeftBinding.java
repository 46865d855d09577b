/*
 * Binds the item_table_left layout: a RelativeLayout root holding an image view with id
 * android.R.id.icon and a text view with id android.R.id.text1, looked up once by bind and kept as
 * final fields.
 */
package com.welratec.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.welratec.report.R;

public final class ItemTableLeftBinding implements ViewBinding {
   private final RelativeLayout rootView;
   public final ImageView icon;
   public final TextView text1;

   private ItemTableLeftBinding(RelativeLayout rootView, ImageView icon, TextView text1) {
      this.rootView = rootView;
      this.icon = icon;
      this.text1 = text1;
   }

   /**
    * Children are checked in order, icon then text1, and missingId is updated before each lookup,
    * so the thrown NullPointerException names the first one absent. For example, a view with an
    * icon but no text1 reports text1.
    */
   public static ItemTableLeftBinding bind(View view) {
      // Tracks the id of the first required view that is missing
      int missingId = android.R.id.icon;
      ImageView icon = (ImageView)view.findViewById(android.R.id.icon);
      if (icon != null) {
         missingId = android.R.id.text1;
         TextView text1 = (TextView)view.findViewById(android.R.id.text1);
         if (text1 != null) {
            return new ItemTableLeftBinding((RelativeLayout)view, icon, text1);
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ItemTableLeftBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * The inflater is always called with attachToRoot false, so parent only supplies layout
    * parameters; when asked, attaching is done afterwards with addView, and bind runs in both
    * cases.
    */
   public static ItemTableLeftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.item_table_left, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
