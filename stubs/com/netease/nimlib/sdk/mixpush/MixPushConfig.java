// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk), because no registry serves it.
// No IM service: calls do nothing and return empty values.
package com.netease.nimlib.sdk.mixpush;

public class MixPushConfig {
    public String xmAppId;
    public String xmAppKey;
    public String xmCertificateName;
    public String hwAppId;
    public String hwCertificateName;
    public String vivoCertificateName;
    public String oppoAppId;
    public String oppoAppKey;
    public String oppoAppSercet;
    public String oppoCertificateName;
    public String mzAppId;
    public String mzAppKey;
    public String mzCertificateName;
}
