package app.report;

import core.mvp.Presenter;

/**
 * @description 数据统计接口
 */
public interface ReportPresenter extends Presenter {


}
