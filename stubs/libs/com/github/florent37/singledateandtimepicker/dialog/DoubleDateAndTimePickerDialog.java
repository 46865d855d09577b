// Stand-in for SingleDateAndTimePicker's DoubleDateAndTimePickerDialog (com.github.florent37, not served by Maven Central), written from the app's calls.
package com.github.florent37.singledateandtimepicker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Two date and time pickers ("tabs") in one dialog; the done button reports both dates. */
public class DoubleDateAndTimePickerDialog {

    public interface Listener {
        void onDateSelected(List<Date> dates);
        void onClose();
    }

    public static class Builder {
        private final Context context;
        private String tab0Text = "", tab1Text = "", doneText;
        private Date tab0Date, tab1Date, minDate, maxDate;
        private boolean secondDateAfterFirst, displayAmPm, singleTab, tab0Hours = true, tab0Minutes = true;
        private int minutesStep = 1;
        private Listener listener;
        private AlertDialog dialog;

        public Builder(Context context) { this.context = context; }

        public Builder tab0Text(String text) { tab0Text = text; return this; }
        public Builder tab1Text(String text) { tab1Text = text; return this; }
        /** Accepted for compatibility: the platform pickers have no curved style. */
        public Builder curved() { return this; }
        public Builder doneButtonText(String text) { doneText = text; return this; }
        public Builder secondDateAfterFirst(boolean value) { secondDateAfterFirst = value; return this; }
        public Builder minutesStep(int step) { minutesStep = Math.max(1, step); return this; }
        public Builder displayAmPm(boolean value) { displayAmPm = value; return this; }
        public Builder minDateRange(Date date) { minDate = date; return this; }
        public Builder maxDateRange(Date date) { maxDate = date; return this; }
        public Builder tab0Date(Date date) { tab0Date = date; return this; }
        public Builder tab1Date(Date date) { tab1Date = date; return this; }
        public Builder listener(Listener l) { listener = l; return this; }
        public Builder singleTab(boolean value) { singleTab = value; return this; }
        public Builder setTab0DisplayHours(boolean value) { tab0Hours = value; return this; }
        public Builder setTab0DisplayMinutes(boolean value) { tab0Minutes = value; return this; }
        public boolean isSingleTab() { return singleTab; }

        public void display() {
            close();
            final Pane p0 = new Pane(tab0Date, tab0Hours, tab0Minutes), p1 = new Pane(tab1Date, true, true);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            LinearLayout tabs = new LinearLayout(context);
            final Button b0 = new Button(context), b1 = new Button(context);
            b0.setText(tab0Text);
            b1.setText(tab1Text);
            tabs.addView(b0, new LinearLayout.LayoutParams(0, -2, 1f));
            tabs.addView(b1, new LinearLayout.LayoutParams(0, -2, 1f));
            root.addView(tabs);
            root.addView(p0.view);
            root.addView(p1.view);
            p1.view.setVisibility(View.GONE);
            if (singleTab) b1.setVisibility(View.GONE);
            b0.setEnabled(false);
            b0.setOnClickListener(v -> { p0.view.setVisibility(View.VISIBLE); p1.view.setVisibility(View.GONE); b0.setEnabled(false); b1.setEnabled(true); });
            b1.setOnClickListener(v -> {
                if (secondDateAfterFirst) p1.date.setMinDate(Math.max(p0.dayStart(), minDate == null ? 0 : minDate.getTime()));
                p0.view.setVisibility(View.GONE); p1.view.setVisibility(View.VISIBLE); b0.setEnabled(true); b1.setEnabled(false);
            });
            ScrollView scroll = new ScrollView(context);
            scroll.addView(root);
            dialog = new AlertDialog.Builder(context)
                    .setView(scroll)
                    .setPositiveButton(doneText != null ? doneText : context.getString(android.R.string.ok), (d, w) -> {
                        List<Date> dates = new ArrayList<>();
                        dates.add(p0.value());
                        dates.add(p1.value());
                        dialog = null;
                        if (listener != null) listener.onDateSelected(dates);
                    })
                    .setNegativeButton(android.R.string.cancel, (d, w) -> { dialog = null; if (listener != null) listener.onClose(); })
                    .setOnCancelListener(d -> { dialog = null; if (listener != null) listener.onClose(); })
                    .create();
            dialog.show();
        }

        /** Closes the dialog without telling the listener. */
        public void close() {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }

        public void dismiss() { close(); }

        private class Pane {
            final LinearLayout view = new LinearLayout(context);
            final DatePicker date = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
            final TimePicker time = new TimePicker(context);
            final boolean hours, minutes;

            Pane(Date initial, boolean hours, boolean minutes) {
                this.hours = hours;
                this.minutes = minutes;
                view.setOrientation(LinearLayout.VERTICAL);
                Calendar c = Calendar.getInstance();
                if (initial != null) c.setTime(initial);
                if (minDate != null) date.setMinDate(minDate.getTime());
                if (maxDate != null) date.setMaxDate(maxDate.getTime());
                date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                time.setIs24HourView(!displayAmPm);
                time.setHour(c.get(Calendar.HOUR_OF_DAY));
                time.setMinute(c.get(Calendar.MINUTE));
                view.addView(date);
                if (hours || minutes) view.addView(time);
            }

            long dayStart() {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(date.getYear(), date.getMonth(), date.getDayOfMonth());
                return c.getTimeInMillis();
            }

            Date value() {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(date.getYear(), date.getMonth(), date.getDayOfMonth());
                if (hours) c.set(Calendar.HOUR_OF_DAY, time.getHour());
                // The platform TimePicker offers every minute, whereas the library's wheel offers
                // only multiples of minutesStep; this stub rounds the picked minute down to the
                // step when it reads the value, so with a step of 15 a picked 37 gives 30.
                if (minutes) c.set(Calendar.MINUTE, time.getMinute() / minutesStep * minutesStep);
                return c.getTime();
            }
        }
    }
}
