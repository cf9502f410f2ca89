/*
 * A class with no fields or methods, so it carries no data.
 */
package app.island.remote;

public class EmptyResult {
}
