/*
 * Stand-in for part of the minified Play billing library that Select_Payment calls; written
 * here from those calls (see README). The billing client: it binds to the store's billing service (the
 * screen does the binding), runs the service calls off the main thread and answers the listeners
 * on it.
 */
package j.a.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import com.android.vending.billing.IInAppBillingService;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class l_2 extends d {
    /** Connection state: 0 none, 1 connecting, 2 connected, 3 closed. */
    public int a_4;
    /** Library version, sent to the service as playBillingLibraryVersion. */
    public final String b = "1.0";
    public final j.a.a.a.c d;
    public final Context e;
    /** Child-directed and under-age-of-consent settings. */
    public final int f, g;
    public c i;
    /** What the service supports: subscriptions, their update, extra params, API 9. */
    public boolean j_4, k, l, n;
    /** Pending purchases enabled. */
    public final boolean p;
    /** Gets the outcome of a purchase from ProxyBillingActivity. */
    public final ResultReceiver r;
    /** The billing service, once connected. */
    IInAppBillingService h;
    final Handler q = new Handler(Looper.getMainLooper());
    private final v o;
    private final ExecutorService m = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "billing");
        thread.setDaemon(true);
        return thread;
    });

    public l_2(Context context, int childDirected, int underAgeOfConsent, boolean enablePendingPurchases, v listener) {
        e = context.getApplicationContext();
        f = childDirected;
        g = underAgeOfConsent;
        p = enablePendingPurchases;
        o = listener;
        d = new j.a.a.a.c(e, listener);
        r = new ResultReceiver(q) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                o.a(t.result(resultCode, j.a.a.b.a.f(data, "BillingClient")), j.a.a.b.a.e(data, "BillingClient"));
            }
        };
    }

    /** Whether the client is connected to the billing service. */
    public boolean e() {
        return a_4 == 2 && h != null && i != null;
    }

    /**
     * Runs the call off the main thread; when it isn't done in time, cancels it and runs onTimeout
     * on the main thread. Null when the call can't be scheduled.
     */
    public <T> Future<T> c(Callable<T> callable, long timeout, Runnable onTimeout) {
        Future<T> future;
        try {
            future = m.submit(callable);
        } catch (RuntimeException ex) {
            j.a.a.b.a.i("BillingClient", "Async task throws exception " + ex);
            return null;
        }
        q.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                j.a.a.b.a.i("BillingClient", "Async task is taking too long, cancel it!");
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, (long) (timeout * 0.95));
        return future;
    }

    /** The result for a call that could not be scheduled. */
    public s d() {
        return a_4 == 0 || a_4 == 3 ? t.m : t.result(6, "Unable to run the call.");
    }

    /** Hands a result with no purchases to the purchases listener on the main thread. */
    public void b(s result) {
        q.post(() -> o.a(result, null));
    }

    /** The connection to the billing service; it answers the setup listener. */
    public final class c implements ServiceConnection {
        private final q_2 a;

        public c(q_2 listener, Object unused) {
            a = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            j.a.a.b.a.h("BillingClient", "Billing service connected.");
            l_2.this.c(() -> {
                s result;
                try {
                    h = (IInAppBillingService) binder.queryLocalInterface(IInAppBillingService.DESCRIPTOR);
                    String packageName = e.getPackageName();
                    int code = h.isBillingSupported(3, packageName, "inapp");
                    j_4 = h.isBillingSupported(3, packageName, "subs") == 0;
                    k = h.isBillingSupported(5, packageName, "subs") == 0;
                    l = h.isBillingSupported(6, packageName, "inapp") == 0;
                    n = h.isBillingSupported(9, packageName, "inapp") == 0;
                    a_4 = code == 0 ? 2 : 0;
                    result = code == 0 ? t.l : t.result(code, "Billing is not supported.");
                } catch (Exception ex) {
                    j.a.a.b.a.i("BillingClient", "Exception while checking if billing is supported; try to reconnect " + ex);
                    a_4 = 0;
                    h = null;
                    result = t.m;
                }
                s answered = result;
                q.post(() -> a.a(answered));
                return null;
            }, 30000L, () -> {
                a_4 = 0;
                h = null;
                a.a(t.n);
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            j.a.a.b.a.i("BillingClient", "Billing service disconnected.");
            h = null;
            a_4 = 0;
        }
    }
}
