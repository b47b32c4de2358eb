/*
 * Stand-in for part of the minified Play billing library that Select_Payment calls; written
 * here from those calls (see README). Asks the service for the details of a list of items of a type and hands
 * them to the listener on the main thread.
 */
package j.a.a.a;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class f implements Callable<Void> {
    private final l_2 a;
    private final String b;
    private final List<String> c;
    private final x d;

    public f(l_2 client, String skuType, List<String> skus, x listener) {
        a = client;
        b = skuType;
        c = skus;
        d = listener;
    }

    @Override
    public Void call() {
        s result;
        List<w> details = null;
        try {
            Bundle query = new Bundle();
            query.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(c));
            Bundle answer = a.h.getSkuDetails(3, a.e.getPackageName(), b, query);
            result = t.result(answer, "BillingClient");
            if (result.a == 0) {
                details = new ArrayList<>();
                for (String json : answer.getStringArrayList("DETAILS_LIST")) {
                    details.add(new w(json));
                }
            }
        } catch (Exception ex) {
            j.a.a.b.a.i("BillingClient", "querySkuDetailsAsync got an exception: " + ex);
            result = t.m;
        }
        s answered = result;
        List<w> answeredDetails = details;
        a.q.post(() -> d.a(answered, answeredDetails));
        return null;
    }
}
