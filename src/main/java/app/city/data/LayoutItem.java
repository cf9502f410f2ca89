package app.city.data;

import com.brinoza.business.city.widget.AutoDataLayout;

public class LayoutItem implements AutoDataLayout.DataItem {
    public String name;
    public String value;

    public LayoutItem() {
    }

    @Override
    public String getValue() {
        return value;
    }

    /**
     * Despite its name, setCode stores into name, which getName returns.
     */
    public void setCode(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Same as {@link #setCode(String)}: the title is the name shown above the value.
     */
    public void setTitle(String title) {
        this.name = title;
    }

    @Override
    public String getName() {
        return name;
    }
}
