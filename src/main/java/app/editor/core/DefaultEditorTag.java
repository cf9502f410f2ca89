/*
 * Empty implementation of the marker interface EditorTag, with no members.
 */
package app.editor.core;

public class DefaultEditorTag implements EditorTag {

}
