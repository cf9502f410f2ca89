/*
 * An immutable carrier posted on the EventBus; apartment holds a dictionary value, or an empty
 * string for "All".
 */
package com.app.main.business.ui.housetype.event;

/**
 * House type chosen in the project list's house type panel.
 */
public class HouseTypeEvent {
    private final String apartment;

    public HouseTypeEvent(String apartment) {
        this.apartment = apartment;
    }

    public String getApartment() {
        return apartment;
    }
}
