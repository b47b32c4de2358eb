/*
 * Stand-in for part of the minified Play billing library that Select_Payment calls; written
 * here from those calls (see README). The acknowledge params: developer payload and purchase token.
 */
package j.a.a.a;

public final class a {
    public String a;
    public String b;

    public a(String developerPayload) {
        a = developerPayload;
    }
}
