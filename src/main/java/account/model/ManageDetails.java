package account.model;

import common.network.model.BaseEntity;

/**
 * Payload of commonSelect/relevantManageDetails; the app reads none of its fields.
 */
public class ManageDetails extends BaseEntity {
}
