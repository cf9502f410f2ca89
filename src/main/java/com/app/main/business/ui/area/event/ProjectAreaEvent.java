/*
 * An immutable carrier posted on the EventBus; the "All" row gives an empty nation.
 */
package com.app.main.business.ui.area.event;

/**
 * Area (nation) chosen in the project list's area panel.
 */
public class ProjectAreaEvent {
    private final String nation;

    public ProjectAreaEvent(String nation) {
        this.nation = nation;
    }

    public String getNation() {
        return nation;
    }
}
