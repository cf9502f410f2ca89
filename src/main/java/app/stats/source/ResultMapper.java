/*
 * Declares a class with no fields or methods.
 */
package app.stats.source;

public class ResultMapper {
}
