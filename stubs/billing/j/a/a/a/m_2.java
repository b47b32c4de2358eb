/*
 * Stand-in for part of the minified Play billing library that Select_Payment calls; written
 * here from those calls (see README). Gets a buy intent with extra params from the service.
 */
package j.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class m_2 implements Callable<Bundle> {
    private final l_2 a;
    private final int b;
    private final String c;
    private final String d;
    private final Bundle e;

    public m_2(l_2 client, int apiVersion, String sku, String skuType, Bundle extraParams) {
        a = client;
        b = apiVersion;
        c = sku;
        d = skuType;
        e = extraParams;
    }

    @Override
    public Bundle call() throws Exception {
        return a.h.getBuyIntent(b, a.e.getPackageName(), c, d, e);
    }
}
