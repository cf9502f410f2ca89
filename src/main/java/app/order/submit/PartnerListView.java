/*
 * Callbacks the partner edit fragment implements so its presenter can close after saving, show the
 * price and unit pickers with parallel option lists, and bind an existing record.
 */
package app.order.submit;

import app.model.ClientInfo;
import app.model.RouteExpense;
import app.partner.form.model.PartnerData;
import core.mvp.OrderView;

import java.util.List;

public interface PartnerListView extends OrderView {
    void onSaveSuccess();

    void showPriceOptions(List<RouteExpense> rates, List<String> data);

    void showUnitOptions(List<RouteExpense> areas, List<String> data);

    void bindLandInfo(ClientInfo land, List<PartnerData> partnerList);
}
