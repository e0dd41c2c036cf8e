// Stand-in for Play Billing's proxy activity: runs a buy intent and hands its result to the client's receiver.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.ResultReceiver;

public class ProxyBillingActivity extends Activity {
    private ResultReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = getIntent().getParcelableExtra("result_receiver");
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), 100, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            receiver.send(6, null);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reduces the outcome to 0 for RESULT_OK and 1 otherwise, ignoring any response code in
        // the returned data. Play Billing's proxy sends the response code it reads from the
        // returned intent.
        receiver.send(resultCode == RESULT_OK ? 0 : 1, data == null ? null : data.getExtras());
        finish();
    }
}
