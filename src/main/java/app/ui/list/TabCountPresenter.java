/*
 * Fetches one count per tab and hands each to the CountView as it arrives, with tab index i sent
 * as the state string i. The originate flag picks both the endpoint and the response field that is
 * read. params is used only for the non-originate requests. The view must be a Fragment, because
 * every request is bound to its lifecycle.
 */
package app.ui.list;

import androidx.fragment.app.Fragment;

import app.model.AuditNum;
import app.model.ExamineNum;
import app.trade.detail.data.DealRepository;

import com.rxjava.rxlife.RxLife;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.OrderView;
import core.mvp.SuccessConsumer;

import io.reactivex.Observable;

import java.util.Map;

/**
 * The counts on the audit tabs, tab i being audit state i: the caller's own reports
 * (specialSelect/myExamineNum) for "originate", otherwise the caller's audits
 * (specialSelect/toAuditNum).
 */
public class TabCountPresenter extends BasePresenter {

    public interface CountView extends OrderView {
        void showCount(int tab, int count);
    }

    public final CountView view;
    public final DealRepository repository;
    public final boolean originate;
    public final Map<String, String> params;

    public TabCountPresenter(CountView view, DealRepository repository, boolean originate, Map<String, String> params) {
        this.view = view;
        this.repository = repository;
        this.originate = originate;
        this.params = params;
    }

    /**
     * Starts tabs independent requests at once. Answers can come back in any order, which is why
     * each one carries its own tab index. For example, tabs 3 asks for "0", "1" and "2"; tabs 0
     * sends nothing.
     */
    public void loadCounts(int tabs) {
        for (int i = 0; i < tabs; i++) {
            // An effectively final copy of i, so the lambda and the consumer can capture this
            // iteration's value.
            int tab = i;
            Observable<Integer> count = originate
                    ? repository.getMyExamineNum(String.valueOf(tab)).map(ExamineNum::getExamineNum)
                    : repository.getToAuditNum(String.valueOf(tab), params).map(AuditNum::getAuditNum);
            count.compose(new LoadingTransformer<>())
                    .as(RxLife.as((Fragment) view))
                    .subscribe(new SuccessConsumer<Integer>(view) {
                        @Override
                        public void accept(Integer number) throws Exception {
                            super.accept(number);
                            view.showCount(tab, number);
                        }
                    }, new ErrorConsumer(view));
        }
    }
}
