// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk), because no registry serves it.
// No IM service: calls do nothing and return empty values.
package com.netease.nimlib.sdk.uinfo;

/** Supplies user profiles to the SDK; no member is used here. */
public interface UserInfoProvider {
}
