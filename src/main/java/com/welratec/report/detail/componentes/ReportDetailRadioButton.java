package com.welratec.report.detail.componentes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.welratec.report.detail.core.ReportDetailBase;
import com.welratec.report.detail.widget.CustomRadioButton;

import java.util.ArrayList;

/**
 * A labelled row of radio buttons, one per value; each button's id is its index, so the
 * RadioGroup listener's checkedId is the index of the chosen value. The first one starts checked.
 */
public class ReportDetailRadioButton extends ReportDetailBase {
    private final RadioGroup radioGroup;

    public ReportDetailRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        radioGroup = new RadioGroup(context);
        radioGroup.setOrientation(HORIZONTAL);
        addView(radioGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setValueRadioButtons(ArrayList<String> values) {
        radioGroup.removeAllViews();
        for (int i = 0; i < values.size(); i++) {
            CustomRadioButton button = new CustomRadioButton(getContext(), null);
            button.setId(i);
            button.setText(values.get(i));
            button.setChecked(i == 0);
            radioGroup.addView(button, new RadioGroup.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public AppCompatRadioButton getRadioButton(int index) {
        return (AppCompatRadioButton) radioGroup.getChildAt(index);
    }

    /** Checks the button at index and unchecks the others. */
    public void setCheckedRadioButton(int index) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (i != index) getRadioButton(i).setChecked(false);
        }
        if (index >= 0 && index < radioGroup.getChildCount()) getRadioButton(index).setChecked(true);
    }

    /** Back to the starting state: the first value checked. */
    public void reset() {
        setCheckedRadioButton(0);
    }

    public void setOnValueCheckChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        radioGroup.setOnCheckedChangeListener(listener);
    }
}
