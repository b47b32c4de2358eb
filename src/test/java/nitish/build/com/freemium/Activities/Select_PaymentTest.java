/*
 * Drives the Select_Payment screen through the l_2 billing client and a fake store that
 * PlayStore.install sets up. The tests cover the connection, the start of the purchase, the
 * results that reach the client's ResultReceiver r, the verification GET, the sc_thope unlock flag
 * and the outcomes of acknowledging. Service calls run on the client's billing threads and post
 * back to the main looper, so most tests must idle the looper, once or in a loop, before they
 * assert.
 */
package nitish.build.com.freemium.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import app.common.core.lib.network.ServerRequestTest;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.vending.PlayStore;
import com.sun.net.httpserver.HttpServer;

import host.Start;

import j.a.a.a.l_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Select_PaymentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void opensAndConnectsToTheStore() throws Exception {
        PlayStore.install();
        Select_Payment screen = Start.launch("id-1", "555");
        l_2 client = (l_2) screen.billingClient;
        // Setup finishes on a billing thread and is then posted, so keep idling until e() sees
        // state 2 with both the service and the connection set.
        idleUntil(client::e);

        assertTrue(client.e());
        assertTrue(screen.verifyUrl.contains("?mobile=555&android_id=id-1&"));
        // client.i is the ServiceConnection and client.d.b the purchases-updated receiver; both
        // must be registered with the application.
        assertTrue(shadowOf(app).getBoundServiceConnections().contains(client.i));
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(receiver -> receiver.broadcastReceiver == client.d.b
                && receiver.intentFilter.hasAction("com.android.vending.billing.PURCHASES_UPDATED")));
    }

    @Test
    public void withoutStoreBillingIsUnavailable() {
        Select_Payment screen = Start.launch("id-1", "555");
        // No store is installed here, so state a_4 stays 0, nothing is bound and no activity
        // starts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, ((l_2) screen.billingClient).a_4);
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void offersTheItemAndStartsThePurchase() throws Exception {
        PlayStore.install();
        Select_Payment screen = Start.launch("id-1", "555");
        // The purchase starts only after the connection, so wait for the first started activity.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent proxy = shadowOf(app).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), proxy.getComponent().getClassName());
        // The proxy must carry the client's own receiver r so that the outcome reaches the
        // purchases listener.
        assertSame(((l_2) screen.billingClient).r, proxy.getParcelableExtra("result_receiver"));
        PendingIntent buyIntent = proxy.getParcelableExtra("BUY_INTENT");
        assertEquals("buy_me_coffee", shadowOf(buyIntent).getSavedIntent().getStringExtra("sku"));
    }

    @Test
    public void unpaidPurchaseIsCancelled() throws Exception {
        PlayStore.install();
        Start.launch("id-1", "555");
        // Without store.sell the purchase comes back cancelled: a toast, MorePage opened last, and
        // no unlock.
        List<Activity> opened = Start.runApp();

        assertTrue(ShadowToast.showedToast("USER CANCELLED!"));
        assertTrue(opened.get(opened.size() - 1) instanceof MorePage);
        assertFalse(unlocked());
    }

    @Test
    public void soldPurchaseIsVerifiedThankedUnlockedAndAcknowledged() throws Exception {
        PlayStore store = PlayStore.install();
        store.sell();
        List<String> requests = new CopyOnWriteArrayList<>();
        HttpServer server = ServerRequestTest.serve(requests);
        try {
            Select_Payment screen = Start.launch("id-1", "555");
            // Keeps the query after the first '?' but sends it to the local server, so the
            // verification GET can be recorded.
            screen.verifyUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/exec?" + screen.verifyUrl.split("\\?")[1];
            List<Activity> opened = Start.runApp();

            assertTrue(ShadowToast.showedToast("Transaction Success "));
            assertTrue(unlocked());
            assertTrue(opened.get(opened.size() - 1) instanceof MorePage);
            assertTrue(requests.get(0).startsWith("GET /exec?mobile=555&android_id=id-1&"));
            assertTrue(store.isAcknowledged("buy_me_coffee"));

            // A second launch after the sale must refuse a new purchase and open MorePage first.
            Start.launch("id-1", "555");
            opened = Start.runApp();
            assertEquals("Already Purchased! Contact Developer", ShadowToast.getTextOfLatestToast());
            assertTrue(opened.get(0) instanceof MorePage);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void otherCodesShowAnErrorAndPendingPurchasesDoNothing() throws Exception {
        l_2 client = (l_2) Start.launch("id-1", "555").billingClient;
        // Code 6 with no data must show the generic error toast with its code.
        client.r.send(6, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error!6 Contact Developer", ShadowToast.getTextOfLatestToast());
        // Takes the MorePage that the error opened, so that the check further down sees only new
        // activities.
        shadowOf(app).getNextStartedActivity();

        client.r.send(0, purchases("{\"purchaseToken\":\"t1\",\"purchaseState\":4,\"acknowledged\":false}"));
        shadowOf(Looper.getMainLooper()).idle();
        // Still only the earlier error toast: this purchase state adds no toast and opens nothing.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void failedAcknowledgementsReachTheListener() throws Exception {
        Select_Payment screen = Start.launch("id-1", "555");
        screen.verifyUrl = "http://127.0.0.1:9/";
        l_2 client = (l_2) screen.billingClient;
        // No store is installed, so the acknowledgement fails with -1, the code of t.m.
        client.r.send(0, purchases("{\"purchaseToken\":\"t1\",\"purchaseState\":0,\"acknowledged\":false}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Acknowledge failed! -1 Contact Developer", ShadowToast.getTextOfLatestToast());

        PlayStore.install();
        screen = Start.launch("id-1", "555");
        screen.verifyUrl = "http://127.0.0.1:9/";
        client = (l_2) screen.billingClient;
        idleUntil(client::e);
        // A purchase without purchaseToken fails with 5, the code that t.h uses for an invalid
        // token.
        client.r.send(0, purchases("{\"purchaseState\":0,\"acknowledged\":false}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Acknowledge failed! 5 Contact Developer", ShadowToast.getTextOfLatestToast());

        client.r.send(0, purchases("{\"purchaseToken\":\"not-sold\",\"purchaseState\":0,\"acknowledged\":false}"));
        // The fake store answers on a billing thread for a token it did not sell, so wait for the
        // toast rather than idling once.
        idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("Acknowledge failed! 8"));
        assertEquals("Acknowledge failed! 8 Contact Developer", ShadowToast.getTextOfLatestToast());

        // With n false the client treats API 9 as unsupported, which gives -2, the code of t.b.
        client.n = false;
        client.r.send(0, purchases("{\"purchaseToken\":\"t1\",\"purchaseState\":0,\"acknowledged\":false}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Acknowledge failed! -2 Contact Developer", ShadowToast.getTextOfLatestToast());
    }

    private boolean unlocked() {
        return app.getSharedPreferences("server_constants", Context.MODE_PRIVATE).getBoolean("sc_thope", false);
    }

    /**
     * Builds the answer that the result receiver parses: one purchase JSON under
     * INAPP_PURCHASE_DATA_LIST and no signatures.
     */
    private static Bundle purchases(String json) {
        Bundle answer = new Bundle();
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(Collections.singletonList(json)));
        return answer;
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds with a 5 ms sleep each; on timeout it returns quietly and leaves the
        // failure to the assertion that follows.
        for (int tries = 0; tries < 1000 && !done.getAsBoolean(); tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
