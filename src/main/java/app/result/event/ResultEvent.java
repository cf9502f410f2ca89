/*
 * Immutable message carrying one integer result code, fixed at construction.
 */
package app.result.event;

/**
 * A customer progress step finished with a result code.
 */
public class ResultEvent {
    private final int code;

    public ResultEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
