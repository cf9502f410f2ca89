/*
 * Callbacks a presenter uses to drive the visit detail screen. They render a
 * CustomerDetailResponse, open one of several routed screens, show a picker or a confirm dialog,
 * open a URL, or close the screen. showDetail only forwards to renderDetail.
 */
package app.trade.detail;

import app.model.CustomerDetailResponse;

import core.mvp.OrderView;

import java.util.List;

public interface VisitDetailView extends OrderView {

    void renderDetail(CustomerDetailResponse model);

    /**
     * Same as {@link #renderDetail(CustomerDetailResponse)}.
     */
    default void showDetail(CustomerDetailResponse model) {
        renderDetail(model);
    }

    void navigateToRefuse(String landingId, String preparationId, String status, String origin);

    void navigateToBargain(boolean hasDeal, String preparationId, String origin, String agentId);

    void navigateToPopularRecognition(boolean hasDeal, String customerName, String customerPhone, String projectName, String projectId, String preparationId, String customerId);

    void navigateToCustomerVisit(String progressId, String customerName, String phone);

    void navigateToIsland(String customerName, String preparationId, String programType, String projectId, String stage);

    void navigateToReport(String name, String phone, String projectId, String projectName, String originData);

    /**
     * Each string becomes one row of a single-column choice. The chosen index comes back to the
     * presenter through handlePickerSelect.
     */
    void showPicker(List<String> datas);

    void showConfirmDialog();

    void openUrl(String url);

    void showToastAndFinish(String msg);


    void finishWithRefresh();
}
