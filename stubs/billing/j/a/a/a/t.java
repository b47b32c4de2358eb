/*
 * Stand-in for part of the minified Play billing library that Select_Payment calls; written
 * here from those calls (see README). The results that the client hands on, by the public Play billing response codes.
 */
package j.a.a.a;

public final class t {
    public static final s b = result(-2, "Client does not support the acknowledge call.");
    public static final s c = result(3, "Billing service unavailable on device.");
    public static final s d = result(5, "Client is already in the process of connecting to billing service.");
    public static final s f = result(5, "SKU type can't be empty.");
    public static final s g = result(-2, "Client does not support extra params for buy intent.");
    public static final s h = result(5, "Invalid purchase token.");
    public static final s j_4 = result(5, "SKU can't be null.");
    public static final s k = result(5, "SKU type can't be null.");
    public static final s l = result(0, "");
    public static final s m = result(-1, "Service connection is disconnected.");
    public static final s n = result(-3, "Timeout communicating with service.");
    public static final s o = result(-2, "Client does not support subscriptions.");
    public static final s p = result(-2, "Client does not support subscriptions update.");

    /** The result that a service answer holds. */
    static s result(android.os.Bundle answer, String tag) {
        return result(j.a.a.b.a.g(answer, tag), j.a.a.b.a.f(answer, tag));
    }

    static s result(int code, String message) {
        s.b builder = s.a();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }
}
