/*
 * Stand-in for part of the minified Play billing library that Select_Payment calls; written
 * here from those calls (see README). The item details listener: a result, with the details or null.
 */
package j.a.a.a;

import java.util.List;

public interface x {
    void a(s result, List<w> details);
}
