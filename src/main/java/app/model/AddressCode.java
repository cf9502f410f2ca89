/*
 * Holds an address and a code image string read from JSON; each stays null when its key is absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * 地址与码图
 */
public class AddressCode {
    @SerializedName("address")
    private String address;
    @SerializedName("codeImg")
    private String codeImg;

    public String getAddress() {
        return address;
    }

    public String getCodeImg() {
        return codeImg;
    }
}
