/*
 * Event carrying one category value string, posted when a category is picked.
 */
package app.editor.team.event;

public class RoleEvent {

    public String role;

    public RoleEvent(String role) {
        this.role = role;
    }

    public String getRole() {
        return role;
    }

}
