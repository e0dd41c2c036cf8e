package app.setup;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import androidx.preference.PreferenceManager;

import app.period.util.PeriodHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tz.co.wadau.periodtracker.R;

public class LastPeriodFragment extends Fragment {

    public SharedPreferences prefs;
    public ConstraintLayout progressLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_settings_last_period, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CalendarView calendarView = view.findViewById(R.id.calendar_view);
        progressLayout = view.findViewById(R.id.cycle_prediction_progress);

        Calendar today = Calendar.getInstance(Locale.getDefault());
        Calendar fiveMonthsAgo = Calendar.getInstance();
        // The earliest selectable date lies five months back on the same day of the month. add()
        // clamps the day if that month is shorter.
        fiveMonthsAgo.add(Calendar.MONTH, -5);

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            // On API 21 and 22 the max date is moved one month ahead
            today.add(Calendar.MONTH, 1);
        }

        // Disable future dates in the calendar view
        calendarView.setMinDate(fiveMonthsAgo.getTimeInMillis());
        calendarView.setMaxDate(today.getTimeInMillis());

        // Stores today as the initial last-period date, also on API 21 and 22 where the max date
        // lies a month ahead. Every view creation overwrites an earlier pick this way.
        Date date = new Date();
        prefs.edit().putString("prefs_last_month_period_date", PeriodHelper.formatIsoDate(date)).apply();

        // Set a change listener for when user picks a date
        calendarView.setOnDateChangeListener((view1, year, month, day) -> {
            // Only year, month and day are replaced, so the time of day stays that of the moment
            // the listener runs. month is already zero-based, as Calendar expects, so it passes
            // through unchanged.
            Calendar newDate = Calendar.getInstance(Locale.getDefault());
            newDate.set(year, month, day);

            prefs.edit().putString("prefs_last_month_period_date", PeriodHelper.formatIsoDate(newDate.getTime())).apply();
        });

    }

}
