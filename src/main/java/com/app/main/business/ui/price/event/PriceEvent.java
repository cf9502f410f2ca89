/*
 * An immutable range from the price panel. Both bounds stay strings exactly as read from the
 * resources, and no number parsing happens here.
 */
package com.app.main.business.ui.price.event;

/**
 * Price range chosen in the project list's price panel.
 */
public class PriceEvent {
    private final String priceStart;
    private final String priceEnd;

    public PriceEvent(String priceStart, String priceEnd) {
        this.priceStart = priceStart;
        this.priceEnd = priceEnd;
    }

    public String getPriceStart() {
        return priceStart;
    }

    public String getPriceEnd() {
        return priceEnd;
    }
}
