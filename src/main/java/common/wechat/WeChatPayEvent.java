/*
 * Immutable holder of the error code a WeChat payment ends with, read through getErrCode.
 */
package common.wechat;

/**
 * Result of a WeChat payment; error code 0 means the payment went through.
 */
public class WeChatPayEvent {

    private final int errCode;

    public WeChatPayEvent(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
