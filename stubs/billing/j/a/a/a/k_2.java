/*
 * Stand-in for part of the minified Play billing library that Select_Payment calls; written
 * here from those calls (see README). Answers the acknowledge listener when the call timed out.
 */
package j.a.a.a;

public final class k_2 implements Runnable {
    private final q_2 a;

    public k_2(l_2 client, q_2 listener) {
        a = listener;
    }

    @Override
    public void run() {
        a.a(t.n);
    }
}
