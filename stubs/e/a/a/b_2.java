// Stand-in for HorizontalCalendar's first selection: centres the default day and reports it.
package e.a.a;

import java.util.Calendar;

public class b_2 implements Runnable {
    private final d_2 calendar;
    private final Calendar date;

    public b_2(d_2 calendar, Calendar date) {
        this.calendar = calendar;
        this.date = date;
    }

    @Override
    public void run() {
        calendar.a(date);
    }
}
