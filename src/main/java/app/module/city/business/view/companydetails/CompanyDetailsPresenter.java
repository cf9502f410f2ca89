/*
 * Loads one company's details, its QR code and its figures for the details screen, and keeps the
 * chosen period and date range. start shows the default range and starts three separate requests;
 * any period or date change reloads only the figures through loadData. newReference asks the
 * source for a new reference code and shows it. Every request is bound to the view's fragment
 * lifecycle, so the view must be a Fragment.
 */
package app.module.city.business.view.companydetails;

import androidx.fragment.app.Fragment;

import app.company.data.CompanySource;
import app.model.CompanyDetail;
import app.model.QrCode;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import com.rxjava.rxlife.RxLife;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Loads a company, its QR code and its figures for the chosen period, and asks for a new
 * reference code.
 */
public class CompanyDetailsPresenter extends BasePresenter {

    public final CompanyDetailsView view;
    public final CompanySource source;
    public final String companyId;
    /**
     * The period as companyData takes it: "" the whole time, "1" today, "2" this month, "3" the
     * range from startDate to endDate, which starts as today.
     */
    public String type = "";
    /**
     * Both default to today in yyyy-MM-dd form and are sent only while type is "3".
     */
    public String startDate;
    public String endDate;

    public CompanyDetailsPresenter(CompanyDetailsView view, CompanySource source, String companyId) {
        this.view = view;
        this.source = source;
        this.companyId = companyId;
        // Both dates are set to the same string for today, so a new range starts as a single day.
        startDate = endDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    @Override
    public void start() {
        super.start();
        view.showRange(startDate, endDate);
        source.getCompanyDetails(companyId)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<CompanyDetail>(view) {
                    @Override
                    public void accept(CompanyDetail detail) throws Exception {
                        super.accept(detail);
                        view.showDetail(detail);
                    }
                }, new ErrorConsumer(view));
        // The QR code request takes no company id and uses the no-argument LoadingTransformer,
        // unlike the other requests here.
        source.getQrCode()
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<QrCode>(view) {
                    @Override
                    public void accept(QrCode qrCode) throws Exception {
                        super.accept(qrCode);
                        view.showQrCode(qrCode);
                    }
                }, new ErrorConsumer(view));
        loadData();
    }

    public void loadData() {
        // The dates are sent as "" unless the range period is chosen, so a range picked earlier
        // has no effect on the other periods.
        source.getCompanyData(companyId, type, "3".equals(type) ? startDate : "", "3".equals(type) ? endDate : "")
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<CompanyDetail.CompanyData>(view) {
                    @Override
                    public void accept(CompanyDetail.CompanyData data) throws Exception {
                        super.accept(data);
                        view.showData(data);
                    }
                }, new ErrorConsumer(view));
    }

    /**
     * index is the position in the period row: 0 all, 1 today, 2 this month, 3 the date range.
     */
    public void setPeriod(int index) {
        // Index 0 becomes "" and any other index its own digit, for example 2 gives "2".
        type = index == 0 ? "" : String.valueOf(index);
        loadData();
    }

    /**
     * The shown range updates at once; loadData sends the dates only while the range period is
     * chosen.
     */
    public void setStartDate(String date) {
        startDate = date;
        view.showRange(startDate, endDate);
        loadData();
    }

    public void setEndDate(String date) {
        endDate = date;
        view.showRange(startDate, endDate);
        loadData();
    }

    /**
     * The returned string replaces the shown reference code.
     */
    public void newReference() {
        source.createNewReference(companyId)
                .compose(new LoadingTransformer<>(view, false))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<String>(view) {
                    @Override
                    public void accept(String reference) throws Exception {
                        super.accept(reference);
                        view.showReference(reference);
                    }
                }, new ErrorConsumer(view));
    }
}
