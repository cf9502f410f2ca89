package app.model;

/**
 * User data of the community endpoints.
 */
public class UserData {

    /**
     * The author of a community post; the app reads none of its fields.
     */
    public static class User {
    }
}
