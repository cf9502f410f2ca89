package app.agent.commission;

import app.model.CommissionRatio;

import core.mvp.OrderView;

import java.util.List;

/**
 * showRatios replaces the shown list and runs again after each saved ratio.
 */
public interface CommissionView extends OrderView {

    /**
     * 设置标题
     *
     * @param titleRes 标题ID
     */
    void setTitle(int titleRes);

    /**
     * 展示分佣列表
     *
     * @param commissions 分佣列表
     */
    void showRatios(List<CommissionRatio> commissions);
}
