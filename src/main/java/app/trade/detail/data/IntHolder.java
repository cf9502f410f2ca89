package app.trade.detail.data;

public class IntHolder {

    public int value;

    // 默认构造器
    public IntHolder() {

    }

    // 带参构造器
    public IntHolder(int value) {
        this.value = value;
    }

    /**
     * Get method for the value of this object.
     *
     * @return Returns the value.
     */

    public int getValue() {
        return value;
    }
}
