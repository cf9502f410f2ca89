/*
 * Event carrying the search box text, posted when the search action fires.
 */
package app.editor.team.event;

public class SearchEvent {

    public String text;

    public SearchEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

}
