package app.module.city.business.view.clockinlist;

import app.estate.agent.main.model.ClockInRecord;

import core.mvp.OrderView;

import java.util.List;

/**
 * Callback through which ClockInListPresenter hands loaded clock-in records to the screen.
 */
public interface ClockInListView extends OrderView {

    void showRecords(List<ClockInRecord> records);
}
