package common.network.model;

/**
 * Base of the account models, and the payload of calls that return no data.
 */
public class BaseEntity {
}
