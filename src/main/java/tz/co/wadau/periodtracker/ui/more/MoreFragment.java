/*
 * Builds the More screen. Once the layout is inflated, it looks up each option row, shows the
 * installed version name and makes the privacy-policy links respond to taps. It then wires all
 * seven rows either to a navigation-graph action or to a handler here that starts an activity. The
 * Context saved in onAttach is what the version lookup, the rate row, shareApp and openSettings
 * use, so those only work while the fragment is attached.
 */
package tz.co.wadau.periodtracker.ui.more;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import app.period.util.PeriodHelper;

import tz.co.wadau.periodtracker.R;
import tz.co.wadau.periodtracker.SettingsActivity;

/**
 * Screen: More options and settings
 */
public class MoreFragment extends Fragment {

    /**
     * Each row field stays null until onViewCreated looks it up, and it is replaced again whenever
     * the view is recreated.
     */
    public LinearLayout cycleSettingsLayout;
    public LinearLayout remindersSettingsLayout;
    public LinearLayout rateUsLayout;
    public LinearLayout shareAppLayout;
    public LinearLayout contactSupportLayout;
    public LinearLayout otherAppsLayout;
    public LinearLayout settingsLayout;
    /**
     * Assigned in onAttach. The handlers read this field instead of calling requireContext().
     */
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView appVersionText = view.findViewById(R.id.app_version);
        TextView privacyPolicyText = view.findViewById(R.id.privacy_policy);
        cycleSettingsLayout = view.findViewById(R.id.layout_cycle_settings);
        remindersSettingsLayout = view.findViewById(R.id.layout_reminders_settings);
        rateUsLayout = view.findViewById(R.id.layout_rate_us);
        shareAppLayout = view.findViewById(R.id.layout_share_app);
        contactSupportLayout = view.findViewById(R.id.layout_contact_support);
        otherAppsLayout = view.findViewById(R.id.layout_other_apps);
        settingsLayout = view.findViewById(R.id.layout_settings);

        String version;
        // If the package manager can't find this package, the version line falls back to the
        // unknown string rather than failing the whole view.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = getString(R.string.version) + " " + pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = getString(R.string.unknown);
        }
        appVersionText.setText(version);
        // Without a LinkMovementMethod, links in the privacy-policy text would be drawn but would
        // not react to taps.
        privacyPolicyText.setMovementMethod(LinkMovementMethod.getInstance());

        // Cycle and reminder settings go through navigation-graph actions, while the other rows
        // start activities or intents directly.
        cycleSettingsLayout.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.open_cycle_settings, null));
        remindersSettingsLayout.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.open_reminder_settings));
        rateUsLayout.setOnClickListener(v -> PeriodHelper.openPlayStore(context));
        shareAppLayout.setOnClickListener(this::shareApp);
        contactSupportLayout.setOnClickListener(this::contactSupport);
        otherAppsLayout.setOnClickListener(this::openPublisherStore);
        settingsLayout.setOnClickListener(this::openSettings);

        PeriodHelper.setStatusBarColor(context, getResources().getColor(R.color.colorPrimaryDark));
    }

    /**
     * Shares a plain-text invitation through a chooser. The chooser only starts when some
     * installed activity can handle ACTION_SEND with text/plain, otherwise the tap does nothing.
     */
    public void shareApp(View view) {
        Context context = this.context;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT,
                "Download 'Pad' app, period and ovulation tracker at https://play.google.com/store/apps/details?id=app.example.periodtracker");
        intent.setType("text/plain");
        Intent chooser = Intent.createChooser(intent, context.getResources().getString(R.string.chooser_title));
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(new Intent(chooser));
        }
    }

    public void contactSupport(View view) {
        // The chooser starts even when no mail app is installed, and then says so.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@example.com"));
        // The mail subject is the app name, so support messages can be told apart.
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        startActivity(Intent.createChooser(intent, getString(R.string.contact_support)));
    }

    /**
     * Tries the store app through a market: URI first. If no activity handles that scheme, the
     * ActivityNotFoundException switches to opening the web store page instead.
     */
    public void openPublisherStore(View view) {
        Uri uri = Uri.parse("market://search?q=pub:Jane+Doe");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
        }
    }

    /**
     * Settings open as a plain activity, outside the navigation graph used by the cycle and
     * reminder rows.
     */
    public void openSettings(View view) {
        startActivity(new Intent(context, SettingsActivity.class));
    }

}
