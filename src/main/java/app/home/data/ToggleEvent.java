/*
 * Posted on shake; enabled holds the new hide-gains flag.
 */
package app.home.data;

public class ToggleEvent {
    public boolean enabled;

    public ToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
