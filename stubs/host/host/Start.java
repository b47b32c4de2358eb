/*
 * The start (see README). Robolectric is the app's host here; this does the host's part and no
 * more: it installs the Play Store stand-in, launches Select_Payment with the android_id and
 * mobile of the command line, lets the app run, opens what the app starts the way the system
 * would, and prints each toast, each screen opened and the app's log lines.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.android.vending.PlayStore;

import java.util.ArrayList;
import java.util.List;

import nitish.build.com.freemium.Activities.Select_Payment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        if (args.length != 2) {
            System.err.println("usage: ANDROID_ID MOBILE");
            System.exit(2);
        }
        System.setProperty("start.android_id", args[0]);
        System.setProperty("start.mobile", args[1]);
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        PlayStore.install();
        launch(System.getProperty("start.android_id"), System.getProperty("start.mobile"));
        runApp();
    }

    /** Launches the payment screen as the launcher would, with the extras it reads. */
    public static Select_Payment launch(String androidId, String mobile) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Select_Payment.class)
                .putExtra("android_id", androidId)
                .putExtra("mobile", mobile);
        System.out.println("Screen opened: Select_Payment");
        return Robolectric.buildActivity(Select_Payment.class, intent).setup().get();
    }

    /** Lets the app run until it is quiet for a second; gives the screens it opened. */
    public static List<Activity> runApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Activity> opened = new ArrayList<>();
        int toasts = ShadowToast.shownToastCount();
        int logs = 0;
        long quietSince = System.currentTimeMillis();
        // The run ends after a second with no queued work, toast or started screen; a real device
        // keeps the app alive.
        while (System.currentTimeMillis() - quietSince < 1000) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            for (List<ShadowLog.LogItem> items = ShadowLog.getLogs(); logs < items.size(); logs++) {
                if (items.get(logs).type >= Log.INFO) {
                    System.out.println("Log " + items.get(logs).tag + ": " + items.get(logs).msg);
                }
            }
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
                busy = true;
            }
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                open(started, opened);
                busy = true;
            }
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else {
                Thread.sleep(10);
            }
        }
        return opened;
    }

    /** Opens a screen; when it starts another through a PendingIntent, opens that and hands its result back. */
    private static Activity open(Intent intent, List<Activity> opened) throws Exception {
        System.out.println("Screen opened: " + intent.getComponent().getShortClassName());
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        opened.add(activity);
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        Intent started = request == null ? null : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started != null) {
            ShadowActivity screen = shadowOf(open(started, opened));
            // The system delivers this result itself when the screen finishes; here it is handed
            // back by hand, once.
            shadowOf(activity).callOnActivityResult(request.requestCode, screen.getResultCode(), screen.getResultIntent());
        }
        return activity;
    }
}
