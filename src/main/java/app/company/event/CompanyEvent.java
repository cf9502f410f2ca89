package app.company.event;

/**
 * A company or store changed; store lists reload.
 */
public class CompanyEvent {
}
