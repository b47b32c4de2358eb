/*
 * Stand-in for part of the minified Play billing library that Select_Payment calls; written
 * here from those calls (see README). The billing client type that the screen holds; l_2 is the one that works.
 */
package j.a.a.a;

public abstract class d {
}
