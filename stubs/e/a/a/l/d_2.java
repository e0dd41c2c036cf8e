// Stand-in for HorizontalCalendar's snap helper: a flung strip settles with a day in the centre.
package e.a.a.l;

import androidx.recyclerview.widget.LinearSnapHelper;

public class d_2 extends LinearSnapHelper {
    public void j(e.a.a.d_2 calendar) {
        attachToRecyclerView(calendar.a);
    }
}
