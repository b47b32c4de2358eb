/*
 * Lets the user buy the single in-app product "buy_me_coffee" through Google Play billing. On a
 * completed purchase it sends a request to verifyUrl, stores a flag in private shared preferences
 * and opens MorePage. onCreate chains three listeners: the connection listener runs once binding
 * reports code 0, queries product details, and hands them to the details listener. The details
 * listener checks the request, builds the buy intent and launches ProxyBillingActivity. Purchase
 * results return through the purchase listener, which also acknowledges purchases not yet
 * acknowledged. Failures are passed along as result objects to the next listener or to client.b
 * rather than thrown.
 */
package nitish.build.com.freemium.Activities;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.common.core.lib.billing.AcknowledgeListener;
import app.common.core.lib.network.ServerRequest;

import com.android.billingclient.api.ProxyBillingActivity;
import com.music.freedownloader.R;

import j.a.a.a.c;
import j.a.a.a.d;
import j.a.a.a.f;
import j.a.a.a.g;
import j.a.a.a.j_2;
import j.a.a.a.k_2;
import j.a.a.a.l_2;
import j.a.a.a.m_2;
import j.a.a.a.n_2;
import j.a.a.a.o_2;
import j.a.a.a.q_2;
import j.a.a.a.r;
import j.a.a.a.s;
import j.a.a.a.t;
import j.a.a.a.u;
import j.a.a.a.v;
import j.a.a.a.w;
import j.a.a.a.x;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class Select_Payment extends AppCompatActivity
{
    /**
     * Holds the same l_2 instance as billingImpl. The nested listeners cast it back to l_2 to
     * reach its fields, so it must be assigned before any callback can run.
     */
    public d billingClient;
    /**
     * These defaults are overwritten in onCreate, and Bundle.getString returns null for a missing
     * key, so an absent extra leaves null here rather than "FAILED".
     */
    public String androidId = "FAILED",mobile = "FAILED";
    /**
     * Built once in onCreate and read later by the purchase listener, so it carries the mobile and
     * android_id values from the launching intent.
     */
    public String verifyUrl;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select__payment);
        Intent intent = getIntent();
        // getExtras() returns null when the intent has no extras, which would throw here, so the
        // launching code must supply both "android_id" and "mobile".
        androidId = intent.getExtras().getString("android_id");
        mobile = intent.getExtras().getString("mobile");

        // The values are concatenated into the query string exactly as received.
        verifyUrl = "https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec?mobile=" + mobile + "&android_id=" + androidId + "&id=YOUR_SHEET_ID";

        // Purchase callback. Only code 0 with a non-null list takes the success path. Codes 1 and
        // 7 get their own toasts, and every other code shows a generic error. All of these
        // branches open MorePage.
        v mPurchaseListener = new v() {
            @Override
            public void a(s result, @Nullable List<u> purchases) {
                // A code of 0 with a null list fails this test and drops to the final else,
                // showing "Error!0 Contact Developer".
                if (result.a == 0 && purchases != null)
                {
                    // Each non-pending purchase repeats the whole success block, so two purchases
                    // send two requests and start MorePage twice.
                    for (u purchase : purchases)
                        // purchase state 4 marks a pending purchase
                        if (purchase.c.optInt("purchaseState", 1) != 4)
                        {
                            ServerRequest.send(verifyUrl);
                            Toast.makeText(getApplicationContext(), "Transaction Success ", Toast.LENGTH_LONG).show();
                            // The boolean is stored under the key named by R.string.sc_thope in
                            // the preferences file named by R.string.server_constants. apply()
                            // writes it asynchronously.
                            getApplicationContext().getSharedPreferences(getResources().getString(R.string.server_constants), MODE_PRIVATE).edit().putBoolean(getResources().getString(R.string.sc_thope), true).apply();
                            startActivity(new Intent(getApplicationContext(), MorePage.class));
                            // optBoolean defaults to true, so a purchase with no "acknowledged"
                            // key counts as acknowledged and is skipped.
                            if (!purchase.c.optBoolean("acknowledged", true))
                            {
                                AcknowledgeListener listener = new AcknowledgeListener( Select_Payment.this );
                                // Reads "token" first and falls back to "purchaseToken" when
                                // "token" is absent.
                                String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                                j.a.a.a.a params = new j.a.a.a.a( null );
                                params.a = null;
                                params.b = purchaseToken;
                                l_2 client = (l_2) billingClient;
                                // The guards run in order. Each failing guard hands a fixed t
                                // result to the AcknowledgeListener and continues with the next
                                // purchase instead of returning.
                                if (!client.e()) {
                                    listener.a(t.m);
                                    continue;
                                }
                                if (TextUtils.isEmpty(params.b)) {
                                    j.a.a.b.a.i("BillingClient", "Please provide a valid purchase token.");
                                    listener.a(t.h);
                                    continue;
                                }
                                // This is the same n flag that later selects buy-intent version 9
                                // and reports pending-purchase support.
                                if (!client.n) {
                                    listener.a(t.b);
                                    continue;
                                }
                                // Submits j_2 with 30000L and k_2. When c returns null, the
                                // listener receives client.d() instead.
                                if (client.c(new j_2(client, params, listener), 30000L, new k_2(client, listener)) == null) {
                                    listener.a(client.d());
                                    continue;
                                }
                            }
                        }
                }
                else if (result.a == 1)
                {
                    // Result code 1 lands here, and MorePage opens just as it does on success.
                    Toast.makeText(getApplicationContext(), "USER CANCELLED!", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getApplicationContext(), MorePage.class));
                }
                else if(result.a == 7)
                {
                    Toast.makeText(getApplicationContext(), "Already Purchased! Contact Developer", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(getApplicationContext(), MorePage.class));
                }
                else
                {
                    // The raw code is appended to the message, so code 3 shows "Error!3 Contact
                    // Developer".
                    Toast.makeText(getApplicationContext(), "Error!" + result.a + " Contact Developer", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(getApplicationContext(), MorePage.class));
                }
            }
        };

        // Built with this activity, two zero ints, true and the purchase listener. billingClient
        // is set right after so the nested callbacks can reach it.
        l_2 billingImpl = new l_2(this, 0, 0, true, mPurchaseListener);
        billingClient = billingImpl;
        // Connection callback. It continues only when the result code is 0, and any other code
        // ends the flow without a message.
        q_2 listener = new q_2() {
            @Override
            public void a(s result)
            {
                if(result.a == 0)
                {
                    // The only id queried. It must match the literal compared against "productId"
                    // in the details listener, or nothing is bought.
                    ArrayList<String> skuList = new ArrayList<String>();
                    skuList.add("buy_me_coffee");
                    x skuDetailsListener = new x()
                    {
                        @Override
                        public void a(s result, @Nullable final List<w> skuDetailsList)
                        {
                            // A non-zero code or a null list does nothing. That is also what
                            // happens when the query below fails and passes null.
                            if (result.a == 0 && skuDetailsList != null)
                                for (final w skuDetails : skuDetailsList)
                                {
                                    // optString returns an empty string for a missing key, so a
                                    // details entry without "productId" is simply skipped by the
                                    // equality check.
                                    final String sku = skuDetails.b.optString("productId");
                                    String price = skuDetails.b.optString("price");
                                    if ("buy_me_coffee".equals(sku))
                                    {
                                        // Each value is logged with "1" appended, under the tag
                                        // BILL_TEST.
                                        Log.i("BILL_TEST", price + "1");
                                        Log.i("BILL_TEST", sku + "1");

                                        // Only a is given real data. With b, c and f null, d false
                                        // and e 0, the update, proration, account, vr, replace and
                                        // developer branches below are never taken from this
                                        // activity.
                                        final r purchaseParams = new r();
                                        purchaseParams.a = skuDetails;
                                        purchaseParams.b = null;
                                        purchaseParams.c = null;
                                        purchaseParams.d = false;
                                        purchaseParams.e = 0;
                                        purchaseParams.f = null;
                                        l_2 client = (l_2) billingClient;
                                        // From here on, each failed check hands a t result to
                                        // client.b and continues with the next details entry.
                                        if (!client.e()) {
                                            client.b(t.m);
                                            continue;
                                        }
                                        w skuDetailsObj = purchaseParams.a;
                                        String skuType = skuDetailsObj == null ? null : skuDetailsObj.b.optString("type");
                                        // optString never returns null, so skuId and skuType can
                                        // be null only if skuDetailsObj is null. It is not null
                                        // here, because it is the skuDetails just assigned.
                                        String skuId = skuDetailsObj == null ? null : skuDetailsObj.b.optString("productId");
                                        boolean hasRewardToken = skuDetailsObj != null && skuDetailsObj.b.has("rewardToken");
                                        if (skuId == null)
                                        {
                                            j.a.a.b.a.i("BillingClient", "Please fix the input params. SKU can't be null.");
                                            client.b(t.j_4);
                                            continue;
                                        }
                                        if (skuType == null) {
                                            j.a.a.b.a.i("BillingClient", "Please fix the input params. SkuType can't be null.");
                                            client.b(t.k);
                                            continue;
                                        }
                                        // A "subs" item needs client.j_4. The item queried here is
                                        // "inapp", so this check passes.
                                        if (skuType.equals("subs") && !client.j_4) {
                                            j.a.a.b.a.i("BillingClient", "Current client doesn't support subscriptions.");
                                            client.b(t.o);
                                            continue;
                                        }
                                        boolean isSubscriptionUpdate = purchaseParams.b != null;
                                        if (isSubscriptionUpdate && !client.k) {
                                            j.a.a.b.a.i("BillingClient", "Current client doesn't support subscriptions update.");
                                            client.b(t.p);
                                            continue;
                                        }
                                        // With the fields set above, the left side is already
                                        // true, so this passes whatever client.l is. A reward
                                        // token without client.l still fails the inner check.
                                        if (!(purchaseParams.d || purchaseParams.c != null || purchaseParams.f != null || purchaseParams.e != 0) || client.l) {
                                            if (!hasRewardToken || client.l) {
                                                j.a.a.b.a.h("BillingClient", "Constructing buy intent for " + skuId + ", item type: " + skuType);
                                                Callable callable;
                                                // client.l selects between m_2, which gets an extras
                                                // Bundle, and n_2 or o_2, which get only the ids.
                                                if(client.l)
                                                {
                                                    boolean pendingPurchasesSupported = client.n;
                                                    boolean enablePendingPurchases = client.p;
                                                    Bundle buyIntentExtraparams = new Bundle();
                                                    buyIntentExtraparams.putString("playBillingLibraryVersion", client.b);
                                                    // Each optional key is added only when its field is
                                                    // set. Here that leaves playBillingLibraryVersion,
                                                    // plus enablePendingPurchases, skuDetailsToken and
                                                    // the reward keys when their conditions hold.
                                                    if (purchaseParams.e != 0) {
                                                        buyIntentExtraparams.putInt("prorationMode", purchaseParams.e);
                                                    }
                                                    if (!TextUtils.isEmpty(purchaseParams.c)) {
                                                        buyIntentExtraparams.putString("accountId", purchaseParams.c);
                                                    }
                                                    if (purchaseParams.d) {
                                                        buyIntentExtraparams.putBoolean("vr", true);
                                                    }
                                                    if (!TextUtils.isEmpty(purchaseParams.b)) {
                                                        buyIntentExtraparams.putStringArrayList("skusToReplace", new ArrayList(Arrays.asList(new String[] {purchaseParams.b})));
                                                    }
                                                    if (!TextUtils.isEmpty(purchaseParams.f)) {
                                                        buyIntentExtraparams.putString("developerId", purchaseParams.f);
                                                    }
                                                    // Both n and p must be true for pending purchases to
                                                    // be requested.
                                                    if (pendingPurchasesSupported && enablePendingPurchases) {
                                                        buyIntentExtraparams.putBoolean("enablePendingPurchases", true);
                                                    }
                                                    if (!skuDetailsObj.b.optString("skuDetailsToken").isEmpty()) {
                                                        buyIntentExtraparams.putString("skuDetailsToken", skuDetailsObj.b.optString("skuDetailsToken"));
                                                    }
                                                    // childDirected and underAgeOfConsent are sent only
                                                    // with a reward token, and only when non-zero.
                                                    if (hasRewardToken)
                                                    {
                                                        buyIntentExtraparams.putString("rewardToken", skuDetailsObj.b.optString("rewardToken"));
                                                        if (client.f != 0) {
                                                            buyIntentExtraparams.putInt("childDirected", client.f);
                                                        }
                                                        if (client.g != 0) {
                                                            buyIntentExtraparams.putInt("underAgeOfConsent", client.g);
                                                        }
                                                    }
                                                    // For example, n true gives 9, and n false with d
                                                    // false gives 6. Since d is always false here, 7 is
                                                    // never chosen.
                                                    int buyIntentApiVersion = client.n ? 9 : (purchaseParams.d ? 7 : 6);
                                                    callable = new m_2(client, buyIntentApiVersion, skuId, skuType, buyIntentExtraparams);
                                                }
                                                else
                                                    if (isSubscriptionUpdate) {
                                                        callable = new n_2(client, purchaseParams, skuId);
                                                    } else {
                                                        callable = new o_2(client, skuId, skuType);
                                                    }
                                                // The future is awaited for at most 5000 ms, which
                                                // blocks the thread running this callback until a
                                                // bundle arrives or the wait ends.
                                                Future<Bundle> resultFuture = client.c(callable, 5000L, null);
                                                try {
                                                    Bundle buyIntentBundle = resultFuture.get(5000L, TimeUnit.MILLISECONDS);
                                                    // g and f read the response code and message from
                                                    // the returned bundle.
                                                    int responseCode = j.a.a.b.a.g(buyIntentBundle, "BillingClient");
                                                    String responseDetails = j.a.a.b.a.f(buyIntentBundle, "BillingClient");
                                                    // A non-zero code is wrapped in a new result via the
                                                    // builder and handed to client.b, and no purchase
                                                    // screen is shown.
                                                    if (responseCode != 0) {
                                                        Log.isLoggable("BillingClient", Log.WARN);
                                                        s.b builder = s.a();
                                                        builder.a = responseCode;
                                                        builder.b = responseDetails;
                                                        client.b(builder.a());
                                                    } else {
                                                        // On code 0, ProxyBillingActivity receives client.r
                                                        // as "result_receiver" together with the
                                                        // PendingIntent stored under "BUY_INTENT".
                                                        Intent intent = new Intent(Select_Payment.this, ProxyBillingActivity.class);
                                                        intent.putExtra("result_receiver", client.r);
                                                        intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                                        startActivity( intent );
                                                    }
                                                } catch (final TimeoutException | CancellationException e) {
                                                    Log.isLoggable("BillingClient", Log.WARN);
                                                    client.b(t.n);

                                                } catch (Exception e) {
                                                    Log.isLoggable("BillingClient", Log.WARN);
                                                    client.b(t.m);
                                                }
                                            } else {
                                                // A reward token when client.l is false ends here.
                                                j.a.a.b.a.i("BillingClient", "Current client doesn't support extra params for buy intent.");
                                                client.b(t.g);
                                            }
                                        } else {
                                            j.a.a.b.a.i("BillingClient", "Current client doesn't support extra params for buy intent.");
                                            client.b(t.g);
                                        }
                                    }
                            }
                        }
                    };
                    // queries the details of the listed in-app products
                    l_2 client = (l_2) billingClient;
                    // Product query. On successful submission it returns early, leaving f or g to
                    // call skuDetailsListener. Otherwise the listener is called directly with a
                    // null list and does nothing.
                    s queryResult;
                    if (!client.e()) {
                        queryResult = t.m;
                    } else if (TextUtils.isEmpty("inapp")) {
                        j.a.a.b.a.i("BillingClient", "Please fix the input params. SKU type can't be empty.");
                        queryResult = t.f;
                    } else {
                        // When c returns null, the fallback result comes from client.d().
                        if (client.c(new f(client, "inapp", skuList, skuDetailsListener), 30000L, new g(client, skuDetailsListener)) != null) {
                            return;
                        }
                        queryResult = client.d();
                    }
                    skuDetailsListener.a(queryResult, null);
                }
            }
        };

        // connects to the Play Store billing service
        s connectionResult;
        // The connection state lives in a_4. The log messages mark 1 as connecting and 3 as
        // closed, and both are refused without rebinding.
        if (billingImpl.e()) {
            j.a.a.b.a.h("BillingClient", "Service connection is valid. No need to re-initialize.");
            connectionResult = t.l;
        } else {
            int connectionState = billingImpl.a_4;
            if (connectionState == 1) {
                j.a.a.b.a.i("BillingClient", "Client is already in the process of connecting to billing service.");
                connectionResult = t.d;
            } else if (connectionState == 3) {
                j.a.a.b.a.i("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                connectionResult = t.m;
            } else {
                // The state is set to 1 before binding. Every path that fails to bind resets it to
                // 0, so a later attempt can connect again.
                billingImpl.a_4 = 1;
                c broadcastManager = billingImpl.d;
                // receiver.b records registration, so the broadcast receiver is registered at most
                // once per client.
                c.b receiver = broadcastManager.b;
                Context context = broadcastManager.a_4;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                if (!receiver.b) {
                    context.registerReceiver(broadcastManager.b, filter);
                    receiver.b = true;
                }
                j.a.a.b.a.h("BillingClient", "Starting in-app billing setup.");
                // The connection listener is wrapped in billingImpl.i, which is passed to
                // bindService, so a successful bind reports later through that object instead of
                // through this method.
                billingImpl.i = billingImpl.new c(listener, null);
                Intent bindIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                bindIntent.setPackage("com.android.vending");
                // Only the first resolved service is used, and only when it belongs to the
                // com.android.vending package and has a name.
                List<ResolveInfo> services = billingImpl.e.getPackageManager().queryIntentServices(bindIntent, 0);
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && name != null) {
                            ComponentName component = new ComponentName(packageName, name);
                            Intent serviceIntent = new Intent(bindIntent);
                            serviceIntent.setComponent(component);
                            serviceIntent.putExtra("playBillingLibraryVersion", billingImpl.b);
                            // A successful bind returns at once. The result then comes later
                            // through billingImpl.i.
                            if (billingImpl.e.bindService(serviceIntent, billingImpl.i, Context.BIND_AUTO_CREATE)) {
                                Log.isLoggable("BillingClient", Log.VERBOSE);
                                return;
                            }
                        }
                        Log.isLoggable("BillingClient", Log.WARN);
                    }
                }
                // The bind failed or no matching service was found, so the state returns to 0 and
                // t.c is reported.
                billingImpl.a_4 = 0;
                Log.isLoggable("BillingClient", Log.VERBOSE);
                connectionResult = t.c;
            }
        }
        // Every path that does not bind reports here at once. The listener proceeds only when the
        // result's code is 0.
        listener.a(connectionResult);
    }

}
