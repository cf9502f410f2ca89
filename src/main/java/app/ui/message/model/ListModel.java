/*
 * Empty data model contract handed to the message screen's presenter.
 */
package app.ui.message.model;

public interface ListModel {
}
