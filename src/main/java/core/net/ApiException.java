/*
 * Unchecked exception that keeps the envelope's messageCode next to the server's message, so a
 * caller can tell failures apart by code.
 */
package core.net;

/**
 * A response whose envelope did not report success; the message is the server's.
 */
public class ApiException extends RuntimeException {

    private final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
