/*
 * Stand-in for part of the minified Play billing library that Select_Payment calls; written
 * here from those calls (see README). Acknowledges a purchase token with the service and answers the listener
 * on the main thread.
 */
package j.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class j_2 implements Callable<Void> {
    private final l_2 a;
    private final a b;
    private final q_2 c;

    public j_2(l_2 client, a params, q_2 listener) {
        a = client;
        b = params;
        c = listener;
    }

    @Override
    public Void call() {
        s result;
        try {
            Bundle extras = new Bundle();
            extras.putString("developerPayload", b.a);
            Bundle answer = a.h.acknowledgePurchase(9, a.e.getPackageName(), b.b, extras);
            result = t.result(answer, "BillingClient");
        } catch (Exception ex) {
            j.a.a.b.a.i("BillingClient", "Error acknowledge purchase; " + ex);
            result = t.m;
        }
        s answered = result;
        a.q.post(() -> c.a(answered));
        return null;
    }
}
