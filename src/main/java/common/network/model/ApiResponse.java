package common.network.model;

import common.http.BaseResponse;

/**
 * Envelope of the account API; same shape as {@link BaseResponse}.
 */
public class ApiResponse<T> extends BaseResponse<T> {
}
