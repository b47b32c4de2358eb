/*
 * Stand-in for part of the minified Play billing library that Select_Payment calls; written
 * here from those calls (see README). Holds the context and the receiver of purchases-updated broadcasts.
 */
package j.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class c {
    public final Context a_4;
    public final b b;

    public c(Context context, v listener) {
        a_4 = context;
        b = new b(listener);
    }

    /** Hands a purchases-updated broadcast to the purchases listener. */
    public static final class b extends BroadcastReceiver {
        /** Whether it is registered. */
        public boolean b;
        private final v a;

        b(v listener) {
            a = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            a.a(t.result(extras, "BillingBroadcastManager"), j.a.a.b.a.e(extras, "BillingBroadcastManager"));
        }
    }
}
