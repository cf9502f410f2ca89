/*
 * Loads the login records through ProfileModel and feeds them to the base list presenter as a
 * single page.
 */
package app.module.city.business.view.devicelist;

import androidx.fragment.app.Fragment;

import com.rxjava.rxlife.RxLife;

import java.util.List;

import app.model.LoginDeviceInfo;
import app.ui.mine.model.ProfileModel;

import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.mvp.list.BaseListPresenter;
import core.mvp.list.BaseListView;
import core.mvp.list.PresenterContract;
import core.mvp.paging.PageData;

/**
 * The login list comes whole, so it is one page; the view must be a Fragment.
 */
public class DeviceListPresenter extends BaseListPresenter<LoginDeviceInfo> implements PresenterContract<LoginDeviceInfo> {

    public final ProfileModel model;

    public DeviceListPresenter(BaseListView<LoginDeviceInfo> view, ProfileModel model) {
        super(view);
        this.model = model;
    }

    @Override
    public boolean isPageable() {
        return false;
    }

    @Override
    public void fetchData() {
        // Every fetch wraps the whole list in one PageData whose total is its size, so 7 records
        // give a total of 7 and the loaded count always equals the total.
        model.listLoginLogs()
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<List<LoginDeviceInfo>>(view) {
                    @Override
                    public void accept(List<LoginDeviceInfo> logs) throws Exception {
                        super.accept(logs);
                        onPageLoaded(new PageData<LoginDeviceInfo>() {
                            @Override
                            public List<LoginDeviceInfo> getList() {
                                return logs;
                            }

                            @Override
                            public int getTotal() {
                                return logs.size();
                            }
                        });
                    }
                }, throwable -> {
                    // On failure the error is shown through ErrorConsumer first, and then
                    // onPageLoadFailed reports to the base presenter that the load ended.
                    new ErrorConsumer(view).accept(throwable);
                    onPageLoadFailed();
                });
    }
}
