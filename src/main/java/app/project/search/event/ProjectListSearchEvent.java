/*
 * Immutable carrier of one search keyword, set once in the constructor and read back unchanged.
 */
package app.project.search.event;

/**
 * Search keyword for the project selection list.
 */
public class ProjectListSearchEvent {
    private final String keyword;

    public ProjectListSearchEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
