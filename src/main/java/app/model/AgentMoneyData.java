package app.model;

/**
 * Money section of {@link AgentResponse}, shown like a record summary.
 */
public class AgentMoneyData extends RecordSummary {
}
