/*
 * Holds a role and a text with getters only; nothing here assigns them, so a new instance returns
 * null from both.
 */
package app.agency.client.main.feature.project.event;

/**
 * The team members were assigned; team lists reload.
 */
public class ProjectSelectedEvent {
    private String role;
    private String text;

    public String getRole() {
        return role;
    }

    public String getText() {
        return text;
    }
}
