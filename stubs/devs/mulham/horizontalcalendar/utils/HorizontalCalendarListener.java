// Stand-in for HorizontalCalendar's listener: told the day that comes to the centre of the strip.
package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;

public abstract class HorizontalCalendarListener {
    public abstract void onDateSelected(Calendar date, int position);
}
