/*
 * Binds the item_table_title layout, whose LinearLayout root holds a RelativeLayout with id
 * lay_title, a sort icon with id iv_sort and a CustomTextView under android.R.id.text1. bind
 * resolves the three children in a fixed order and stops at the first one absent. The root is cast
 * rather than looked up, and it is stored both as rootView and as relative.
 */
package com.welratec.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.welratec.report.R;
import com.welratec.report.detail.widget.CustomTextView;

public final class ItemTableTitleBinding implements ViewBinding {
   private final LinearLayout rootView;
   public final AppCompatImageView ivSort;
   public final RelativeLayout layTitle;
   public final LinearLayout relative;
   public final CustomTextView text1;

   private ItemTableTitleBinding(LinearLayout rootView, AppCompatImageView ivSort, RelativeLayout layTitle, LinearLayout relative, CustomTextView text1) {
      this.rootView = rootView;
      this.ivSort = ivSort;
      this.layTitle = layTitle;
      this.relative = relative;
      this.text1 = text1;
   }

   /**
    * Lookup order is iv_sort, lay_title, text1. missingId is set before each lookup, so if iv_sort
    * and lay_title exist but text1 does not, the nested ifs fall through with missingId equal to
    * android.R.id.text1, and the message carries that resource name.
    */
   public static ItemTableTitleBinding bind(View view) {
      // Tracks the id of the first required view that is missing
      int missingId = R.id.iv_sort;
      AppCompatImageView ivSort = (AppCompatImageView)view.findViewById(missingId);
      if (ivSort != null) {
         missingId = R.id.lay_title;
         RelativeLayout layTitle = (RelativeLayout)view.findViewById(missingId);
         if (layTitle != null) {
            LinearLayout relative = (LinearLayout)view;
            missingId = android.R.id.text1;
            CustomTextView text1 = (CustomTextView)view.findViewById(android.R.id.text1);
            if (text1 != null) {
               return new ItemTableTitleBinding((LinearLayout)view, ivSort, layTitle, relative, text1);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ItemTableTitleBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * Passing false to the inflater keeps the new view detached while still giving it layout
    * parameters from parent; it is added to parent only when attachToParent is true.
    */
   public static ItemTableTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.item_table_title, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public LinearLayout getRoot() {
      return this.rootView;
   }
}
