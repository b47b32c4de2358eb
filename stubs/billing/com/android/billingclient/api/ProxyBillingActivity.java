/*
 * Part of the Play billing library stand-in (see README): starts the store's purchase screen
 * from BUY_INTENT and sends its outcome to the client's result_receiver.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

public class ProxyBillingActivity extends Activity {
    private static final int REQUEST_CODE_PURCHASE = 100;
    private ResultReceiver resultReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultReceiver = getIntent().getParcelableExtra("result_receiver");
        if (savedInstanceState == null) {
            PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
            try {
                startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_CODE_PURCHASE, new Intent(), 0, 0, 0);
            } catch (Exception ex) {
                j.a.a.b.a.i("ProxyBillingActivity", "Got exception while trying to start a purchase flow: " + ex);
                resultReceiver.send(6, null);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PURCHASE) {
            Bundle extras = data == null ? null : data.getExtras();
            resultReceiver.send(j.a.a.b.a.g(extras, "ProxyBillingActivity"), extras);
        }
        finish();
    }
}
