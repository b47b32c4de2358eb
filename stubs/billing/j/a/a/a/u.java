/*
 * Stand-in for part of the minified Play billing library that Select_Payment calls; written
 * here from those calls (see README). A purchase: its JSON as the store sent it, the signature, and the parsed JSON.
 */
package j.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public final class u {
    public final String a;
    public final String b;
    public final JSONObject c;

    public u(String json, String signature) throws JSONException {
        a = json;
        b = signature;
        c = new JSONObject(json);
    }
}
