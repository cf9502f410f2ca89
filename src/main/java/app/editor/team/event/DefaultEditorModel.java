/*
 * Empty implementation of EditorModel, with no members.
 */
package app.editor.team.event;

public class DefaultEditorModel implements EditorModel {

}
