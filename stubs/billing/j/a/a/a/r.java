/*
 * Stand-in for part of the minified Play billing library that Select_Payment calls; written
 * here from those calls (see README). The purchase flow params: item details, the sku to replace, account id, vr flag,
 * proration mode and developer id.
 */
package j.a.a.a;

public final class r {
    public w a;
    public String b;
    public String c;
    public boolean d;
    public int e;
    public String f;
}
