package app.customer.form.repository;

/**
 * Posted after the customer form is saved.
 */
public class FormSavedEvent extends app.customer.form.event.FormSavedEvent {
}
