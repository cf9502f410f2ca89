/*
 * Declares an empty public class with no fields or methods.
 */
package app.order.submit.data;

public class PlaceholderModel {
}
