package app.core;

import app.period.util.PeriodHelper;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import java.util.Date;

import tz.co.wadau.periodtracker.EditPeriodDaysActivity;

public class DateSelectionListener implements CompactCalendarView.CompactCalendarViewListener {

    public final EditPeriodDaysActivity activity;

    public DateSelectionListener(EditPeriodDaysActivity activity) {
        this.activity = activity;
    }

    /**
     * Puts the month and year of the scrolled-to date into the activity's month text.
     */
    @Override
    public void onMonthScroll(Date date) {
        activity.monthText.setText(PeriodHelper.formatMonthYear(date));

    }

    /**
     * Left empty, so this date is ignored.
     */
    @Override
    public void onDayClick(Date date) {

    }
}
