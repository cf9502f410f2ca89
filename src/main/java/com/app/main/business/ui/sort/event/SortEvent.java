/*
 * An immutable carrier posted on the EventBus, holding a matching pair of entries from
 * projects_sort_values and projects_sort_names.
 */
package com.app.main.business.ui.sort.event;

/**
 * Sorting chosen in the project list's sort panel: its value and its label.
 */
public class SortEvent {
    private final String sortValue;
    private final String sortName;

    public SortEvent(String sortValue, String sortName) {
        this.sortValue = sortValue;
        this.sortName = sortName;
    }

    public String getSortValue() {
        return sortValue;
    }

    public String getSortName() {
        return sortName;
    }
}
