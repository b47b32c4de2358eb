/*
 * Stand-in for part of the minified Play billing library that Select_Payment calls; written
 * here from those calls (see README). The purchases listener: a result, with the purchases it concerns or null.
 */
package j.a.a.a;

import java.util.List;

public interface v {
    void a(s result, List<u> purchases);
}
