/*
 * Holds one int code that is fixed when the object is built; subscribers can only read it through
 * getCode.
 */
package app.state.event;

/**
 * The state of a customer progress changed; carries the new state code.
 */
public class StateChangeEvent {
    private final int code;

    public StateChangeEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
