// Stand-in for HorizontalCalendar's date predicate; the app gives none.
package e.a.a.l;

import java.util.Calendar;

public interface c_2 {
    boolean a(Calendar date);
}
