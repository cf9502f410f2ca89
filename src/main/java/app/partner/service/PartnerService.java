/*
 * Reactive queries for partner data: the type list, a type's status, a trip's partner list and one
 * partner's details.
 */
package app.partner.service;

import account.model.ManageDetails;
import app.model.ApiResult2;
import app.model.TypeListResult;

import io.reactivex.Observable;

public interface PartnerService {
    Observable<ManageDetails> queryPartnerTypes();

    Observable<ApiResult2> queryPartnerStatus(String typeId);

    Observable<ApiResult2> queryPartnerList(String travelId);

    Observable<ApiResult2> queryPartnerDetail(String partnerId);
}
