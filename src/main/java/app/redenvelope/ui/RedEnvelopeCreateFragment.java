/*
 * Hosts the red-envelope creation form. It binds the amount, count and blessing inputs, a mode
 * toggle, shop selection and a submit button to a presenter that it creates and starts in
 * onCreateView. Edits and clicks are forwarded to the presenter, which calls back through the
 * RedEnvelopeCreateView methods here to update text, visibility and dialogs. Shop selection comes
 * back through onActivityResult. Payment results arrive as a WeChatPayEvent through EventBus on
 * the main thread while the view exists.
 */
package app.redenvelope.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.IdRes;
import app.LayoutRes;
import app.StringRes;
import app.customer.api.ProgressApiImpl;

import base.ui.BaseFragment;
import common.wechat.WeChatPayEvent;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedEnvelopeCreateFragment extends BaseFragment
        implements RedEnvelopeCreateView {
    /**
     * Despite its name, this is bound to the submit button view, and showAmountSummary writes the
     * computed total into it.
     */
    public TextView amountSummaryText;
    public RedEnvelopeCreatePresenter presenter;
    public EditText amountInput;
    public EditText assistanceInput;
    public EditText countInput;
    public TextView titleView;
    public TextView payStatusText;
    /**
     * Kept so that onDestroyView can dismiss a dialog that is still showing.
     */
    public PaySuccessDialog paySuccessDialog;
    public TextView projectNameText;
    public TextView feeText;
    public TextView totalText;
    public RelativeLayout shopSelectLayout;

    public static RedEnvelopeCreateFragment newInstance() {
        Bundle args = new Bundle();
        RedEnvelopeCreateFragment fragment = new RedEnvelopeCreateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup c, Bundle s) {
        // Registered here and unregistered in onDestroyView, so payment events are delivered only
        // between view creation and view destruction.
        EventBus.getDefault().register(this);
        View root = i.inflate(LayoutRes.fragmentRedEnvelopeCreate, c, false);
        root.findViewById(IdRes.backButton).setOnClickListener(this::onBackClick);
        titleView = (TextView) root.findViewById(IdRes.titleText);
        root.findViewById(IdRes.historyButton)
                .setOnClickListener(this::onHistoryClick);
        amountInput = (EditText) root.findViewById(IdRes.amountEdit);
        // Turns a leading "." into "0." and allows at most two decimal places
        amountInput.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source,
                                       int start, int end,
                                       Spanned dest,
                                       int dstart, int dend) {
                // Example: typing "." into an empty field inserts "0." instead.
                if (source.equals(".")
                        && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // Example: with "12.34" in the field, the substring from the point is ".34",
                    // which has length 3, so the typed text is replaced by nothing. Returning null
                    // keeps the input as typed.
                    int mlength = dest.toString().substring(index)
                            .length();
                    if (mlength == 3) {
                        return "";
                    }
                }
                return null;
            }
        }});
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int
                    count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int
                    count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the total on every edit using the other field's current text.
                // countInput is assigned only further down, but this callback runs on later edits,
                // after setup has finished.
                presenter.onAmountChanged(s.toString(), countInput.getText().toString());
            }
        });
        countInput = (EditText) root.findViewById(IdRes.countEdit);
        countInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int
                    count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int
                    count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.onAmountChanged(amountInput.getText().toString(), s.toString());
            }
        });
        assistanceInput = root.findViewById(IdRes.blessingEdit);
        shopSelectLayout = (RelativeLayout) root.findViewById(IdRes.shopSelectLayout);
        shopSelectLayout.setOnClickListener(this::onShopSelectClick);
        feeText = (TextView) root.findViewById(IdRes.feeText);
        projectNameText = (TextView) root.findViewById(IdRes.projectNameText);
        totalText = (TextView) root.findViewById(IdRes.totalText);
        totalText.setOnClickListener(this::onModeToggleClick);
        payStatusText = (TextView) root.findViewById(IdRes.statusText);
        amountSummaryText = (TextView) root.findViewById(IdRes
                .submitButton);
        amountSummaryText.setOnClickListener(this::onSubmitClick);
        // The presenter is created after every view is bound, because start calls
        // showAmountSummary at once, and that writes to amountSummaryText.
        presenter = new RedEnvelopeCreatePresenterImpl(this, new ProgressApiImpl());
        presenter.start();
        return root;
    }

    private void onSubmitClick(View view) {
        // Passes the raw text of all three inputs. Validation happens in the presenter.
        presenter.submit(amountInput.getText().toString(),
                countInput.getText().toString(),
                assistanceInput.getText().toString());
    }

    private void onModeToggleClick(View view) {
        presenter.toggleMode();
    }

    private void onShopSelectClick(View view) {
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_shop_select_list");
        // Request code 112 must match the check in onActivityResult, which reads the chosen
        // project back.
        request.activityRequestCode(112);
        Router.startUri(request);
    }

    private void onHistoryClick(View view) {
        Router.startUri(new FragmentUriRequest(this,
                "/start_red_envelope_create_history"));
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 112 changes the project. Cancels and other requests
        // leave the previous selection in place.
        if (requestCode == 112 && resultCode == Activity.RESULT_OK) {
            String projectId = data.getStringExtra("projectId");
            String projectName = data.getStringExtra("projectName");
            // The presenter gets the project id for submission, while the name is only displayed.
            presenter.setProjectId(projectId);
            projectNameText.setText(projectName);
        }
    }

    @Override
    public void showAmountSummary(String total) {
        amountSummaryText.setText(String.format(getString(StringRes.submitAmountFormat), total));
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    @Override
    public void openShareRedEnvelope(String redEnvelopeId, String
            projectId) {
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_red_envelope_share");
        request.putExtra("redEnvelopeId", redEnvelopeId);
        request.putExtra("projectId", projectId);
        Router.startUri(request);
    }

    @Override
    public void showStatusText(String status) {
        payStatusText.setText(status);
    }

    @Override
    public void setShopSelectVisible(boolean visible) {
        if (visible) {
            // The selector is GONE rather than INVISIBLE, so it takes no space in new mode.
            shopSelectLayout.setVisibility(View.VISIBLE);
        } else {
            shopSelectLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPaySuccessDialog(boolean isPaySuccess, String
            totalAmount) {
        paySuccessDialog = PaySuccessDialog.newInstance
                (isPaySuccess, totalAmount);
        paySuccessDialog.setListener(this::onPaySuccessConfirm);
        // showNow commits synchronously on the child fragment manager, so the dialog is attached
        // before this method returns.
        paySuccessDialog.showNow(getChildFragmentManager(), "RedEnvelopeCreateDialogFragment");
    }

    private void onPaySuccessConfirm() {
        presenter.onPaySuccessConfirmed();
    }

    @Override
    public void showFeeAndTotal(int feeHintId, int totalHintId) {
        feeText.setText(feeHintId);
        totalText.setText(totalHintId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released, and a dialog still showing is dismissed along with the view,
        // before the EventBus registration ends.
        presenter.destroy();
        if (paySuccessDialog != null) {
            paySuccessDialog.dismissAllowingStateLoss();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatPayEvent(WeChatPayEvent event) {
        // Error code 0 leads to a server query for the payment result. Any other code shows the
        // failure dialog without a query.
        if (event.getErrCode() == 0) {
            presenter.queryPayResult();
        } else {
            presenter.onPayFailed();
        }
    }
}
