/*
 * Fetches the expressions from a ReportDataSource and passes the list inside the returned
 * AccountInfo to the view's showExpressions. The view must also be a Fragment, because the request
 * is bound to its lifecycle with RxLife. Failures go only to ErrorConsumer and leave the shown
 * list as it was.
 */
package app.modules.business.city.view.usefulexpressions;

import androidx.fragment.app.Fragment;

import com.rxjava.rxlife.RxLife;

import app.model.AccountInfo;
import app.report.data.ReportDataSource;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

/**
 * Loads the user's useful expressions (ordinarySelect/findLanguage).
 */
public class UsefulExpressionsPresenter extends BasePresenter {

    public final UsefulExpressionsView view;
    public final ReportDataSource source;

    public UsefulExpressionsPresenter(UsefulExpressionsView view, ReportDataSource source) {
        this.view = view;
        this.source = source;
    }

    @Override
    public void load() {
        // Each load asks for the full list again, and the view replaces its list rather than
        // adding to it.
        source.fetchList()
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<AccountInfo>(view) {
                    @Override
                    public void accept(AccountInfo info) throws Exception {
                        super.accept(info);
                        view.showExpressions(info.getList());
                    }
                }, new ErrorConsumer(view));
    }
}
