/*
 * Empty implementation of ListModel, created by the message tab fragment.
 */
package app.ui.message.model;

public class ListModelImpl implements ListModel {
}
