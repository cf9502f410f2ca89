package core.api;

import common.network.model.BaseEntity;

/**
 * Reply to a verification-code request; the app reads none of its fields.
 */
public class VerifyCode extends BaseEntity {
}
