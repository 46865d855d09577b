/*
 * Binds the lay_tooltip_bottom_sheet layout: a LinearLayout root with a CustomButton btnClose and
 * two CustomTextView labels, tvLabelText and tvLabelTooltipText. Inflation and binding are
 * separate steps: inflate builds the tree and, if asked, adds it to a parent, then bind resolves
 * the three children and either returns a filled holder or throws.
 */
package com.welratec.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.welratec.report.R;
import com.welratec.report.detail.widget.CustomButton;
import com.welratec.report.detail.widget.CustomTextView;

public final class LayTooltipBottomSheetBinding implements ViewBinding {
   public final CustomButton btnClose;
   private final LinearLayout rootView;
   public final CustomTextView tvLabelText;
   public final CustomTextView tvLabelTooltipText;

   private LayTooltipBottomSheetBinding(LinearLayout rootView, CustomButton btnClose, CustomTextView tvLabelText, CustomTextView tvLabelTooltipText) {
      this.rootView = rootView;
      this.btnClose = btnClose;
      this.tvLabelText = tvLabelText;
      this.tvLabelTooltipText = tvLabelTooltipText;
   }

   /**
    * Order is btnClose, tvLabelText, tvLabelTooltipText. If btnClose is found but tvLabelText is
    * not, control skips the inner ifs with missingId holding R.id.tvLabelText, and the
    * NullPointerException names that id even when tvLabelTooltipText is missing too.
    */
   public static LayTooltipBottomSheetBinding bind(View view) {
      // Tracks the id of the first required view that is missing
      int missingId = R.id.btnClose;
      CustomButton btnClose = (CustomButton)view.findViewById(missingId);
      if (btnClose != null) {
         missingId = R.id.tvLabelText;
         CustomTextView tvLabelText = (CustomTextView)view.findViewById(missingId);
         if (tvLabelText != null) {
            missingId = R.id.tvLabelTooltipText;
            CustomTextView tvLabelTooltipText = (CustomTextView)view.findViewById(missingId);
            if (tvLabelTooltipText != null) {
               return new LayTooltipBottomSheetBinding((LinearLayout)view, btnClose, tvLabelText, tvLabelTooltipText);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static LayTooltipBottomSheetBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * The inflater never attaches the view itself; addView runs only when attachToParent is true,
    * and bind then checks the root that was just built.
    */
   public static LayTooltipBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.lay_tooltip_bottom_sheet, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public LinearLayout getRoot() {
      return this.rootView;
   }
}
