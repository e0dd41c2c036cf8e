/*
 * Shows the cycle state for a day and lets the user log a period start. onViewCreated builds a
 * horizontal date strip by hand, then fills the screen for today. updateDayInfo turns that day's
 * stored CycleDay into the day number, graphic, pregnancy chance and countdown text. Logging reads
 * the date at the strip's centre and checks it against stored cycle days. It then either rebuilds
 * the previous cycle's days or clears all days, and after both it starts a new cycle, saves its
 * start date and schedules notifications. Repository lookups are started with execute() and
 * awaited with get(), and the options menu can start a delayed tap-target tutorial.
 */
package tz.co.wadau.periodtracker.ui.today;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import app.events.CycleDay;
import app.core.NotificationScheduler;
import app.data.repository.CycleRepository;
import app.ui.today.state.PreferencesHolder;
import app.ui.today.state.TodayFragmentHolder;
import app.viewmodel.CycleViewModel;

import androidx.preference.PreferenceManager;

import app.period.util.PeriodHelper;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;
import devs.mulham.horizontalcalendar.HorizontalLayoutManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tz.co.wadau.periodtracker.MainActivity;
import tz.co.wadau.periodtracker.R;

/**
 * Screen: Today with period info
 */
public class TodayFragment extends Fragment {

    public static final String TAG = TodayFragment.class.getSimpleName();

    /**
     * Set in onAttach. It is cast to MainActivity in onViewCreated and to Activity for the
     * tutorial, so the host must be a MainActivity.
     */
    public Context context;
    /**
     * Assigned in onViewCreated. The toolbar menu items navigate through it, so they rely on the
     * view having been created first.
     */
    public NavController navController;

    public TextView cycleDayText;
    public TextView daysToText;
    public TextView pregnancyChanceText;
    public LinearLayout periodDayGraphic;
    public MaterialButton logPeriodButton;
    public FloatingActionButton editFab;
    public Toolbar toolbar;

    /**
     * Today with its time of day cleared. onLogPeriodConfirmed formats it as the reference date
     * for the distance check.
     */
    public Calendar calendar;
    /**
     * The CycleDay found by the last updateDayInfo call. It is null when no row is stored for that
     * date.
     */
    public CycleDay currentCycleDay;

