package app.report;

import common.mvp.Presenter;

/**
 * @description 数据统计接口
 */
public interface ReportPresenter extends Presenter {


}
