/*
 * Declares an empty class with no fields, methods or behavior.
 */
package g.i.a.b.q.stats.api;

public class ApiPlaceholder {
}
