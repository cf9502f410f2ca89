/*
 * Declares an empty interface with no methods for types to implement.
 */
package app.home.marker;

public interface Marker {
}
