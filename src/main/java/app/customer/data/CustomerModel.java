package app.customer.data;

/**
 * Model of the customer screen; the tabs are chosen from the account alone, so it has no calls.
 */
public interface CustomerModel {
}
