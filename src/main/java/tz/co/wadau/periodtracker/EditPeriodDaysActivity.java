/*
 * onCreate inflates the calendar layout, labels it with the current month and year, and then hands
 * the calendar to a DateSelectionListener built on this activity.
 */
package tz.co.wadau.periodtracker;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.DateSelectionListener;
import app.period.util.PeriodHelper;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import java.util.Date;

/**
 * Month calendar of the period days; the month label follows the shown month.
 */
public class EditPeriodDaysActivity extends AppCompatActivity {

    public TextView monthText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_period_days);
        monthText = findViewById(R.id.month);
        CompactCalendarView calendarView = findViewById(R.id.calendarview);

        // The label starts at today's month, before the calendar reports any change.
        monthText.setText(PeriodHelper.formatMonthYear(new Date()));
        // The listener gets the whole activity rather than just the text view.
        calendarView.setListener(new DateSelectionListener(this));
    }
}
