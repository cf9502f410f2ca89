/*
 * Drives the red-envelope creation form. It loads a service fee rate on start, recomputes the
 * shown total on every input change, validates and submits an order for the current mode, and
 * launches payment from the returned WxPayInfo. The payment outcome arrives later through
 * queryPayResult or onPayFailed, which set paid and show the result dialog. onPaySuccessConfirmed
 * then either opens sharing or relaunches the stored order. queryPayResult, and the retry path,
 * depend on the orderInfo that a successful submit sets.
 */
package app.redenvelope.ui;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.StringRes;
import app.customer.api.ProgressApi;
import app.model.PayResult;
import app.model.ServiceFeeInfo;
import app.model.WxPayInfo;

import com.tencent.mm.opensdk.modelpay.PayReq;

import common.util.PayLauncher;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import java.text.DecimalFormat;

/**
 * Keeps the form mode and the pending order. When isNew is true, submit uses rechargeNew; when
 * false, it uses rechargeForProject with the selected project.
 */
public class RedEnvelopeCreatePresenterImpl extends BasePresenter implements RedEnvelopeCreatePresenter {
    public final RedEnvelopeCreateView view;
    public final ProgressApi api;
    /**
     * Service fee fraction loaded in start. It stays 0 until that request succeeds, so totals
     * computed earlier include no fee.
     */
    public float rate;
    public boolean isNew;
    public String projectId;
    /**
     * The last computed total, passed to the result dialog as its amount.
     */
    public String totalAmount;
    public String redEnvelopeId;
    /**
     * Set by the payment result paths and read by onPaySuccessConfirmed to choose between sharing
     * and retrying.
     */
    public boolean paid;
    public WxPayInfo orderInfo;

    public RedEnvelopeCreatePresenterImpl(RedEnvelopeCreateView
            view, ProgressApi api) {
        this.view = view;
        this.api = api;
        this.isNew = true;
    }

    @Override
    public void start() {
        super.start();
        ((ObservableLife) api.loadServiceFee()
                .compose(new LoadingTransformer<>(view, false))
                .as(RxLife.as((Fragment) view)))
                .subscribe(new SuccessConsumer<ServiceFeeInfo>(view) {
                    @Override
                    public void accept(ServiceFeeInfo serviceFeeInfo) throws Exception {
                        super.accept(serviceFeeInfo);
                        rate = serviceFeeInfo.getServiceFee();
                        view.showStatusText(serviceFeeInfo.getContent());
                    }
                }, new ErrorConsumer(view));
        // Shows 0 at once, without waiting for the fee request.
        view.showAmountSummary("0");
    }

    @Override
    public void onAmountChanged(String totalAmount, String totalCount) {
        // If either field is empty, 0 is shown and parsing is skipped, since an empty string
        // cannot be parsed as a number.
        if (TextUtils.isEmpty(totalAmount) || TextUtils.isEmpty(totalCount)) {
            view.showAmountSummary("0");
            return;
        }
        float amount = Float.parseFloat(totalAmount);
        int count = Integer.parseInt(totalCount);
        DecimalFormat df = new DecimalFormat("0.00");
        // The total is amount times count plus the fee on that product. Example: amount 10, count
        // 3 and rate 0.05 give 30 + 1.5 = 31.5, shown as "31.50".
        String summary = df.format(amount * count + amount * count * rate);
        this.totalAmount = summary;
        view.showAmountSummary(summary);
    }

    @Override
    public void queryPayResult() {
        ((ObservableLife) api.loadPayResult(orderInfo.getRedbagOrder())
                .compose(new LoadingTransformer<>(view, false))
                .as(RxLife.as((Fragment) view)))
                .subscribe(new SuccessConsumer<PayResult>(view) {
                    @Override
                    public void accept(PayResult payResult) throws Exception {
                        super.accept(payResult);
                        // Status 1 counts as paid and stores the envelope id for sharing. Any
                        // other status marks the order unpaid.
                        if (payResult.getStatus() == 1) {
                            redEnvelopeId = payResult.getRedEnvelopeId();
                            paid = true;
                            view.showPaySuccessDialog(true, totalAmount);
                        } else {
                            paid = false;
                            view.showPaySuccessDialog(false, totalAmount);
                        }
                    }
                }, new ErrorConsumer(view));
    }

