/*
 * Fits one JSON option to the CheckItem interfaces of both checkbox widgets. value and label come
 * from JSON, checked holds the selection, and id is generated for each instance.
 */
package app.model;

import com.brinoza.feature.widget.SmartCheckBoxGroup;
import com.brinoza.feature.widget.SmartCheckBoxLinear;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class SmartOption implements SmartCheckBoxGroup.CheckItem, SmartCheckBoxLinear.CheckItem {

    /**
     * Gson accepts "id" or "value" on input and writes "id" on output.
     */
    @SerializedName(value = "id", alternate = {"value"})
    private String value;

    /**
     * Gson accepts "lable" or "name" on input and writes "lable" on output.
     */
    @SerializedName(value = "lable", alternate = {"name"})
    private String label;

    public boolean checked;

    /**
     * Gson neither reads nor writes this field because it is transient. Gson builds objects
     * through the implicit no-argument constructor, so each object, parsed or not, gets a fresh
     * random id, and two copies of the same option have different ids.
     */
    public final transient String id = UUID.randomUUID().toString();

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getKey() {
        return label;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public boolean isCheck() {
        return checked;
    }

    @Override
    public void setCheck(boolean check) {
        checked = check;
    }
}
