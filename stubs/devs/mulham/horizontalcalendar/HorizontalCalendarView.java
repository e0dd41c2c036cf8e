// Stand-in for HorizontalCalendar's view: the day strip, with default item styles (b, c) and sizes (d) and the cells to the centre (e_4).
package devs.mulham.horizontalcalendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalCalendarView extends RecyclerView {
    public e.a.a.k.b_2 b = new e.a.a.k.b_2(Color.GRAY, Color.GRAY, Color.GRAY, null);
    public e.a.a.k.b_2 c = new e.a.a.k.b_2(Color.BLACK, Color.BLACK, Color.BLACK, null);
    public e.a.a.k.c_2 d = new e.a.a.k.c_2(12f, 24f, 12f, null);
    public int e_4;

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The position shown in the middle of the strip, or -1 before the first layout. */
    public int getPositionOfCenterItem() {
        int first = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        return first == NO_POSITION ? NO_POSITION : first + e_4;
    }
}
