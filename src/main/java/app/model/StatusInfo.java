package app.model;

/**
 * Money figures of an agent or store (commissionerSelect/moneyData), shown like a record summary.
 */
public class StatusInfo extends RecordSummary {
}
