/*
 * Stand-in for the Play Store (see README), installed into Robolectric: the billing service that
 * the app binds to, and the store's purchase screen. It sells one item, buy_me_coffee. Its user
 * backs out of the purchase screen unpaid; only a test's own call to sell() makes it sell.
 */
package com.android.vending;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.RuntimeEnvironment;

public final class PlayStore extends Binder implements IInAppBillingService {
    private static final String ITEM = "buy_me_coffee";
    private static PlayStore current;

    /** The purchase token of each item sold. */
    private final Map<String, String> sold = new ConcurrentHashMap<>();
    private final Set<String> acknowledged = ConcurrentHashMap.newKeySet();
    private volatile boolean selling;

    private PlayStore() {
        attachInterface(this, DESCRIPTOR);
    }

    /** Installs a new store: the bind intent resolves to its service, and bindService hands its binder. */
    public static PlayStore install() {
        current = new PlayStore();
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = "com.android.vending";
        service.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, service);
        ComponentName component = new ComponentName(service.serviceInfo.packageName, service.serviceInfo.name);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(bind).setComponent(component), component, current);
        return current;
    }

    /** For tests only: the user pays on the purchase screen. */
    public void sell() {
        selling = true;
    }

    public boolean isAcknowledged(String sku) {
        return sold.containsKey(sku) && acknowledged.contains(sold.get(sku));
    }

    @Override
    public Binder asBinder() {
        return this;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && apiVersion <= 9 && ("inapp".equals(type) || "subs".equals(type)) ? 0 : 3;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle query) {
        ArrayList<String> details = new ArrayList<>();
        if ("inapp".equals(type) && query.getStringArrayList("ITEM_ID_LIST").contains(ITEM)) {
            // The price and title are fixed, and these details lack fields the Play Store gives,
            // such as price_amount_micros.
            details.add("{\"productId\":\"" + ITEM + "\",\"type\":\"inapp\",\"price\":\"$1.00\",\"title\":\"Buy me a coffee\"}");
        }
        Bundle answer = answer(0);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, Bundle extraParams) {
        if (!ITEM.equals(sku) || !"inapp".equals(type)) {
            return answer(4);
        }
        if (sold.containsKey(sku)) {
            return answer(7);
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent screen = new Intent(app, PurchaseScreen.class).putExtra("sku", sku);
        Bundle answer = answer(0);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(app, 0, screen, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    @Override
    public Bundle acknowledgePurchase(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) {
        if (!sold.containsValue(purchaseToken)) {
            return answer(8);
        }
        acknowledged.add(purchaseToken);
        return answer(0);
    }

    private static Bundle answer(int responseCode) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", responseCode);
        return answer;
    }

    /** The store's purchase screen: it finishes with the outcome in its result. */
    public static final class PurchaseScreen extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String sku = getIntent().getStringExtra("sku");
            Intent outcome = new Intent();
            if (current.sold.containsKey(sku)) {
                outcome.putExtra("RESPONSE_CODE", 7);
                setResult(RESULT_CANCELED, outcome);
            } else if (current.selling) {
                String token = UUID.randomUUID().toString();
                current.sold.put(sku, token);
                // This purchase data holds only four fields; the Play Store's also holds the order
                // id, package name and purchase time.
                String purchase = "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":0,\"acknowledged\":false}";
                outcome.putExtra("RESPONSE_CODE", 0)
                        .putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(Collections.singletonList(purchase)))
                        .putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Collections.singletonList("")));
                Log.i("PlayStore", "The user paid for " + sku);
                setResult(RESULT_OK, outcome);
            } else {
                outcome.putExtra("RESPONSE_CODE", 1);
                Log.i("PlayStore", "The user backed out of the purchase screen for " + sku + ": unpaid");
                setResult(RESULT_CANCELED, outcome);
            }
            finish();
        }
    }
}
