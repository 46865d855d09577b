/*
 * Binds the views of the item_table layout: a LinearLayout root with an icon and a text view found
 * under the platform ids android.R.id.icon and android.R.id.text1. The inflate methods build the
 * view tree and pass it to bind, which checks that each required child exists and packs the
 * references into a holder; getRoot returns the top view for adding to a hierarchy.
 */
package com.welratec.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.welratec.report.R;

public final class ItemTableBinding implements ViewBinding {
   private final LinearLayout rootView;
   public final ImageView icon;
   public final LinearLayout relative;
   public final AppCompatTextView text1;

   private ItemTableBinding(LinearLayout rootView, ImageView icon, LinearLayout relative, AppCompatTextView text1) {
      this.rootView = rootView;
      this.icon = icon;
      this.relative = relative;
      this.text1 = text1;
   }

   /**
    * The root is cast to LinearLayout, not looked up, and stored twice, as rootView and as
    * relative; a root of another type throws ClassCastException.
    */
   public static ItemTableBinding bind(View view) {
      // Tracks the id of the first required view that is missing
      int missingId = android.R.id.icon;
      ImageView icon = (ImageView)view.findViewById(android.R.id.icon);
      if (icon != null) {
         LinearLayout relative = (LinearLayout)view;
         AppCompatTextView text1 = (AppCompatTextView)view.findViewById(android.R.id.text1);
         if (text1 != null) {
            return new ItemTableBinding((LinearLayout)view, icon, relative, text1);
         }
         // Reached only when icon was found but text1 was not, so the message names text1; if icon
         // was missing, this line is skipped and missingId still names icon.
         missingId = android.R.id.text1;
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ItemTableBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ItemTableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.item_table, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public LinearLayout getRoot() {
      return this.rootView;
   }
}
