package app.module.city.business.view.commissionchoose;

import app.model.CommissionConfig;

import core.mvp.OrderView;

import java.util.List;

/**
 * Callback through which CommissionChoosePresenter hands the loaded periods to the screen.
 */
public interface CommissionChooseView extends OrderView {

    void showPeriods(List<CommissionConfig> periods);
}
