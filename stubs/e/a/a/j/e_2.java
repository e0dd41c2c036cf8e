// Stand-in for HorizontalCalendar's month adapter: one cell a month.
package e.a.a.j;

import java.util.Calendar;

public class e_2 extends b_2 {
    public e_2(e.a.a.d_2 calendar, Calendar start, Calendar end, e.a.a.l.c_2 disabled, Object eventsPredicate) {
        super(calendar, start, end, disabled, Calendar.MONTH);
    }
}
