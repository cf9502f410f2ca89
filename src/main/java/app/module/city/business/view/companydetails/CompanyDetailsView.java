/*
 * Callbacks the company details presenter uses to fill the header, figures, reference code, QR
 * code and date range.
 */
package app.module.city.business.view.companydetails;

import app.model.CompanyDetail;
import app.model.QrCode;

import core.mvp.OrderView;

public interface CompanyDetailsView extends OrderView {

    void showDetail(CompanyDetail detail);

    void showData(CompanyDetail.CompanyData data);

    void showReference(String reference);

    void showQrCode(QrCode qrCode);

    void showRange(String startDate, String endDate);
}
