/*
 * Holds the customer classes returned for the customer form, parsed by Gson from the
 * "customerClass" list.
 */
package com.brinoza.business.city.api;

import app.model.SmartOption;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Choices of the customer form (getDictCusList): the customer classes a customer may be given.
 */
public class CustomerDict {
    @SerializedName("customerClass")
    private List<SmartOption> customerClass;

    /**
     * Null when the response has no "customerClass" key.
     */
    public List<SmartOption> getCustomerClass() {
        return customerClass;
    }
}
