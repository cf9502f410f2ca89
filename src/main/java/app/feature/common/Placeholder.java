/*
 * Empty class that declares no fields or methods.
 */
package app.feature.common;

public class Placeholder {

}
