package g.app.client.main.ui.company.data;

/**
 * Posted after the store (company) form was saved.
 */
public class CompanyChangedEvent extends app.company.event.CompanyEvent {
}
