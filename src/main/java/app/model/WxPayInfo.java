/*
 * Gson model for a payment reply whose snake_case keys, such as return_code and prepay_id, map to
 * camelCase fields. Three status strings report the outcome. The other fields carry the values a
 * client passes on to start payment, plus a redbag id and order number. Every value stays a string
 * exactly as sent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class WxPayInfo {

    /**
     * 返回状态码
     */
    @SerializedName("return_code")
    private String returnCode;

    /**
     * 返回信息
     */
    @SerializedName("return_msg")
    private String returnMsg;

    /**
     * 业务结果
     */
    @SerializedName("result_code")
    private String resultCode;

    @SerializedName("appid")
    private String appId;

    @SerializedName("mch_id")
    private String merchantId;

    /**
     * 随机字符串
     */
    @SerializedName("nonce_str")
    private String nonceStr;

    /**
     * 支付参数签名串
     */
    @SerializedName("sign")
    private String sign;

    @SerializedName("prepay_id")
    private String prepayId;

    @SerializedName("trade_type")
    private String tradeType;

    /**
     * 时间戳
     */
    @SerializedName("timestamp")
    private String timestamp;

    @SerializedName("redbagId")
    private String redbagId;

    /**
     * 红包订单号
     */
    @SerializedName("redbagOrder")
    private String redbagOrder;

    /**
     * "package" is a Java keyword and cannot be a field name, so the key maps to packageInfo.
     */
    @SerializedName("package")
    private String packageInfo;

    public String getAppId() {
        return appId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getRedbagOrder() {
        return redbagOrder;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Kept as the server's string rather than parsed into a number, so it can be passed on
     * unchanged.
     */
    public String getTimestamp() {
        return timestamp;
    }

}
