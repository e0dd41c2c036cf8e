/*
 * Keeps a calendar fragment's month label in step with a CompactCalendarView: each month scroll
 * formats the newly shown date through PeriodHelper and writes it into the fragment's label.
 */
package app.calendar;

import app.period.util.PeriodHelper;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import java.util.Date;

import tz.co.wadau.periodtracker.ui.calendar.CalendarFragment;

public class CalendarListener implements CompactCalendarView.CompactCalendarViewListener {

    /**
     * The fragment whose monthLabel is rewritten; the listener holds it for its whole life.
     */
    public final CalendarFragment fragment;

    public CalendarListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDayClick(Date date) {

    }

    @Override
    public void onMonthScroll(Date date) {
        fragment.monthLabel.setText(PeriodHelper.formatMonthYear(date));
    }
}
