/*
 * Marker interface that declares no methods.
 */
package app.feature.common;

public interface Tagged {

}
