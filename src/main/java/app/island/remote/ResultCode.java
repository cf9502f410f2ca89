/*
 * Wraps a single int code, readable through the public field or through getCode.
 */
package app.island.remote;

public class ResultCode {
    public int code;

    public ResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
