/*
 * Stand-in for part of the minified Play billing library that Select_Payment calls; written
 * here from those calls (see README). A billing result: the response code and its debug message.
 */
package j.a.a.a;

public final class s {
    public int a;
    public String b;

    /** Gives a builder for a result. */
    public static b a() {
        return new b();
    }

    public static final class b {
        public int a;
        public String b;

        public s a() {
            s result = new s();
            result.a = a;
            result.b = b;
            return result;
        }
    }
}
