/*
 * A vertical LinearLayout that subclasses extend by adding their value view after the label
 * created here. The constructor reads labelText and labelTooltipText from the ReportDetail
 * styleable. The tooltip text is read each time the label is tapped, so a call to
 * setLabelTooltipText takes effect on the next tap.
 */
package com.welratec.report.detail.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.welratec.report.R;
import com.welratec.report.detail.widget.CustomTextView;
import com.welratec.report.detail.widget.TooltipBottomSheetDialog;

/**
 * A labelled form field: the label on top (app:labelText), the value view below it. A tap on the
 * label opens the field's tooltip (app:labelTooltipText) in a bottom sheet, when there is one.
 */
public class ReportDetailBase extends LinearLayout {
    protected final CustomTextView labelTextView;
    private String labelTooltipText;

    public ReportDetailBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The default padding of 12 dp sideways and 6 dp vertically applies only when neither top
        // nor start padding came from XML.
        if (getPaddingTop() == 0 && getPaddingStart() == 0) setPadding(dp(12), dp(6), dp(12), dp(6));
        labelTextView = new CustomTextView(context, null);
        labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        labelTextView.setTextColor(0xFF757575);
        addView(labelTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ReportDetail);
        setLabelText(a.getString(R.styleable.ReportDetail_labelText));
        labelTooltipText = a.getString(R.styleable.ReportDetail_labelTooltipText);
        a.recycle();
        labelTextView.setOnClickListener(v -> {
            // A null or empty tooltip makes the tap do nothing.
            if (!TextUtils.isEmpty(labelTooltipText)) {
                new TooltipBottomSheetDialog(getContext(), labelTextView.getText().toString(), labelTooltipText).show();
            }
        });
    }

    public void setLabelText(String text) {
        labelTextView.setText(text);
        // A null or empty label is GONE, so it takes up no space.
        labelTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setLabelTooltipText(String text) {
        labelTooltipText = text;
    }

    protected int dp(float value) {
        // The cast truncates: 6 dp at density 1.5 gives 9 px, and 12 dp at 2.0 gives 24 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
