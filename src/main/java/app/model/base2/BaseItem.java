/*
 * Declares an empty marker interface, implemented by DefaultItem.
 */
package app.model.base2;

public interface BaseItem {

}
