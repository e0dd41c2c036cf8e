/*
 * Passes each date the horizontal calendar selects to TodayFragment's static refreshDayInfo,
 * together with the fragment given at construction.
 */
package app.ui.today.state;

import java.util.Calendar;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;
import tz.co.wadau.periodtracker.ui.today.TodayFragment;

/**
 * Shows the day info of the date centred in the Today strip.
 */
public class TodayFragmentHolder extends HorizontalCalendarListener {

    public final TodayFragment fragment;

    public TodayFragmentHolder(TodayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(Calendar date, int position) {
        // Only the Calendar's instant is passed on; the strip position plays no part.
        TodayFragment.refreshDayInfo(fragment, date.getTime());
    }
}
