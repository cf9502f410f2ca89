/*
 * Operations the partner edit screen calls on its presenter: loading from order and record
 * arguments, saving or skipping a record, and submitting gathered partner data; subscribe and
 * unsubscribe come from Presenter.
 */
package app.order.submit;

import app.broker.api.OrderInfo;
import app.model.ClientInfo;
import app.partner.form.model.PartnerData;
import core.mvp.Presenter;

import java.util.List;

public interface PartnerEditPresenter extends Presenter {
    void submitPartner(String partnerName,String  unitPrice, String nameCode, String typeName,String avatarUrl, List<PartnerData> partnerList);

    void initData(OrderInfo theIslandData, boolean isEcho, String id, ClientInfo land);

    void savePartnerRecord(String typeCode, String typeName);

    void onRecordSkipped();
}
