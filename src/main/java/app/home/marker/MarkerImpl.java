/*
 * Implements Marker with an empty class that adds no state or behavior.
 */
package app.home.marker;

public class MarkerImpl implements Marker {
}
