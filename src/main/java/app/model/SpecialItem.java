package app.model;

/**
 * Payload of an ApiService call; the app reads none of its fields.
 */
public class SpecialItem {
}
