package tz.co.wadau.periodtracker.ui.calendar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import app.data.dao.CycleDaoImpl;
import app.data.dao.CycleDayLiveData;
import app.calendar.CalendarListener;
import app.viewmodel.ThemeViewModel;

import b.v.j_2;

import app.period.util.z;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tz.co.wadau.periodtracker.R;

/**
 * Month calendar that marks period, fertile and ovulation days, with buttons to page between
 * months.
 */
public class CalendarFragment extends Fragment {

    public FloatingActionButton editButton;
    public TextView monthLabel;
    public Context context;
    public ThemeViewModel viewModel;
    public AppCompatImageView nextMonthButton;
    public AppCompatImageView prevMonthButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for updateEvents and for the status colour call in onViewCreated.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.fragment_calendar, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        CompactCalendarView periodCalendar = rootView.findViewById(R.id.calendarview);
        prevMonthButton = rootView.findViewById(R.id.prev_month);
        monthLabel = rootView.findViewById(R.id.month);
        nextMonthButton = rootView.findViewById(R.id.next_moth);
        editButton = rootView.findViewById(R.id.fab_edit);

        periodCalendar.setUseThreeLetterAbbreviation(true);

        viewModel = a.a.a.a.a_2.v0(this).a(ThemeViewModel.class);

        // observe the period, fertile and ovulation days
        CycleDaoImpl cycleDao = (CycleDaoImpl) viewModel.repository.cycleDao;
        // Takes no bind arguments. Only these three day types get marked on the calendar.
        j_2 query = j_2.e("SELECT * FROM cycle_days WHERE type = 'period' OR type = 'fertile' OR type = 'ovulation'", 0);
        // Each emission redraws the events from the full list of matching days.
        new CycleDayLiveData(cycleDao, cycleDao.database.b_4, query).liveData
                .d(this, chartDayTotals -> updateEvents(periodCalendar, chartDayTotals));
        Date today = Calendar.getInstance(Locale.getDefault()).getTime();
        monthLabel.setText(z.D(today));

        periodCalendar.setListener(new CalendarListener(this));

        nextMonthButton.setOnClickListener(view -> onNextMonthClick(periodCalendar, view));
        prevMonthButton.setOnClickListener(view -> onPrevMonthClick(periodCalendar, view));
        editButton.setOnClickListener(a.a.a.a.a_2.z(R.id.open_edit_period_days));

        int colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
        z.m0(context, colorPrimaryDark);
    }


    public static void onNextMonthClick(CompactCalendarView calendarView, View view) {
        // When H is set the direction is swapped, so "next" calls q() instead of o().
        // onPrevMonthClick mirrors this, so keep both in step.
        if (calendarView.c_4.H) {
            calendarView.c_4.q();
        } else {
            calendarView.c_4.o();
        }
        // Paging alone does not repaint the view.
        calendarView.invalidate();

    }

    public static void onPrevMonthClick(CompactCalendarView calendarView, View view) {
        if (calendarView.c_4.H) {
            calendarView.c_4.o();
        } else {
            calendarView.c_4.q();
        }
        calendarView.invalidate();

    }

    public void updateEvents(CompactCalendarView calendarView, List cycleDays) {

        // R.a is cleared before the new list is added, so the events are rebuilt from scratch on
        // every emission.
        tz.co.wadau.periodtracker.R.a.clear();
        calendarView.invalidate();
        calendarView.a(z.p0(context, cycleDays));

    }
}