    @Override
    public void onPayFailed() {
        paid = false;
        view.showPaySuccessDialog(false, totalAmount);
    }

    @Override
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    @Override
    public void submit(String amount, String count, String assistanceNum) {
        io.reactivex.Observable<WxPayInfo> request;
        // The shop flow only requires a project id. Amount, count and assistanceNum are sent
        // without checks.
        if (!isNew) {
            // An empty or a null project id both stop submission with the same toast.
            if ("".equals(projectId)) {
                view.showToastById(StringRes.toastNoProject);
                return;
            }
            if (projectId == null) {
                view.showToastById(StringRes.toastNoProject);
                return;
            }
            request = api.rechargeForProject(
                    projectId,
                    amount,
                    count,
                    assistanceNum);
        } else {
            // New mode checks, in order: empty fields, zero amount, amount below 1, zero count,
            // then zero blessing count. The first failure shows its toast and stops. Example: "0"
            // gets the zero-amount toast, and "0.5" gets the too-low toast.
            if (TextUtils.isEmpty(amount)) {
                view.showToastById(StringRes.toastEmptyAmount);
                return;
            }
            if (TextUtils.isEmpty(count)) {
                view.showToastById(StringRes.toastEmptyCount);
                return;
            }
            if (TextUtils.isEmpty(assistanceNum)) {
                view.showToastById(StringRes.toastEmptyBlessing);
                return;
            }
            if (Float.parseFloat(amount) == 0) {
                view.showToastById(StringRes.toastZeroAmount);
                return;
            }
            if (Float.parseFloat(amount) < 1.0F) {
                view.showToastById(StringRes.toastAmountTooLow);
                return;
            }
            if (Integer.parseInt(count) == 0) {
                view.showToastById(StringRes.toastZeroCount);
                return;
            }
            if (Integer.parseInt(assistanceNum) == 0) {
                view.showToastById(StringRes.toastZeroBlessing);
                return;
            }
            request = api.rechargeNew(amount, count, assistanceNum);
        }
        ((ObservableLife) request.compose(new LoadingTransformer<>(view, false))
                .as(RxLife.as((Fragment) view)))
                .subscribe(new SuccessConsumer<WxPayInfo>(view) {
                    @Override
                    public void accept(WxPayInfo wxPayInfo) throws Exception {
                        super.accept(wxPayInfo);
                        // Each new order resets paid and replaces orderInfo before payment
                        // launches, so later queries and retries refer to this order.
                        paid = false;
                        orderInfo = wxPayInfo;
                        PayLauncher.launch(buildPayReq(wxPayInfo));
                    }
                }, new ErrorConsumer(view));
    }

    @Override
    public void toggleMode() {
        // Each toggle updates the title, the hints and the shop selector together, so after a
        // toggle the view matches isNew.
        isNew = !isNew;
        if (isNew) {
            view.setTitle(StringRes.titleNew);
            view.showFeeAndTotal(StringRes.feeHintNew, StringRes.totalHintNew);
            view.setShopSelectVisible(false);
        } else {
            view.setTitle(StringRes.titleShop);
            view.showFeeAndTotal(StringRes.feeHintShop, StringRes.totalHintShop);
            view.setShopSelectVisible(true);
        }
    }

    @Override
    public void onPaySuccessConfirmed() {
        if (paid) {
            // In new mode, an empty project id is passed to the share screen.
            view.openShareRedEnvelope(redEnvelopeId, isNew ? "" : projectId);
        } else {
            // An unpaid confirm relaunches payment for the stored order rather than creating a new
            // one.
            PayLauncher.launch(buildPayReq(orderInfo));
        }
    }

    /**
     * Copies the order fields into the SDK's PayReq, with the merchant id going into partnerId.
     */
    public final PayReq buildPayReq(WxPayInfo wxPayInfo) {
        PayReq req = new PayReq();
        req.appId = wxPayInfo.getAppId();
        req.partnerId = wxPayInfo.getMerchantId();
        req.prepayId = wxPayInfo.getPrepayId();
        req.nonceStr = wxPayInfo.getNonceStr();
        req.timeStamp = wxPayInfo.getTimestamp();
        req.sign = wxPayInfo.getSign();
        return req;
    }
}
