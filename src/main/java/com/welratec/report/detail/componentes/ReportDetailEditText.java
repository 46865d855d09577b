/*
 * Adds an editable value field under the inherited label. It reads the same ReportDetail
 * attributes the base uses for its input type (plain text when unset), initial text and hint.
 * Callers can read or replace the text and add text watchers; each call to setTextWatcher adds a
 * watcher and keeps the earlier ones.
 */
package com.welratec.report.detail.componentes;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.welratec.report.R;
import com.welratec.report.detail.core.ReportDetailBase;
import com.welratec.report.detail.core.ReportEditText;

/** A labelled text field: a ReportEditText with app:valueText, android:hint and android:inputType. */
public class ReportDetailEditText extends ReportDetailBase {
    private final ReportEditText valueEditText;

    public ReportDetailEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The field is created with null attrs, so this view's XML attributes do not reach it
        // directly; the needed ones are copied below.
        valueEditText = new ReportEditText(context, null);
        valueEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(valueEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The TypedArray must be recycled after the reads below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ReportDetail);
        valueEditText.setInputType(a.getInt(R.styleable.ReportDetail_android_inputType, InputType.TYPE_CLASS_TEXT));
        valueEditText.setText(a.getString(R.styleable.ReportDetail_valueText));
        valueEditText.setHint(a.getString(R.styleable.ReportDetail_android_hint));
        a.recycle();
    }

    public ReportEditText getValueEditText() {
        return valueEditText;
    }

    public String getValueText() {
        Editable text = valueEditText.getText();
        // getText() can be null, and then null is returned rather than an empty string.
        return text == null ? null : text.toString();
    }

    public void setValueText(String text) {
        valueEditText.setText(text);
    }

    public void setTextWatcher(TextWatcher watcher) {
        valueEditText.addTextChangedListener(watcher);
    }
}
