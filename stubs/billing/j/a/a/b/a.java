/*
 * Stand-in for part of the minified Play billing library that Select_Payment calls; written
 * here from those calls (see README). Logs, and reads the answers of the billing service.
 */
package j.a.a.b;

import android.os.Bundle;
import android.util.Log;

import j.a.a.a.u;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class a {
    /** Logs at info level. */
    public static void h(String tag, String message) {
        Log.i(tag, message);
    }

    /** Logs at warning level. */
    public static void i(String tag, String message) {
        Log.w(tag, message);
    }

    /** The response code of a service answer. */
    public static int g(Bundle answer, String tag) {
        if (answer == null) {
            i(tag, "Unexpected null bundle received!");
            return 6;
        }
        // A RESPONSE_CODE that is not an int gives 0 here, unlike the billing library, which gives
        // 6.
        return answer.getInt("RESPONSE_CODE", 0);
    }

    /** The debug message of a service answer. */
    public static String f(Bundle answer, String tag) {
        return answer == null ? "" : answer.getString("DEBUG_MESSAGE", "");
    }

    /** The purchases in a service answer, or null when it holds none. */
    public static List<u> e(Bundle answer, String tag) {
        ArrayList<String> data = answer == null ? null : answer.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        if (data == null) {
            return null;
        }
        ArrayList<String> signatures = answer.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        List<u> purchases = new ArrayList<>();
        for (int index = 0; index < data.size(); index++) {
            try {
                purchases.add(new u(data.get(index), signatures == null ? null : signatures.get(index)));
            } catch (JSONException ex) {
                i(tag, "Got an exception trying to decode the purchase: " + ex);
            }
        }
        return purchases;
    }
}
