/*
 * Response envelope mapped by Gson: the three JSON keys fill the private fields by reflection, and
 * the getters only read them. A key missing from the JSON leaves its field null.
 */
package common.http;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every server response: {"messageCode":"1","message":"...","data":...}; messageCode
 * "1" means success (see core.net.ResponseMapper).
 */
public class BaseResponse<T> {

    @SerializedName("messageCode")
    private String messageCode;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private T data;

    public String getMessageCode() {
        return messageCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
