/*
 * Starts the app under Robolectric and prints the text each setup page and each main-screen tab
 * shows. start pages through SetupActivity with Next and takes the intent it starts. It then opens
 * MainActivity with that intent and selects every bottom-navigation tab in turn. print walks the
 * window's view tree through collect and writes one line per screen.
 */
package tz.co.wadau.periodtracker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as a new user would and prints what each screen shows.
 * Left out of the test run; run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    static void print(String screen, View view) {
        StringBuilder shown = new StringBuilder();
        collect(view, shown);
        System.out.println("== " + screen + ":" + shown);
    }

    static void collect(View view, StringBuilder shown) {
        // An invisible or gone view hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Non-empty texts are appended in depth-first order, so a screen showing A then B prints
        // "== Welcome: [A] [B]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }

    @Test
    public void start() {
        // The package manager's launcher intent gives SetupActivity the same intent a launcher
        // would.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity setup = Robolectric.buildActivity(SetupActivity.class, launcher).setup().get();
        String[] pages = {"Welcome", "Last period", "Period length", "Cycle length"};
        for (String page : pages) {
            // Idling before each print lets the page posted by the previous Next appear, and the
            // fourth Next starts MainActivity.
            ShadowLooper.idleMainLooper();
            print(page, setup.getWindow().getDecorView());
            setup.findViewById(R.id.button_next).performClick();
        }
        Intent next = shadowOf(setup).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        int[] tabs = {R.id.navigation_today, R.id.navigation_calendar, R.id.navigation_chart, R.id.navigation_more};
        for (int tab : tabs) {
            ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(tab);
            // Idling runs the tab switch before printing under the tab's resource entry name.
            ShadowLooper.idleMainLooper();
            print(main.getResources().getResourceEntryName(tab), main.getWindow().getDecorView());
        }
    }
}
