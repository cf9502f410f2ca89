package app.agent.commission;

import core.mvp.Presenter;

/**
 * setupPage must run before subscribe, which loads ratios for that agent.
 */
public interface CommissionPresenter extends Presenter {

    /**
     * @param from 代理ID
     * @param type 类型
     */
    void setupPage(String from, String type);

    /**
     * 保存分佣比例
     *
     * @param id    分佣ID
     * @param price 比例
     */
    void saveRatio(String id, String price);
}
