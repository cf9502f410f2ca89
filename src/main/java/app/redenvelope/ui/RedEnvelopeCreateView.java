/*
 * Declares what the creation presenter asks of its screen: totals, title, hints, status text, shop
 * selector visibility, the result dialog and sharing.
 */
package app.redenvelope.ui;

import core.mvp.OrderView;

public interface RedEnvelopeCreateView extends OrderView {
    void showAmountSummary(String total);

    void setTitle(int titleId);

    void openShareRedEnvelope(String redEnvelopeId, String projectId);

    void showStatusText(String status);

    void setShopSelectVisible(boolean visible);

    void showPaySuccessDialog(boolean isPaySuccess, String totalAmount);

    void showFeeAndTotal(int hintId, int labelId);
}
