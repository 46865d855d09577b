/*
 * Shows a row of check boxes under the inherited label and reads or sets each box by its position
 * in the row. setValueCheckBoxes rebuilds the row from a list of values. The listener given to
 * setOnValueCheckChangeListener is stored, so boxes created later get it too, and it is also
 * applied to the boxes already in the row.
 */
package com.welratec.report.detail.componentes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.welratec.report.detail.core.ReportDetailBase;
import com.welratec.report.detail.widget.CustomCheckBox;

import java.util.ArrayList;

/** A labelled row of check boxes, one per value; each box's id is its index. */
public class ReportDetailCheckBox extends ReportDetailBase {
    private final LinearLayout checkBoxes;
    private CompoundButton.OnCheckedChangeListener onValueCheckChangeListener;

    public ReportDetailCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkBoxes = new LinearLayout(context);
        checkBoxes.setOrientation(HORIZONTAL);
        addView(checkBoxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setValueCheckBoxes(ArrayList<String> values) {
        // Old boxes are dropped first, so repeated calls replace the row rather than extend it.
        checkBoxes.removeAllViews();
        for (int i = 0; i < values.size(); i++) {
            CustomCheckBox checkBox = new CustomCheckBox(getContext(), null);
            // Ids run 0, 1, 2 in value order, so a listener can map a button back to its value
            // with getId().
            checkBox.setId(i);
            checkBox.setText(values.get(i));
            checkBox.setOnCheckedChangeListener(onValueCheckChangeListener);
            // Zero width with weight 1 splits the row evenly: three values each take a third.
            checkBoxes.addView(checkBox, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public boolean getCheckBoxStatus(int index) {
        // index is the position in the values list last passed in, so it must lie between 0 and
        // values.size() - 1.
        return ((CompoundButton) checkBoxes.getChildAt(index)).isChecked();
    }

    public void setCheckBoxStatus(int index, boolean checked) {
        ((CompoundButton) checkBoxes.getChildAt(index)).setChecked(checked);
    }

    public void setOnValueCheckChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        onValueCheckChangeListener = listener;
        for (int i = 0; i < checkBoxes.getChildCount(); i++) {
            ((CompoundButton) checkBoxes.getChildAt(i)).setOnCheckedChangeListener(listener);
        }
    }
}
