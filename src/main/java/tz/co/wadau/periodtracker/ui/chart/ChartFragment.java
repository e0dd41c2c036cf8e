/*
 * Fills two text views with an average period length and an estimated cycle length, and draws a
 * combined chart of bars and a cubic Bezier line. onAttach creates the CycleRepository that
 * populateStats and drawChart both read, so it must run before onViewCreated. The average comes
 * from the period counts and falls back to a stored preference when there are fewer than two.
 * drawChart sets the chart's animation, viewport, axes and legend, builds bars from the day counts
 * and a line from the period counts, and sets the left axis top five above combinedData.a.
 */
package tz.co.wadau.periodtracker.ui.chart;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;

import app.core.format.RoundedValueFormatter;
import app.events.DayTotal;
import app.events.DayValue;
import app.data.repository.CycleRepository;
import app.notifications.NotificationsViewModel;

import c.d.a.a.d.h_2;
import c.d.a.a.e.c_2;
import c.d.a.a.e.k;
import c.d.a.a.e.m;
import c.d.a.a.e.n;
import c.d.a.a.e.o;
import app.period.util.PeriodHelper;

import com.github.mikephil.charting.charts.CombinedChart;

import java.util.ArrayList;
import java.util.List;

import tz.co.wadau.periodtracker.R;

public class ChartFragment extends Fragment {

    public Context context;
    public CycleRepository chartRepository;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity, or the cast throws ClassCastException; the repository
        // is built on its Application.
        chartRepository = new CycleRepository(((Activity)context).getApplication());
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        NotificationsViewModel notificationsViewModel = ViewModelProviders.of(this).get(NotificationsViewModel.class);
        return inflater.inflate(R.layout.fragment_chart, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        CombinedChart chart = rootView.findViewById(R.id.combined_chart);
        TextView avgPeriodDays = rootView.findViewById(R.id.avg_period_days);
        TextView avgCycleDays = rootView.findViewById(R.id.av_cycle_days);

        populateStats(avgPeriodDays, avgCycleDays);
        drawChart(chart);

        int colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
        PeriodHelper.setStatusBarColor(context, colorPrimaryDark);

    }


    private void populateStats(TextView avgPeriodDaysTextView, TextView avgCycleDaysTextView) {
        List<DayTotal> dayTotalValues = chartRepository.getPeriodCounts();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        int averagePeriodDays = getAveragePeriodDays(dayTotalValues, settings);
        avgPeriodDaysTextView.setText(String.valueOf(averagePeriodDays));

        avgCycleDaysTextView.setText(String.valueOf(PeriodHelper.estimateCycleLength(context)));
    }

    // Averages all entries except the last; falls back to the stored setting
    private int getAveragePeriodDays(List<DayTotal> dayTotals, SharedPreferences settings) {
        int total = 0;
        float sumDays = 0;
        // Example: scores [5, 4, 6, 3] give size minus one = 3, so 5 + 4 + 6 = 15 is averaged over
        // 3 to give 5, and the last 3 is ignored; a sum of 14 would round 4.67 to 5. An empty or
        // one-item list gives -1 or 0, so the preference is used.
        int totalDaysArraySize = dayTotals.size() - 1;
        if (totalDaysArraySize > 0) {
            for (int i = 0; i < totalDaysArraySize; i++) {
                DayTotal dayTotal = dayTotals.get(i);
                sumDays += dayTotal.score;
                total++;
            }
            return Math.round(sumDays / total);
        } else {
            // The default of 3 is used when the preference has never been saved.
            return settings.getInt("prefs_period_days", 3);
        }
    }


