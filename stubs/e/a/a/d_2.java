// Stand-in for HorizontalCalendar: a strip of days from c_4 to d on a RecyclerView, reporting the centred day to g.
package e.a.a;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.util.Calendar;

public class d_2 {
    public HorizontalCalendarView a;
    public e.a.a.j.b_2 b;
    public final Calendar c_4;
    public final Calendar d;
    public final d_3 e;
    public final int f;
    public HorizontalCalendarListener g;
    public final int h;
    public final e.a.a.k.b_2 i;
    public final e.a.a.k.b_2 j;
    public final e.a.a.k.c_2 k;
    public e.a.a.l.c_2 l;

    public d_2(b_2 builder, e.a.a.k.c_2 config, e.a.a.k.b_2 defaultStyle, e.a.a.k.b_2 selectedStyle) {
        this.h = builder.a;
        this.c_4 = builder.c;
        this.d = builder.d;
        this.e = builder.f;
        this.f = builder.g;
        this.k = config;
        this.i = defaultStyle;
        this.j = selectedStyle;
    }

    /** Centres the given day and reports it. */
    public void a(Calendar date) {
        int position = b.a(date);
        ((LinearLayoutManager) a.getLayoutManager()).scrollToPositionWithOffset(position - a.e_4, 0);
        select(position);
    }

    /** Restyles the strip around the centred position and tells the listener its day. */
    void select(int position) {
        b.notifyDataSetChanged();
        if (g != null) {
            g.onDateSelected(b.n(position), position);
        }
    }

    public enum d_3 {
        DAYS, MONTHS
    }

    /** Reports the day that settles in the centre. */
    public class c_2 extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            int position = a.getPositionOfCenterItem();
            if (newState == RecyclerView.SCROLL_STATE_IDLE && position != RecyclerView.NO_POSITION) {
                select(position);
            }
        }
    }

    public static class b_2 {
        public final int a;
        public final View b;
        public Calendar c;
        public Calendar d;
        public Calendar e;
        public d_3 f;
        public int g;
        public e.a.a.a_2 h;

        public b_2(View rootView, int calendarId) {
            this.b = rootView;
            this.a = calendarId;
        }
    }
}
