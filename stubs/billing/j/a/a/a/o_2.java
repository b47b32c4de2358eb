/*
 * Stand-in for part of the minified Play billing library that Select_Payment calls; written
 * here from those calls (see README). Gets a plain buy intent from the service.
 */
package j.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class o_2 implements Callable<Bundle> {
    private final l_2 a;
    private final String b;
    private final String c;

    public o_2(l_2 client, String sku, String skuType) {
        a = client;
        b = sku;
        c = skuType;
    }

    @Override
    public Bundle call() throws Exception {
        return a.h.getBuyIntent(3, a.e.getPackageName(), b, c, null);
    }
}
