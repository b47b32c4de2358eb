/*
 * Stand-in for part of the minified Play billing library that Select_Payment calls; written
 * here from those calls (see README). Gets a buy intent that replaces a subscription from the service.
 */
package j.a.a.a;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

public final class n_2 implements Callable<Bundle> {
    private final l_2 a;
    private final r b;
    private final String c;

    public n_2(l_2 client, r params, String sku) {
        a = client;
        b = params;
        c = sku;
    }

    @Override
    public Bundle call() throws Exception {
        Bundle extras = new Bundle();
        extras.putStringArrayList("skusToReplace", new ArrayList<>(Collections.singletonList(b.b)));
        return a.h.getBuyIntent(5, a.e.getPackageName(), c, "subs", extras);
    }
}
