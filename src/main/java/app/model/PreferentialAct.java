package app.model;

/**
 * 优惠活动: the special offers of ordinarySelect/preferentialActList, a page of coupons
 * ({@link CouponResponse}'s listData).
 */
public class PreferentialAct extends CouponResponse {
}