    /**
     * The date strip built in onViewCreated. Its field a is the HorizontalCalendarView and b is
     * the adapter set on it, and together they give the date at the strip's centre.
     */
    public e.a.a.d_2 horizontalCalendar;
    /**
     * Scoped to this fragment. Its repository carries every cycle-day read and write made here.
     */
    public CycleViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Inflates the toolbar menu, then after 1500 ms may run a three-step tutorial over the theme
     * item, the log button and the edit button. It runs only while the prefs_should_show_tutorial
     * preference is true, and a PreferencesHolder built from the same preferences listens to the
     * sequence.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_today, menu);
        // Stops before scheduling the tutorial when the fragment is no longer attached.
        if (getContext() == null || !isAdded()) {
            return;
        }
        new Handler().postDelayed(() -> {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            boolean shouldShowTutorial = sharedPreferences.getBoolean("prefs_should_show_tutorial", true);
            if (shouldShowTutorial) {
                // The delayed task checks the menu item and isAdded again, because the fragment
                // may have been detached or the menu rebuilt during the delay.
                if (toolbar.getMenu().findItem(R.id.action_set_theme) != null && isAdded()) {
                    if (context != null) {
                        TapTarget rootMenuHint = TapTarget
                                .forToolbarMenuItem(toolbar, R.id.action_set_theme, context.getString(R.string.themes), getString(R.string.make_it_yours))
                                .tintTarget(false)
                                .cancelable(false)
                                .outerCircleAlpha(0.78f)
                                .descriptionTextAlpha(0.9f);
                        TapTarget logPeriodHint = TapTarget
                                .forView(logPeriodButton, context.getString(R.string.log_period), getString(R.string.log_period_when_starts))
                                .tintTarget(false)
                                .cancelable(false)
                                .outerCircleAlpha(0.78f)
                                .descriptionTextAlpha(0.9f);
                        TapTarget editPastPeriodHint = TapTarget
                                .forView(editFab, context.getString(R.string.edit_period_days), getString(R.string.edit_past_period_days))
                                .tintTarget(false)
                                .cancelable(false)
                                .outerCircleAlpha(0.78f)
                                .descriptionTextAlpha(0.9f);
                        // TapTargetSequence needs an Activity, so the saved Context is cast, which
                        // requires it to be one.
                        new TapTargetSequence((Activity) context)
                                .targets(rootMenuHint, logPeriodHint, editPastPeriodHint)
                                .listener(new PreferencesHolder(this, sharedPreferences))
                                .start();
                    }
                }
            }
        }, 1500);
    }

    /**
     * Only the theme and premium items are handled here. Every item, handled or not, still returns
     * the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_set_theme: {
                navController.navigate(R.id.openThemesActivity, null, null);
                break;
            }
            case R.id.action_premium: {
                navController.navigate(R.id.subscriptionsActivity, null, null);
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_today, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // ViewModelProviders.of(this) keeps the view model for this fragment's lifetime, so it
        // survives configuration changes but is not shared with other fragments.
        viewModel = ViewModelProviders.of(this).get(CycleViewModel.class);

        cycleDayText = view.findViewById(R.id.cycle_day);
        daysToText = view.findViewById(R.id.text_days_to);
        pregnancyChanceText = view.findViewById(R.id.text_pregnancy_chance);
        periodDayGraphic = view.findViewById(R.id.period_day_graphic);
        editFab = view.findViewById(R.id.fab_edit);
        logPeriodButton = view.findViewById(R.id.log_period);

        toolbar = view.findViewById(R.id.toolbar);
        ((MainActivity) context).setSupportActionBar(toolbar);
        // setHasOptionsMenu must be called for onCreateOptionsMenu to run at all.
        setHasOptionsMenu(true);
        navController = NavHostFragment.findNavController(TodayFragment.this);

        calendar = Calendar.getInstance(Locale.getDefault());
        // Clearing the time of day means formatted ISO dates and day counts depend only on the
        // calendar date.
        PeriodHelper.clearTimeOfDay(calendar);

        /**
         * Today calendar strip
         */
        // Show 8 months from previous months
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, -8);
        // Show cal up to 6 months in future
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, 6);

        /* starting from -8 month to +6 month from now */
        e.a.a.d_2.b_2 builder = new e.a.a.d_2.b_2(view, R.id.calendarView);
        builder.c = startDate;
        builder.d = endDate;

        // Defaults for anything not configured
        if (builder.f == null) {
            builder.f = e.a.a.d_2.d_3.DAYS;
        }
        // A g that is zero or negative is replaced with 5, and the e field falls back to now.
        if (builder.g <= 0) {
            builder.g = 5;
        }
        if (builder.e == null) {
            builder.e = Calendar.getInstance();
        }
        // A new formatter always gets the "dd" pattern. It gets "MMM" and "EEE" only when its d
        // and e flags are true and those patterns are still unset.
        if (builder.h == null) {
            e.a.a.a_2 formatter = new e.a.a.a_2(builder);
            builder.h = formatter;
            if (formatter.b == null) {
                formatter.b = "dd";
            }
            if (formatter.a == null && formatter.d) {
                formatter.a = "MMM";
            }
            if (formatter.c == null && formatter.e) {
                formatter.c = "EEE";
            }
        }

        e.a.a.k.b_2 defaultItemStyle = new e.a.a.k.b_2(0, 0, 0, null);
        e.a.a.k.b_2 selectedItemStyle = new e.a.a.k.b_2(0, 0, 0, null);
        e.a.a.a_2 config = builder.h;
        // The formatter's three patterns go into a, b and c, and its two flags into h and i.
        e.a.a.k.c_2 calendarConfig = new e.a.a.k.c_2(0.0f, 0.0f, 0.0f, null);
        calendarConfig.a = config.a;
        calendarConfig.b = config.b;
        calendarConfig.c = config.c;
        calendarConfig.h = config.d;
        calendarConfig.i = config.e;

        e.a.a.d_2 calendarStrip = new e.a.a.d_2(builder, calendarConfig, defaultItemStyle, selectedItemStyle);
        View rootView = builder.b;
        Calendar defaultSelectedDate = builder.e;
        // The strip finds its view by the id in its h field, searched under the root view held by
        // the builder.
        calendarStrip.a = rootView.findViewById(calendarStrip.h);
        calendarStrip.a.setHasFixedSize(true);
        calendarStrip.a.setHorizontalScrollBarEnabled(false);

        // Take over the values set on the calendar view
        HorizontalCalendarView calendarView = calendarStrip.a;
        e.a.a.k.c_2 stripConfig = calendarStrip.k;
        e.a.a.k.c_2 viewConfig = calendarView.d;
        // Only fields the strip left null or at 0.0f are taken from the view's config, so values
        // set here take priority.
        if (viewConfig != null) {
            if (stripConfig.g == null) {
                stripConfig.g = viewConfig.g;
            }
            if (stripConfig.d == 0.0f) {
                stripConfig.d = viewConfig.d;
            }
            if (stripConfig.e == 0.0f) {
                stripConfig.e = viewConfig.e;
            }
            if (stripConfig.f == 0.0f) {
                stripConfig.f = viewConfig.f;
            }
        }
        calendarStrip.i.a(calendarView.b);
        calendarStrip.j.a(calendarView.c);
        // After the transfer the view's own config and the two values passed to i and j are set to
        // null.
        calendarView.d = null;
        calendarView.b = null;
        calendarView.c = null;
        calendarView.e_4 = calendarStrip.f / 2;

        new e.a.a.l.d_2().j(calendarStrip);
        e.a.a.l.c_2 predicate = calendarStrip.l;
        // The adapter type follows the strip's mode, with MONTHS choosing e_2 and any other mode
        // choosing b_2. Both get the same arguments.
        if (calendarStrip.e == e.a.a.d_2.d_3.MONTHS) {
            calendarStrip.b = new e.a.a.j.e_2(calendarStrip, calendarStrip.c_4, calendarStrip.d, predicate, null);
        } else {
            calendarStrip.b = new e.a.a.j.b_2(calendarStrip, calendarStrip.c_4, calendarStrip.d, predicate, null);
        }
        calendarStrip.a.setAdapter(calendarStrip.b);
        HorizontalCalendarView stripView = calendarStrip.a;
        stripView.setLayoutManager(new HorizontalLayoutManager(stripView.getContext(), false));
        calendarStrip.a.addOnScrollListener(calendarStrip.new c_2());
        // The first selection is posted to the view's message queue, so it runs after this setup
        // pass instead of immediately.
        calendarStrip.a.post(new e.a.a.b_2(calendarStrip, defaultSelectedDate));

        horizontalCalendar = calendarStrip;

        // A TodayFragmentHolder wrapping this fragment is stored in the strip's g field.
        calendarStrip.g = new TodayFragmentHolder(this);

        // The screen first shows today's state, using the time-cleared calendar.
        updateDayInfo(calendar.getTime());

        editFab.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.open_edit_period_days));

        PeriodHelper.setStatusBarColor(context, Color.TRANSPARENT);
        logPeriodButton.setOnClickListener((v) -> showLogPeriodDialog());
    }

    /**
     * Asks to confirm the strip's centre date as a period start. The date is formatted as "dd MMM
     * yyyy" in the default locale for the message. The confirm button does not pass the date
     * along, so onLogPeriodConfirmed reads the centre date again.
     */
    public final void showLogPeriodDialog() {
        Calendar calendar = horizontalCalendar.b.n(horizontalCalendar.a.getPositionOfCenterItem());
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        String dateTitle = format.format(calendar.getTime());

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setTitle(R.string.qn_log_period);
        builder.setMessage(context.getString(R.string.set_date_as_first_period_day, dateTitle));
        builder.setPositiveButton(R.string.log, this::onLogPeriodConfirmed);
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }


    /**
     * Logs a period starting on the strip's centre date. A date with no stored CycleDay is refused
     * with a toast. Otherwise the day number decides the path: with a previous period, a day below
     * 21 rebuilds from the previous period's head and day 21 or later from this cycle's first day.
     * Without a previous period, a day below 21 clears every stored day and starts a new cycle,
     * and day 21 or later rebuilds from the first day. For example, day 10 with a previous period
     * calls logPreviousCycle with that previous head.
     */
    public void onLogPeriodConfirmed(DialogInterface dialog, int which) {
        Calendar calendar = horizontalCalendar.b.n(horizontalCalendar.a.getPositionOfCenterItem());
        String dateParameter = PeriodHelper.formatIsoDate(calendar.getTime());

        String todayDate = PeriodHelper.formatIsoDate(this.calendar.getTime());

        CycleDay selectedCycleDay = viewModel.repository.getCycleByDate(dateParameter);

        if (selectedCycleDay != null) {
            int dateDiff = PeriodHelper.daysBetween(
                    PeriodHelper.parseDateMillis(todayDate),
                    PeriodHelper.parseDateMillis(dateParameter)
            );
            // The daysBetween result must not be negative, and a date that is already day 1 is refused.
            if (dateDiff >= 0 && selectedCycleDay.day != 1) {

                // Check if previous cycle exists
                CycleRepository repository = viewModel.repository;
                CycleDay previousPeriodDay;
                try {
                    // A failed or interrupted fetch is treated the same as having no previous
                    // period day.
                    previousPeriodDay = repository.new FetchPreviousPeriodDayTask(selectedCycleDay.number).execute().get();
                } catch (Exception e) {
                    e.printStackTrace();
                    previousPeriodDay = null;
                }
                CycleRepository currentRepository = viewModel.repository;
                CycleDay firstCycleDay;
                try {
                    firstCycleDay = currentRepository.new FetchFirstPeriodDayTask(selectedCycleDay.number).execute().get();
                } catch (Exception e) {
                    e.printStackTrace();
                    firstCycleDay = null;
                }

                if (previousPeriodDay != null) {
                    // Log previous cycle
                    if (selectedCycleDay.day < 21) {
                        logPreviousCycle(previousPeriodDay, selectedCycleDay, calendar);
                    } else {
                        logPreviousCycle(firstCycleDay, selectedCycleDay, calendar);
                    }
                } else {
                    if (selectedCycleDay.day < 21) {
                        // No previous cycle, clear old cycle days
                        CycleRepository cycleRepository = viewModel.repository;
                        cycleRepository.clearCycleDays();
                        rememberLastPeriod(selectedCycleDay);
                        updateDayInfo(calendar.getTime());
                    } else {
                        logPreviousCycle(firstCycleDay, selectedCycleDay, calendar);
                    }
                }
            } else {
                Toast.makeText(context, R.string.cant_log_on_this_date, Toast.LENGTH_SHORT).show();
            }

            // The difference is logged for both accepted and refused dates that have a stored
            // CycleDay.
            Log.d(TAG, "Date diff " + dateDiff);
        } else {
            Toast.makeText(context, R.string.cant_log_on_this_date, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Starts a new cycle at the given day. The cycle number comes from the repository maximum,
     * where 0 is raised to 1 and a failed fetch keeps 1, and the pre-increment then adds one. A
     * maximum of 3 gives cycle 4, and an empty table gives cycle 2. The generated days are
     * inserted, the start date is saved as prefs_last_month_period_date, and notifications are
     * scheduled from that date.
     */
    public final void rememberLastPeriod(CycleDay periodCycleDay) {
        CycleRepository repository = viewModel.repository;
        int lastCycleNumber = 1;
        try {
            lastCycleNumber = repository.new FetchMaxNumberTask().execute().get();
            if (lastCycleNumber == 0) {
                lastCycleNumber = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Create current cycle
        List<CycleDay> currentCycle = PeriodHelper.generateCycleDays(context, periodCycleDay.date,
                ++lastCycleNumber, -2, -1);
        viewModel.repository.insertCycleDays(currentCycle);

        // Save cycle first day
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("prefs_last_month_period_date", periodCycleDay.date)
                .apply();

        NotificationScheduler notificationScheduler = new NotificationScheduler();
        notificationScheduler.scheduleNotifications(context, periodCycleDay.date);
    }

    /**
     * Rebuilds the previous cycle, then starts a new one. The stored day at the previous head's
     * date is deleted. The cycle is regenerated from that date with the previous cycle's number
     * and a length equal to the day count between the two heads. rememberLastPeriod then starts a
     * cycle at the current head, and the display is refreshed for the logged date.
     */
    public final void logPreviousCycle(CycleDay previousCycleHead, CycleDay currentCycleHead, Calendar calendar) {
        String previousDate = previousCycleHead.date;
        CycleRepository repository = viewModel.repository;
        // Deleted before the inserts that follow are queued, so it can't remove the rebuilt days.
        repository.deleteByDate(previousDate);
        String previousCycleDate = previousCycleHead.date;
        // Previous cycle length
        int previousCycleLength = PeriodHelper.daysBetween(
                PeriodHelper.parseDateMillis(currentCycleHead.date),
                PeriodHelper.parseDateMillis(previousCycleDate)
        );
        List<CycleDay> previousCycleArray = PeriodHelper.generateCycleDays(context, previousCycleDate,
                previousCycleHead.number, previousCycleLength, 1);
        viewModel.repository.insertCycleDays(previousCycleArray);
        Log.d(TAG, "First prev cycle day " + previousCycleHead.date);
        Log.d(TAG, "Prev cycle length " + previousCycleLength);
        // Make a new cycle
        rememberLastPeriod(currentCycleHead);
        updateDayInfo(calendar.getTime());
    }

    /**
     * Static entry point that does the same as calling updateDayInfo on the given fragment.
     */
    public static void refreshDayInfo(TodayFragment fragment, Date date) {
        fragment.updateDayInfo(date);
    }

    /**
     * Fills the screen for one date from two lookups: the date's own CycleDay and the CycleDay
     * returned by FetchNextNonFertileTask from that date. If either is null the method returns and
     * leaves the views as they were. A failed fetch leaves the empty new CycleDay, which does not
     * stop it.
     */
    public final void updateDayInfo(Date date) {
        currentCycleDay = viewModel.repository.getCycleByDate(PeriodHelper.formatIsoDate(date));
        CycleRepository repository = viewModel.repository;
        String dateString = PeriodHelper.formatIsoDate(date);
        CycleDay firstPeriodDay = new CycleDay();
        try {
            firstPeriodDay = repository.new FetchNextNonFertileTask(dateString).execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (currentCycleDay == null || firstPeriodDay == null) {
            return;
        }

        cycleDayText.setText(String.valueOf(currentCycleDay.day));

        int graphic;
        // Types other than period, fertile, ovulation and safe get resource 0 as the graphic.
        switch (currentCycleDay.type) {
            case "period": {
                graphic = R.drawable.ic_today_graphic_period;
                break;
            }
            case "fertile": {
                graphic = R.drawable.ic_today_graphic_fertile;
                break;
            }
            case "ovulation": {
                graphic = R.drawable.ic_today_graphic_ovulation;
                break;
            }
            case "safe": {
                graphic = R.drawable.ic_today_graphic_safe;
                break;
            }
            default: {
                graphic = 0;
            }
        }
        periodDayGraphic.setBackground(AppCompatResources.getDrawable(context, graphic));

        String pregnancyChance;
        // Period and safe days both read as low chance, and unknown types show an empty string.
        switch (currentCycleDay.type) {
            case "period":
            case "safe": {
                pregnancyChance = context.getString(R.string.low);
                break;
            }
            case "fertile": {
                pregnancyChance = context.getString(R.string.high);
                break;
            }
            case "ovulation": {
                pregnancyChance = context.getString(R.string.very_high);
                break;
            }
            default: {
                pregnancyChance = "";
            }
        }
        pregnancyChanceText.setText(pregnancyChance);

        // The day count from the fetched day to the shown date picks both plural forms. Both
        // strings are built before the switch decides which one is used.
        int daysDiff = PeriodHelper.daysBetween(PeriodHelper.parseDateMillis(firstPeriodDay.date), date.getTime());
        String daysToString = context.getResources().getQuantityString(R.plurals.days_to_period, daysDiff, daysDiff);
        String daysToOvulationString = context.getResources().getQuantityString(R.plurals.days_to_ovulation, daysDiff, daysDiff);

        // Period and ovulation days show status text instead of a countdown. Any other type counts
        // down to ovulation when the fetched day is an ovulation day, and to the period otherwise.
        // For example, a safe day three days from a fetched ovulation day shows the ovulation
        // plural for 3.
        switch (currentCycleDay.type) {
            case "period": {
                daysToString = getString(R.string.in_period);
                break;
            }
            case "ovulation": {
                daysToString = getString(R.string.ovulating);
                break;
            }
            default: {
                if (TextUtils.equals(firstPeriodDay.type, "ovulation")) {
                    daysToString = daysToOvulationString;
                }
            }
        }

        daysToText.setText(daysToString);
    }

}
