package com.realty.sdk.wechat;

/**
 * Same as {@link common.util.PayLauncher}.
 */
public class PayLauncher extends common.util.PayLauncher {
}
