// Stand-in for HorizontalCalendar's day adapter: one cell a day (from its midnight), with empty room at both ends so the first and last days can be centred.
package e.a.a.j;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class b_2 extends RecyclerView.Adapter<b_2.Holder> {
    public final e.a.a.d_2 calendar;
    public final Calendar start;
    public final e.a.a.l.c_2 disabled;
    public final int unit;
    public final int count;

    public b_2(e.a.a.d_2 calendar, Calendar start, Calendar end, e.a.a.l.c_2 disabled, Object eventsPredicate) {
        // The events predicate is ignored, so no event markers are drawn, unlike
        // HorizontalCalendar, whose day cells show events from it.
        this(calendar, start, end, disabled, Calendar.DATE);
    }

    b_2(e.a.a.d_2 calendar, Calendar start, Calendar end, e.a.a.l.c_2 disabled, int unit) {
        this.calendar = calendar;
        this.start = (Calendar) start.clone();
        for (int field : new int[] {Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND}) {
            this.start.set(field, 0);
        }
        this.disabled = disabled;
        this.unit = unit;
        this.count = unitsBetween(end) + 1 + 2 * (calendar.f / 2);
    }

    private int unitsBetween(Calendar date) {
        Calendar step = (Calendar) start.clone();
        int units = 0;
        while (step.before(date) && !sameUnit(step, date)) {
            step.add(unit, 1);
            units++;
        }
        return units;
    }

    private boolean sameUnit(Calendar one, Calendar other) {
        return one.get(Calendar.YEAR) == other.get(Calendar.YEAR) && one.get(Calendar.MONTH) == other.get(Calendar.MONTH)
                && (unit == Calendar.MONTH || one.get(Calendar.DATE) == other.get(Calendar.DATE));
    }

    /** The position of the cell showing the given day. */
    public int a(Calendar date) {
        return unitsBetween(date) + calendar.f / 2;
    }

    /** The day shown at a position. */
    public Calendar n(int position) {
        Calendar day = (Calendar) start.clone();
        day.add(unit, position - calendar.f / 2);
        return day;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() / calendar.f, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(cell);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        int shift = calendar.f / 2;
        boolean inRange = position >= shift && position < count - shift;
        holder.itemView.setVisibility(inRange ? View.VISIBLE : View.INVISIBLE);
        Calendar day = n(position);
        e.a.a.k.c_2 config = calendar.k;
        e.a.a.k.b_2 style = position == calendar.a.getPositionOfCenterItem() ? calendar.j : calendar.i;
        holder.itemView.setBackground(style.background);
        holder.itemView.setAlpha(disabled != null && disabled.a(day) ? 0.5f : 1f);
        bind(holder.top, config.h ? config.a : null, day, config.d, style.colorTop);
        bind(holder.middle, config.b, day, config.e, style.colorMiddle);
        bind(holder.bottom, config.i ? config.c : null, day, config.f, style.colorBottom);
    }

    private static void bind(TextView text, String format, Calendar day, float size, int color) {
        text.setVisibility(format == null ? View.GONE : View.VISIBLE);
        if (format != null) {
            text.setText(new SimpleDateFormat(format, Locale.getDefault()).format(day.getTime()));
        }
        if (size > 0) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        text.setTextColor(color);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView top;
        final TextView middle;
        final TextView bottom;

        Holder(LinearLayout cell) {
            super(cell);
            top = add(cell);
            middle = add(cell);
            middle.setTypeface(Typeface.DEFAULT_BOLD);
            bottom = add(cell);
        }

        private static TextView add(LinearLayout cell) {
            TextView text = new TextView(cell.getContext());
            text.setGravity(Gravity.CENTER);
            cell.addView(text);
            return text;
        }
    }
}
