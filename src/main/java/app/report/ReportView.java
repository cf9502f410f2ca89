package app.report;

import core.mvp.OrderView;

/**
 * @description  数据统计界面接口
 */
public interface ReportView extends OrderView {

    void setTitle(int resId);

    /**
     * 显示数据统计
     * @param totalAmount 总金额
     * @param alreadyAmount 已清分
     * @param notAmount 未清分
     */
    void showSummary(String totalAmount, String alreadyAmount, String notAmount);

    /**
     * Reveals the summary area. The presenter calls this only for identities that also load the
     * summary.
     */
    void showContent();
}
