/*
 * Stand-in for part of the minified Play billing library that Select_Payment calls; written
 * here from those calls (see README). Answers the item details listener when the query timed out.
 */
package j.a.a.a;

public final class g implements Runnable {
    private final x a;

    public g(l_2 client, x listener) {
        a = listener;
    }

    @Override
    public void run() {
        a.a(t.n, null);
    }
}
