/*
 * Adds nothing to CustomerSearchEvent: the keyword goes to the parent constructor and is read back
 * through getKeyword.
 */
package app.customer.data;

/**
 * Posted sticky by the customer list screen; its pages receive it as a CustomerSearchEvent.
 */
public class SearchEvent extends app.customer.event.CustomerSearchEvent {
    public SearchEvent(String keyword) {
        super(keyword);
    }
}
