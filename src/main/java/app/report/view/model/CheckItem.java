/*
 * Mutable choice for a check box group: a display name returned as the key, a value, and a checked
 * flag that starts false.
 */
package app.report.view.model;

import com.brinoza.feature.widget.SmartCheckBoxGroup;

import java.util.UUID;

/**
 * One choice of a check box group in the commission filter drawer.
 */
public class CheckItem implements SmartCheckBoxGroup.CheckItem {
    /**
     * Each instance gets a fresh random id, so two items with the same name and value still have
     * distinct ids.
     */
    public final String id = UUID.randomUUID().toString();
    private String name;
    private String value;
    private boolean check;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
