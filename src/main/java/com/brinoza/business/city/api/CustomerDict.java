package com.brinoza.business.city.api;

/**
 * Payload of an ApiService call; the app reads none of its fields.
 */
public class CustomerDict {
}
