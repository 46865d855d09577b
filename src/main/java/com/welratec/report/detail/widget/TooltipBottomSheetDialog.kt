/*
 * Shows a label and its tooltip text in a bottom sheet that the close button hides, and on show
 * sets the peek height to the content's laid-out height so it opens fully expanded.
 */
package com.welratec.report.detail.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welratec.report.databinding.LayTooltipBottomSheetBinding

class TooltipBottomSheetDialog(
    mContext: Context, labelText: String, labelTooltipText: String
) : BottomSheetDialog(mContext) {

    var binding = LayTooltipBottomSheetBinding.inflate(LayoutInflater.from(mContext))

    init {
        setContentView(binding.root)
        binding.tvLabelText.text = labelText
        binding.tvLabelTooltipText.text = labelTooltipText
        binding.btnClose.setOnClickListener {
            hide()
        }
        // The content's parent exists only after setContentView above, so this lookup must stay
        // after that call or the cast fails on null.
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.root.parent as ViewGroup)

        setOnShowListener {
            // Peek at the full height of the content once it has been laid out
            bottomSheetBehavior.peekHeight = binding.root.height
        }
    }
}
