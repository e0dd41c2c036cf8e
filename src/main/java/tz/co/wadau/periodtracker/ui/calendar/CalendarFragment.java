/*
 * Shows the stored period, fertile and ovulation days as events on a month calendar, with buttons
 * to step between months and a button that navigates to the edit screen. onAttach keeps the
 * context. onViewCreated finds the views, subscribes to the cycle days for the view's lifetime and
 * wires the listeners. Each emitted list goes to updateEvents, which replaces all calendar events
 * with the new ones.
 */
package tz.co.wadau.periodtracker.ui.calendar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import app.data.dao.CycleDaoImpl;
import app.data.dao.CycleDayLiveData;
import app.calendar.CalendarListener;
import app.viewmodel.CycleViewModel;

import b.v.j_2;

import app.period.util.PeriodHelper;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tz.co.wadau.periodtracker.R;

public class CalendarFragment extends Fragment {

    public FloatingActionButton editButton;
    public TextView monthLabel;
    public Context context;
    public CycleViewModel viewModel;
    public AppCompatImageView nextMonthButton;
    public AppCompatImageView prevMonthButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for updateEvents and the status-bar call, which both run only after attach.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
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

        // Scoped to this fragment, so the same view model is returned after a configuration
        // change.
        viewModel = ViewModelProviders.of(this).get(CycleViewModel.class);

        // observe the period, fertile and ovulation days
        CycleDaoImpl cycleDao = (CycleDaoImpl) viewModel.repository.dao;
        // The repository's dao must be a CycleDaoImpl, or the cast above throws
        // ClassCastException. Rows of any type other than the three named in the SQL never reach
        // updateEvents.
        j_2 query = j_2.e("SELECT * FROM cycle_days WHERE type = 'period' OR type = 'fertile' OR type = 'ovulation'", 0);
        // getViewLifecycleOwner ties the observer to the view, so it stops when the view is
        // destroyed and no update reaches a discarded calendar.
        new CycleDayLiveData(cycleDao, cycleDao.database.b_4, query).liveData
                .observe(getViewLifecycleOwner(), cycleDays -> updateEvents(periodCalendar, cycleDays));
        Date today = Calendar.getInstance(Locale.getDefault()).getTime();
        // The label starts at the month of today's date.
        monthLabel.setText(PeriodHelper.formatMonthYear(today));

        periodCalendar.setListener(new CalendarListener(this));

        nextMonthButton.setOnClickListener(view -> onNextMonthClick(periodCalendar, view));
        prevMonthButton.setOnClickListener(view -> onPrevMonthClick(periodCalendar, view));
        editButton.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.open_edit_period_days));

        int colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
        PeriodHelper.setStatusBarColor(context, colorPrimaryDark);
    }


    /**
     * Static and stateless: only the calendar passed in is scrolled and redrawn, and the clicked
     * view is not read.
     */
    public static void onNextMonthClick(CompactCalendarView calendarView, View view) {
        // In a right-to-left layout scrollRight goes to the previous month instead.
        // onPrevMonthClick mirrors this, so keep both in step.
        calendarView.scrollRight();
        calendarView.invalidate();

    }

    public static void onPrevMonthClick(CompactCalendarView calendarView, View view) {
        calendarView.scrollLeft();
        calendarView.invalidate();

    }

    /**
     * cycleDays is a raw List passed straight to PeriodHelper.toCalendarEvents, and context must
     * already be set by onAttach.
     */
    public void updateEvents(CompactCalendarView calendarView, List cycleDays) {

        // The events are cleared before the new list is added, so they are rebuilt from scratch on
        // every emission.
        calendarView.removeAllEvents();
        calendarView.invalidate();
        calendarView.addEvents(PeriodHelper.toCalendarEvents(context, cycleDays));

    }
}
