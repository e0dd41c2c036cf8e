package app.core;

import app.period.util.z;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import java.util.Date;

import tz.co.wadau.periodtracker.EditPeriodDaysActivity;

public class DateSelectionListener implements CompactCalendarView.c_2 {

    public final EditPeriodDaysActivity activity;

    public DateSelectionListener(EditPeriodDaysActivity activity) {
        this.activity = activity;
    }

    /**
     * Puts z.D of the selected date into the activity's month text.
     */
    @Override
    public void b(Date date) {
        activity.monthText.setText(z.D(date));

    }

    /**
     * Left empty, so this date is ignored.
     */
    @Override
    public void a(Date date) {

    }
}