    private void drawChart(CombinedChart chart) {
        chart.getDescription().a = false;

        // animate the Y axis over 500 ms
        c.d.a.a.a.a_2 chartAnimator = chart.v;
        // ObjectAnimator finds a setPhaseY(float) setter on the target by reflection and moves the
        // value from 0 to 1.
        ObjectAnimator phaseAnimator = ObjectAnimator.ofFloat(chartAnimator, "phaseY", new float[]{0.0f, 1.0f});
        phaseAnimator.setInterpolator(c.d.a.a.a.b_2.a);
        phaseAnimator.setDuration(500);
        phaseAnimator.addUpdateListener(chartAnimator.a);
        phaseAnimator.start();

        chart.setScaleYEnabled(false);

        // reset zoom and translation
        c.d.a.a.l.i_2 viewPortHandler = chart.u;
        Matrix touch = chart.m0;
        viewPortHandler.g = 1.0f;
        viewPortHandler.e = 1.0f;
        touch.set(viewPortHandler.a);
        float[] matrix = viewPortHandler.o;
        for (int i = 0; i < 9; i++) {
            matrix[i] = 0;
        }
        // getValues overwrites all nine zeroed entries, so skew and perspective come from touch,
        // and only translation and scale are reset afterwards. Example: scale 2 with a shift of
        // -300 px becomes scale 1 with a shift of 0.
        touch.getValues(matrix);
        matrix[Matrix.MTRANS_X] = 0;
        matrix[Matrix.MTRANS_Y] = 0;
        matrix[Matrix.MSCALE_X] = 1;
        matrix[Matrix.MSCALE_Y] = 1;
        touch.setValues(matrix);

        chart.u.m(touch, chart, false);
        chart.e();
        // postInvalidate queues a redraw rather than drawing immediately.
        chart.postInvalidate();

        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(false);

        h_2 xAxis = chart.getXAxis();
        xAxis.P = h_2.a_2.BOTTOM;
        xAxis.t = false;
        xAxis.q = 1f;
        xAxis.r = true;
        xAxis.f = ContextCompat.getColor(context, R.color.textColorCaption);
        xAxis.j = Color.parseColor("#c6c6c6");

        c.d.a.a.d.i_2 rightAxis = chart.getAxisRight();
        rightAxis.a = false;

        c.d.a.a.d.i_2 leftAxis = chart.getAxisLeft();
        leftAxis.h = Color.parseColor("#c6c6c6");
        leftAxis.j = ContextCompat.getColor(context, R.color.textColorCaption);
        leftAxis.f = ContextCompat.getColor(context, R.color.textColorCaption);
        leftAxis.E = true;
        leftAxis.H = 0f;
        leftAxis.I = Math.abs(leftAxis.G - 0f);

        chart.getLegend().y = true;

        k combinedData = new k();

        List<DayValue> dayValues = chartRepository.getDayCounts();
        ArrayList<c_2> barEntries = new ArrayList<>();
        // One bar entry per DayValue, with count as the first constructor argument and weight as
        // the second.
        for (DayValue dayValue : dayValues) {
            barEntries.add(new c_2(dayValue.count, dayValue.weight));
        }
        c.d.a.a.e.b_2 barDataSet = new c.d.a.a.e.b_2(barEntries, getString(R.string.period_cycle));
        barDataSet.R(Color.RED);
        barDataSet.o0(ContextCompat.getColor(context, R.color.colorFertileDayBg));
        barDataSet.f = c.d.a.a.d.i_2.a_2.LEFT;

        c.d.a.a.e.a_2 barData = new c.d.a.a.e.a_2(barDataSet);
        barData.j = 0.8f;
        // The same settings are applied to every data set in barData.i, which here was built from
        // barDataSet.
        for (c.d.a.a.h.b.d_2 dataSet : barData.i) {
            dataSet.n(10f);
        }
        int chartTextColor = ContextCompat.getColor(context, R.color.textColorCaption);
        for (c.d.a.a.h.b.d_2 dataSet : barData.i) {
            dataSet.R(chartTextColor);
        }
        barData.j(new RoundedValueFormatter());
        combinedData.k = barData;
        // i() is called again after each data assignment; keep that pairing when adding or moving
        // one.
        combinedData.i();

        // The period counts are fetched again here. The line uses total as the first entry
        // argument and score as the second, while the average above reads only score.
        List<DayTotal> dayTotals = chartRepository.getPeriodCounts();
        ArrayList<m> entries = new ArrayList<>();
        for (DayTotal dayTotal : dayTotals) {
            entries.add(new m(dayTotal.total, dayTotal.score));
        }

        o dataSet = new o(entries, getString(R.string.period_days));
        n lineData = new n();

        dataSet.o0(Color.parseColor("#eb9393"));
        int circleColor = Color.parseColor("#eb9393");
        // G may be null on a new data set; after the clear and add it holds exactly one colour,
        // whatever it held before.
        if (dataSet.G == null) {
            dataSet.G = new ArrayList<>();
        }
        dataSet.G.clear();
        dataSet.G.add(circleColor);
        dataSet.F = o.a_2.CUBIC_BEZIER;
        dataSet.D = c.d.a.a.l.h_2.d(2.5f);
        dataSet.m = true;
        dataSet.I = c.d.a.a.l.h_2.d(5f);
        dataSet.p = c.d.a.a.l.h_2.d(10f);
        dataSet.R(Color.parseColor("#515151"));
        lineData.b(dataSet);
        lineData.i.add(dataSet);
        lineData.j(new RoundedValueFormatter());

        combinedData.j = lineData;
        combinedData.i();

        float max = combinedData.a + 5;
        leftAxis.F = true;
        leftAxis.G = max;
        leftAxis.I = Math.abs(max - leftAxis.H);


        chart.setData(combinedData);
        chart.invalidate();
    }
}
