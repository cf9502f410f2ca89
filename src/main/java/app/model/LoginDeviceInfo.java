/*
 * Gson target for one login history entry: method, time, region and device model. Each is kept as
 * the server's string with no parsing and is null when its key is missing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class LoginDeviceInfo {

    /**
     *  登录方式
     */
    @SerializedName("loginMethod")
    private String loginMethod;

    /**
     * 登录时间
     */
    @SerializedName("createDate")
    private String createDate;

    /**
     * 登录地点
     */
    @SerializedName("loginRegion")
    private String loginRegion;

    /**
     * 登录设备
     */
    @SerializedName("phoneModel")
    private String phoneModel;


    public String getCreateDate() {
        return createDate;
    }

    public String getLoginRegion() {
        return loginRegion;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getLoginMethod() {
        return loginMethod;
    }

}
