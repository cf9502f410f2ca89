/*
 * Marker interface declaring no methods; DefaultEditorTag implements it.
 */
package app.editor.core;

public interface EditorTag {

}
