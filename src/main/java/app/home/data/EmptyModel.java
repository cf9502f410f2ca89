/*
 * Declares no fields or methods, so instances carry no data.
 */
package app.home.data;

public class EmptyModel {
}
