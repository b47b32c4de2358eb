/*
 * Stand-in for part of the minified Play billing library that Select_Payment calls; written
 * here from those calls (see README). The details of an item: its JSON as the store sent it, and the parsed JSON.
 */
package j.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public final class w {
    public final String a;
    public final JSONObject b;

    public w(String json) throws JSONException {
        a = json;
        b = new JSONObject(json);
    }
}
