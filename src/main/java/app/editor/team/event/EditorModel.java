/*
 * Marker interface for the list screen's model, declaring no methods.
 */
package app.editor.team.event;

public interface EditorModel {

}
