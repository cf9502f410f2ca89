package app.model;

/**
 * Result of ordinaryUpdate/addCoupon (taking a coupon): status and message.
 */
public class CouponResult extends ApiResult2 {
}
