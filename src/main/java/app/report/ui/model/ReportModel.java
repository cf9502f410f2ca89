/*
 * Contract for the customer report form. It covers loading the tag groups to choose from,
 * searching existing customers by name, checking a project's ID number rule and submitting the
 * filled form.
 */
package app.report.ui.model;

import app.model.CertInfo;
import app.model.Customer;
import app.model.ReportResult;

import com.brinoza.business.city.api.ReportParams;

import io.reactivex.Observable;

import java.util.List;

/**
 * Remote calls of the customer report form.
 */
public interface ReportModel {
    /** Tag groups offered by the form (tags, browsing, concerns, states). */
    Observable<ReportParams> loadReportParams();

    Observable<List<Customer>> searchCustomers(String searchName);

    /** Whether, and how many digits of, the customer's ID number the project requires. */
    Observable<CertInfo> loadCertInfo(String projectId);

    /**
     * Every value is text, including type and the dates, so the caller formats them before
     * submitting.
     */
    Observable<ReportResult> submit(String idCard, String customerName, String customerPhone, String projectId,
                                    String guideRuleId, String tags, String browsing, String concerns, String states,
                                    String type, String serialNumber, String remark, String customerFlag,
                                    String startDate, String endDate);
}
