/*
 * Adds a tappable, non-editable value line under the inherited label, styled in code and filled
 * from the ReportDetail attributes. A single click listener on the value line passes taps to the
 * listener last stored by setOnValueTextViewClick. It checks readOnly at the moment of the tap, so
 * the listener and the mode can both change after construction without rewiring. The drop-down
 * arrow is an end-side compound drawable that setArrowShow turns on and off.
 */
package com.welratec.report.detail.componentes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.welratec.report.R;
import com.welratec.report.detail.core.ReportDetailBase;
import com.welratec.report.detail.widget.CustomTextView;

/**
 * A labelled picker field: a value text (with app:valueText, android:hint and a drop-down arrow,
 * app:showArrow) that reports taps through setOnValueTextViewClick unless it is read-only.
 */
public class ReportDetailTextView extends ReportDetailBase {
    private final CustomTextView valueTextView;
    private View.OnClickListener onValueTextViewClick;
    private boolean readOnly;

    public ReportDetailTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        valueTextView = new CustomTextView(context, null);
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Opaque dark grey in ARGB; the alpha byte is FF.
        valueTextView.setTextColor(0xFF212121);
        valueTextView.setPadding(0, dp(6), 0, dp(6));
        valueTextView.setCompoundDrawablePadding(dp(4));
        addView(valueTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ReportDetail);
        valueTextView.setText(a.getString(R.styleable.ReportDetail_valueText));
        valueTextView.setHint(a.getString(R.styleable.ReportDetail_android_hint));
        // The arrow is shown unless app:showArrow is explicitly false.
        setArrowShow(a.getBoolean(R.styleable.ReportDetail_showArrow, true));
        a.recycle();
        // Fields are read when the tap happens, so a null listener or read-only mode makes the tap
        // do nothing.
        valueTextView.setOnClickListener(v -> {
            if (!readOnly && onValueTextViewClick != null) onValueTextViewClick.onClick(v);
        });
    }

    public TextView getValueTextView() {
        return valueTextView;
    }

    public String getValueText() {
        return valueTextView.getText().toString();
    }

    public void setValueText(String text) {
        valueTextView.setText(text);
    }

    public void setOnValueTextViewClick(View.OnClickListener listener) {
        onValueTextViewClick = listener;
    }

    /** A read-only field shows its value dimmed and ignores taps. */
    public void setReadOnlyMode(boolean readOnly) {
        this.readOnly = readOnly;
        // Only the look changes here; the view still gets clicks, and the listener above drops
        // them.
        valueTextView.setAlpha(readOnly ? 0.6f : 1f);
    }

    /** As setReadOnlyMode(readOnly), and hides the arrow when hideArrow is set (shows it otherwise). */
    public void setReadOnlyMode(boolean readOnly, boolean hideArrow) {
        setReadOnlyMode(readOnly);
        // hideArrow false shows the arrow again even if it was hidden before.
        setArrowShow(!hideArrow);
    }

    public void setArrowShow(boolean show) {
        // A relative end drawable sits on the right in left-to-right layouts and on the left in
        // right-to-left ones; resource id 0 removes it.
        valueTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, show ? R.drawable.ic_sort_drop_down_arrow : 0, 0);
    }
}
