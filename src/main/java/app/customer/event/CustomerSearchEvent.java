/*
 * Wraps one keyword set at construction; the field is final, so a posted event's keyword never
 * changes.
 */
package app.customer.event;

/**
 * Search keyword for the customer progress lists (posted sticky).
 */
public class CustomerSearchEvent {
    private final String keyword;

    public CustomerSearchEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
