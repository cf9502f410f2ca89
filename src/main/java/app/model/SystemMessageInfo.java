package app.model;

/**
 * No call returns it: commonSelect/systemMessageInfo answers the unread totals of UnreadSummary.
 */
public class SystemMessageInfo {
}
