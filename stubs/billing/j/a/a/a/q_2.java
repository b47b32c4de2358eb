/*
 * Stand-in for part of the minified Play billing library that Select_Payment calls; written
 * here from those calls (see README). The listener that gets a result alone: the end of the setup, or of an acknowledgement.
 */
package j.a.a.a;

public interface q_2 {
    void a(s result);
}
