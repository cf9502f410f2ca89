/*
 * Statistics grid figure that adds a setter for the name field it inherits from LayoutItem.
 */
package app.main.stat.bean;

import app.city.data.LayoutItem;

/**
 * One figure (name and value) of a statistics grid.
 */
public class StatItem extends LayoutItem {
    public void setName(String name) {
        this.name = name;
    }
}
