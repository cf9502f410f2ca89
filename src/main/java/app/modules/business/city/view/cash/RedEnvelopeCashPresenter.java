/*
 * start() reads the received envelopes and keeps those whose state equals the one given at
 * construction. It pushes that list to the view, then an empty notice when none match, then the
 * two-decimal sum. cash() asks the source to cash out one envelope, toasts the server message,
 * then calls start() again so the list and balance are rebuilt from a fresh read.
 */
package app.modules.business.city.view.cash;

import androidx.fragment.app.Fragment;

import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import app.model.ApiResponse;
import app.model.ApiResult2;
import app.model.RedbagInfo;
import app.redenvelope.data.RedEnvelopeRemoteSource;
import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

/**
 * The agent's received red envelopes in one state, with their sum: the completed ones ("1") are
 * the balance to cash out (redbagCash), the cashed-out ones ("2") the withdraw history. The
 * received list (redbagReceiveRecord) has no state filter, so it is read whole and filtered here.
 */
public class RedEnvelopeCashPresenter extends BasePresenter {

    public final RedEnvelopeCashView view;
    public final RedEnvelopeRemoteSource source;
    public final String state;

    public RedEnvelopeCashPresenter(RedEnvelopeCashView view, RedEnvelopeRemoteSource source, String state) {
        this.view = view;
        this.source = source;
        this.state = state;
    }

    @Override
    public void start() {
        source.listReceived(0, 0, "", 1, Integer.MAX_VALUE)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResponse<RedbagInfo>>(view) {
                    @Override
                    public void accept(ApiResponse<RedbagInfo> response) throws Exception {
                        super.accept(response);
                        List<RedbagInfo> items = new ArrayList<>();
                        // Sums the randomMoney strings of the kept items only: "1.50" and "2.25"
                        // give 3.75, shown as "3.75", and no match gives "0.00".
                        double sum = 0;
                        for (RedbagInfo item : response.getList()) {
                            // state is compared as a string, so it must match the server's value
                            // exactly, such as "1".
                            if (state.equals(item.getState())) {
                                items.add(item);
                                sum += Double.parseDouble(item.getRandomMoney());
                            }
                        }
                        // The list is handed over even when empty. showEmpty follows only in that
                        // case, and the balance is set every time.
                        view.showProjects(items);
                        if (items.isEmpty()) {
                            view.showEmpty();
                        }
                        view.showBalance(String.format("%.2f", sum));
                    }
                }, new ErrorConsumer(view));
    }

    public void cash(RedbagInfo item) {
        source.cash(item.getRedbagId())
                .compose(new LoadingTransformer<>(view, false))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResult2>(view) {
                    @Override
                    public void accept(ApiResult2 result) throws Exception {
                        super.accept(result);
                        view.showToast(result.getMessage());
                        // Reloading here lets the cashed envelope's current state decide whether
                        // it stays in this list.
                        start();
                    }
                }, new ErrorConsumer(view));
    }
}
