package app.customer.form.event;

/**
 * The customer form was saved; the progress detail behind it closes.
 */
public class FormSavedEvent {
}
