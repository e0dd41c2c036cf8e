/*
 * Turns a DISPLAY_NOTIFICATION broadcast into a reminder notification that opens MainActivity when
 * tapped. onReceive reads the title and content extras and builds a root-first back stack of
 * MainActivity's declared parents, ending in MainActivity. It wraps that stack in a PendingIntent
 * and attaches it to a notification on the "reminders" channel, which is created first on Android
 * O and later. Each notification uses id 0, so a new one replaces any still showing.
 */
package tz.co.wadau.periodtracker.alarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NavUtils;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import tz.co.wadau.periodtracker.MainActivity;
import tz.co.wadau.periodtracker.R;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // Any other action, or a null one, is ignored and nothing is posted.
        if (action != null
                && action.equals("tz.co.wadau.periodtracker.DISPLAY_NOTIFICATION")) {

            Log.d(AlarmReceiver.class.getSimpleName(),
                    "Broadcast received with action " + intent.getAction());

            String title = intent
                    .getStringExtra("tz.co.wadau.periodtracker.NOTIFICATION_TITLE");

            String content = intent
                    .getStringExtra("tz.co.wadau.periodtracker.NOTIFICATION_CONTENT");

            Intent resultIntent = new Intent(context, MainActivity.class);

            NotificationManager mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // Back stack: the parent activities of MainActivity, followed by MainActivity itself
            ArrayList<Intent> stackIntents = new ArrayList<>();
            ComponentName parentComponent = new ComponentName(context, MainActivity.class);
            // The list is still empty, so insertAt is 0 and each parent found goes in front of the
            // previous one, giving root-first order. Example: if MainActivity's parent is A and
            // A's parent is B, the loop builds [A], then [B, A], and after MainActivity is
            // appended the stack is [B, A, MainActivity].
            int insertAt = stackIntents.size();
            try {
                for (Intent parentIntent = NavUtils.getParentActivityIntent(context, parentComponent); parentIntent != null;
                     parentIntent = NavUtils.getParentActivityIntent(context, parentIntent.getComponent())) {
                    stackIntents.add(insertAt, parentIntent);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A parent named in the manifest metadata that cannot be resolved makes the whole
                // receive fail with an IllegalArgumentException, and no notification is posted.
                Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                throw new IllegalArgumentException(e);
            }
            stackIntents.add(resultIntent);

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            if (stackIntents.isEmpty()) {
                throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
            }
            Intent[] intents = stackIntents.toArray(new Intent[stackIntents.size()]);
            // Only the first intent gets the task flags, so tapping clears any existing task and
            // starts a new one above the home screen. It is copied first so the list's own intent
            // is left unchanged.
            intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            // With request code 0 and FLAG_UPDATE_CURRENT, a matching PendingIntent already held
            // by the system is reused and its extras are replaced, rather than a second one being
            // created.
            PendingIntent resultPendingIntent =
                    PendingIntent.getActivities(
                            context,
                            0,
                            intents,
                            PendingIntent.FLAG_UPDATE_CURRENT,
                            null
                    );

            // Must match the id passed to NotificationChannel below, or notifications go to a
            // channel that was never created.
            String channelId = "reminders";

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            builder.setContentTitle(title);
            builder.setContentText(content);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setTicker(title);
            builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
            builder.setAutoCancel(true);
            // The default stream with sonification and notification-usage audio attributes.
            builder.setSound(soundUri);
            builder.setContentIntent(resultPendingIntent);
            builder.build();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O  && mNotificationManager != null) {
                NotificationChannel  channel =  new NotificationChannel("reminders", context.getString(R.string.reminders), NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                mNotificationManager.createNotificationChannel(channel);
            }
            Notification notification = builder.build();

            // Pass the Notification to the NotificationManager:
            if (mNotificationManager != null) {
                mNotificationManager.notify(0, notification);
            }

        }

    }
}
