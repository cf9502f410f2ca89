package app.partner.service;

import app.model.ApiResult2;
import app.model.TypeListResult;

import h.a.e_2;

/**
 * Each query returns its result as e_2, wrapped in a ResponseMapper by the implementation.
 */
public interface PartnerService {
    e_2<TypeListResult> queryPartnerTypes();

    e_2<ApiResult2> queryPartnerStatus(String typeId);

    e_2<ApiResult2> queryPartnerList(String travelId);

    e_2<ApiResult2> queryPartnerDetail(String partnerId);
}
