/*
 * Shows the detail screen for one customer record and turns user actions into presenter calls and
 * routed screens. onCreateView binds the views and builds the bottom picker. It then creates the
 * presenter, asks it to load the progress and the record, and subscribes it. The presenter answers
 * through the VisitDetailView callbacks, chiefly renderDetail, which rebuilds the header, the
 * grouped key/value rows and the menu buttons from a CustomerDetailResponse. Between onCreateView
 * and onDestroyView the fragment is also registered on the default EventBus, and most events it
 * receives make it post an IntHolder and finish the host activity.
 */
package app.trade.detail;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import account.model.Account;
import account.service.AccountManager;

import androidx.cardview.widget.CardView;

import app.R;
import app.customer.form.event.FormSavedEvent;
import app.island.remote.EmptyResult;
import app.island.remote.ResultCode;
import app.model.CustomerDetailResponse;
import app.order.submit.data.PlaceholderModel;
import app.main.common.event.CloseEvent;
import app.result.event.ResultEvent;
import app.state.event.StateChangeEvent;
import app.trade.detail.data.DealRepositoryImpl;
import app.trade.detail.data.IntHolder;
import app.util.LinkOpener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinoza.business.city.widget.BottomPicker;
import com.brinoza.business.city.widget.SmartDialog;
import com.brinoza.feature.widget.SmartSquareLayout;

import base.ui.BaseFragment;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class VisitDetailFragment extends BaseFragment
        implements VisitDetailView {


    /**
     * View references are bound in onCreateView and stay null before it runs, so renderDetail and
     * the click handlers rely on onCreateView having completed.
     */
    public TextView titleView;
    public SimpleDraweeView avatarView;
    public TextView nameView;
    public TextView statusView;
    public TextView footerButton;
    public LinearLayout detailContainer;
    public LinearLayout tagContainer;
    public CardView cardContainer;

    /**
     * Created in onCreateView with this fragment as its view and a new DealRepositoryImpl. It is
     * subscribed there and unsubscribed in onDestroyView.
     */
    public VisitDetailPresenter presenter;

    /**
     * Filled by showPicker with a single column. onPickerSelected forwards only the first column's
     * index to the presenter.
     */
    public BottomPicker<String> picker;

    /**
     * Stores the five values under the exact keys onCreateView reads back. Create the fragment
     * through this method, because onCreateView calls getArguments() without a null check.
     */
    public static VisitDetailFragment newInstance(String progressId, String customerId, String landingId, String preparationId, boolean isShowButton) {
        Bundle bundle = new Bundle();
        bundle.putString("progressId", progressId);
        bundle.putString("customerId", customerId);
        bundle.putString("landingId", landingId);
        bundle.putString("preparationId", preparationId);
        bundle.putBoolean("isShowButton", isShowButton);
        VisitDetailFragment fragment = new VisitDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_procreate, container, false);
        // Registration here is paired with unregister in onDestroyView. EventBus throws if the
        // same subscriber registers twice, so the pairing must stay balanced when the view is
        // recreated.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // getBoolean returns false for a missing key, so the button group stays visible only when
        // the flag was passed as true.
        if (!getArguments().getBoolean("isShowButton")) {
            view.findViewById(R.id.btn_group).setVisibility(View.GONE);
        }

        View toolbar = view.findViewById(R.id.ll);
        toolbar.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        ((TextView) toolbar.findViewById(R.id.tv_btn)).setText(R.string.record);
        avatarView = view.findViewById(R.id.avatar);
        nameView = view.findViewById(R.id.tv_name);
        titleView = view.findViewById(R.id.tv_title);
        statusView = view.findViewById(R.id.tv_status);
        statusView.setOnClickListener(this::onPreviewClick);
        detailContainer = view.findViewById(R.id.ll_containt);
        footerButton = view.findViewById(R.id.tv_follow_info_status);
        footerButton.setOnClickListener(this::onFooterClick);
        cardContainer = view.findViewById(R.id.cv);
        tagContainer = view.findViewById(R.id.ll_tag_container);


        //picker
        picker = new BottomPicker<>(getContext());
        picker.setTitle(R.string.picker_title);
        picker.setOnSelectListener(this::onPickerSelected);

        //presenter
        presenter = new VisitDetailPresenterImpl(this, new DealRepositoryImpl());
        // Both loads read the arguments stored by newInstance. A key that was never stored reaches
        // the presenter as null.
        presenter.loadProgress(getArguments().getString("progressId"));
        presenter.loadRecord(getArguments().getString("customerId"), getArguments().getString("landingId"), getArguments().getString("preparationId"));

        // Subscribing comes after both loads are issued and before the view is returned.
        presenter.subscribe();


        return view;
    }

    private void onCloseClick(View v) {
        getActivity().finish();
    }

    private void onPreviewClick(View view) {
        presenter.handlePreview();
    }


    private void onFooterClick(View view) {
        presenter.handleFooterClick();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops presenter callbacks and event delivery before the views become stale, then closes
        // any open picker.
        presenter.unsubscribe();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (picker != null) picker.dismiss();
    }

    @Override
    public void navigateToCustomerVisit(final String progressId, final String customerName, final String phone) {
        DefaultUriRequest routeBuilder = new FragmentUriRequest(this, "/start_customer_visit");
        routeBuilder.putExtra("progressId", progressId);
        routeBuilder.putExtra("customerName", customerName);
        routeBuilder.putExtra("projectName", phone);
        Router.startUri(routeBuilder);
    }


    /**
     * Relays the event's code to IntHolder listeners, then closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResultCode event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(event.getCode()));
        getActivity().finish();
    }


    /**
     * Unlike the other events, an EmptyResult keeps the screen open and only asks the presenter to
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnDealEvent(EmptyResult event) {
        presenter.refresh();
    }


    @Override
    public void finishWithRefresh() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(8));
        getActivity().finish();
    }

    @Override
    public void renderDetail(final CustomerDetailResponse model) {
        // The account identity string is parsed to an int, which throws NumberFormatException if
        // it is not numeric, and then passed through Account.classifyCode. The resulting value
        // picks the header layout: 3 and 4 take the else branch. In the rows, only 1 shows every
        // value as plain text.
        int identity = Account.classifyCode(Integer.parseInt(AccountManager.getInstance().getAccount().getIdentity()));
        avatarView.setImageURI(model.getInfoData().getAvatar());
        titleView.setText(model.getInfoData().getTitle());
        // For other identities the name reads "name(phone)". The status line is rebuilt only when
        // the attachment list is non-empty; otherwise statusView keeps whatever text it already
        // had.
        if (identity != 3 && identity != 4) {
            nameView.setText(String.format("%s(%s)", model.getInfoData().getName(), model.getInfoData().getPhone()));
            if (model.getAttacheList() != null && model.getAttacheList().size() > 0) {
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                spanBuilder.append(getString(R.string.already_recorded));

                // Each attachment appends its name, a bracket string, an icon and another bracket
                // string. The "[icon]" text is only a placeholder that the ImageSpan draws over.
                for (int i = 0; i < model.getAttacheList().size(); i++) {
                    spanBuilder.append(model.getAttacheList().get(i).getName()).append(getString(R.string.left_brackets));
                    int statr = spanBuilder.length();
                    spanBuilder.append("[icon]");
                    int end = spanBuilder.length();
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_scan_red);
                    // The icon is 15dp square: at density 2.0 that is 30 by 30 px.
                    drawable.setBounds(0, 0, (int) (15 * getResources().getDisplayMetrics().density),
                            (int) (15 * getResources().getDisplayMetrics().density));
                    ImageSpan span = new ImageSpan(drawable);
                    // The span covers exactly the six placeholder characters. EXCLUSIVE_EXCLUSIVE
                    // keeps text appended afterwards from joining the span.
                    spanBuilder.setSpan(span, statr, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                    spanBuilder.append(getString(R.string.left_brackets));
                }
                statusView.setText(spanBuilder);


            }
        } else {
            // Identities 3 and 4 show the bare name and a status formatted from landing_page with
            // the phone. Only identity 4 also gets the trailing icon with 15 px padding.
            nameView.setText(model.getInfoData().getName());
            statusView.setText(String.format(getContext().getString(R.string.landing_page), model.getInfoData().getPhone()));
            if (identity != 3) {
                statusView.setCompoundDrawablePadding(15);
                statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_scan_red, 0);

            }
        }


        // Clearing first stops a second render, for example after refresh, from duplicating
        // groups.
        detailContainer.removeAllViews();
        if (model.getProcessData() != null) {
            // Each process-data entry becomes one vertical group titled by its record name, with
            // one row per key/value entry in its list.
            for (int i = 0; i < model.getProcessData().size(); i++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                LinearLayout group = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_detail_group, null);
                group.setOrientation(LinearLayout.VERTICAL);
                group.setLayoutParams(layoutParams);
                ((TextView) group.findViewById(R.id.tv_btn)).setText(model.getProcessData().get(i).getRecordName());
                for (int j = 0; j < model.getProcessData().get(i).getJsonDatas().size(); j++) {
                    View item;
                    // A group whose record name equals the peer_report_item string uses the report
                    // row layout. Its first row's divider is made INVISIBLE, which hides it but
                    // still keeps its space.
                    if (getString(R.string.peer_report_item).equals(model.getProcessData().get(i).getRecordName())) {
                        item = LayoutInflater.from(getContext()).inflate(R.layout.adapter_report, null);
                        item.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                        View line = item.findViewById(R.id.divider_1);
                        if (j == 0) {
                            line.setVisibility(View.INVISIBLE);
                        }
                        TextView nameTv = item.findViewById(R.id.tv_name);
                        nameTv.setText(model.getProcessData().get(i).getJsonDatas().get(j).getKey());
                        String value = model.getProcessData().get(i).getJsonDatas().get(j).getValue();
                        if (!TextUtils.isEmpty(value)) {
                            // The value is split on newlines: the first line goes to tv_phone and
                            // the second to tv_agent, and any further lines are dropped. For
                            // "A\nB\nC" the row shows A and B. An empty or null value leaves both
                            // fields as inflated.
                            String[] strings = value.split("\n");
                            ((TextView) item.findViewById(R.id.tv_phone)).setText(strings[0]);
                            if (strings.length > 1) {
                                ((TextView) item.findViewById(R.id.tv_agent)).setText(strings[1]);
                            }
                        }
                    } else {
                        // An "img" value is a list of image addresses separated by '|'. The pipe
                        // is escaped because split takes a regex: "a|b" yields two entries.
                        if ("img".equals(model.getProcessData().get(i).getJsonDatas().get(j).getValueType())) {
                            item = LayoutInflater.from(getContext()).inflate(R.layout.view_detail_item_image, null);
                            item.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                            item.setPadding((int) (16 * getResources().getDisplayMetrics().density), 0, (int) (16 * getResources().getDisplayMetrics().density), 0);
                            ((TextView) item.findViewById(R.id.text_key)).setText(model.getProcessData().get(i).getJsonDatas().get(j).getKey());
                            SmartSquareLayout linearLayout = item.findViewById(R.id.ssl_image);
                            // With one line allowed, maxLines * 3 creates three click listeners.
                            // Each listener opens the preview at its own index over the full list.
                            linearLayout.setMaxLines(1);
                            // The width matches the 16dp padding on each side: a 1080 px screen at
                            // density 3 gives 1080 - 96 = 984 px.
                            int width = (int) ((getResources().getDisplayMetrics().widthPixels - 32 * getResources().getDisplayMetrics().density));
                            String[] str = model.getProcessData().get(i).getJsonDatas().get(j).getValue().split("\\|");
                            ArrayList<String> mPicList = new ArrayList<>();
                            mPicList.addAll(Arrays.asList(str));

                            List<View.OnClickListener> listeners = new ArrayList<>();
                            for (int a = 0; a < linearLayout.getMaxLines() * 3; a++) {
                                int finalA = a;
                                listeners.add(view -> onPreviewImageClick(finalA, mPicList, view));

                            }
                            linearLayout.setImages(width, mPicList, listeners);

                            // The last row of a group hides its item_last view; plain rows below
                            // do the same.
                            if (j == model.getProcessData().get(i).getJsonDatas().size() - 1) {
                                item.findViewById(R.id.item_last).setVisibility(View.GONE);
                            }
                        } else {
                            item = LayoutInflater.from(getContext()).inflate(R.layout.view_detail_item, null);
                            item.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                            item.setMinimumHeight((int) (44 * getResources().getDisplayMetrics().density));
                            item.setPadding((int) (16 * getResources().getDisplayMetrics().density), 0, (int) (16 * getResources().getDisplayMetrics().density), 0);
                            ((TextView) item.findViewById(R.id.text_key)).setText(model.getProcessData().get(i).getJsonDatas().get(j).getKey());
                            TextView valueView = item.findViewById(R.id.text_value);
                            // Identity 1 sees every value as plain text. Other identities get a
                            // leading icon on response_address and tel rows, and tapping that
                            // value opens it through LinkOpener.
                            if (identity == 1) {
                                valueView.setText(model.getProcessData().get(i).getJsonDatas().get(j).getValue());

                            } else {
                                if (getString(R.string.response_address).equals(model.getProcessData().get(i).getJsonDatas().get(j).getKey()) ||
                                        getString(R.string.tel).equals(model.getProcessData().get(i).getJsonDatas().get(j).getKey())) {
                                    valueView.setText(model.getProcessData().get(i).getJsonDatas().get(j).getValue());
                                    valueView.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_scan_red),
                                            null, null, null);
                                    // The loop counters are copied because the lambda can only
                                    // capture effectively final locals.
                                    int groupIndex = i;
                                    int itemIndex = j;
                                    valueView.setOnClickListener(view -> onDescClick(model, groupIndex, itemIndex, view));
                                } else {
                                    valueView.setText(model.getProcessData().get(i).getJsonDatas().get(j).getValue());

                                }
                            }

                            if (j == model.getProcessData().get(i).getJsonDatas().size() - 1) {
                                item.findViewById(R.id.item_last).setVisibility(View.GONE);
                            }
                        }


                    }
                    group.addView(item);
                }

                detailContainer.addView(group);
            }

            // A 5dp grey spacer closes the list. It is added only when process data is present.
            View space = new View(getContext());
            space.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) (5 * getResources().getDisplayMetrics().density)));
            space.setBackgroundColor(Color.parseColor("#EEEEEE"));
            detailContainer.addView(space);
        }


        //按钮
        tagContainer.removeAllViews();
        tagContainer.setVisibility(View.GONE);

        if (model.getMenuData() != null && model.getMenuData().size() > 0) {

            if (model.getMenuData().size() == 1) {
                footerButton.setVisibility(View.VISIBLE);
                footerButton.setText(model.getMenuData().get(0).getMenuname());
            } else {
                cardContainer.setVisibility(View.VISIBLE);
                tagContainer.setVisibility(View.VISIBLE);
                float density = getResources().getDisplayMetrics().density;

                for (int i = 0; i < model.getMenuData().size(); i++) {
                    TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_icon_tag, null);
                    // Zero width with weight 1 gives every tag an equal share of the row.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2);
                    layoutParams.weight = 1;
                    layoutParams.gravity = Gravity.CENTER;
                    item.setLayoutParams(layoutParams);
                    item.setText(model.getMenuData().get(i).getMenuname());
                    // Fewer than five entries use 15sp text, and five or more use 12sp.
                    item.setTextSize(model.getMenuData().size() < 5 ? 15 : 12);
                    int index = i;
                    item.setOnClickListener(view -> onTagClick(model, index, view));

                    // 按菜单key设置图标
                    switch (model.getMenuData().get(i).getMeunkey()) {
                        case "50":
                            item.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.pic_btn_zhuanrang, 0, 0);
                            break;
                        case "60":
                            item.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.pic_btn_wuyijie, 0, 0);
                            break;

                        case "400":
                            item.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.pic_btn_shangdao, 0, 0);
                            break;
                        case "500":
                            item.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.pic_btn_zhuanrang, 0, 0);
                            break;
                        case "402":
                            item.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.pic_btn_kaishi, 0, 0);
                            break;
                        case "40":
                            item.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.pic_btn_lianxi, 0, 0);
                            break;
                        case "0":
                            item.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.pic_btn_lizhi, 0, 0);
                            break;
                        case "6":
                            item.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.pic_btn_huailu, 0, 0);
                            break;
                        case "5":
                            item.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.pic_btn_liushi, 0, 0);
                            break;
                        case "20":
                            item.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.pic_btn_bohui, 0, 0);
                            break;
                        case "501":
                            item.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_jiaoyibili, 0, 0);
                            break;
                        case "602":
                            item.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.pic_btn_zhuanrangshengqing, 0, 0);
                            break;
                        case "601":
                            item.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.pic_btn_addintiaoguo, 0, 0);
                            break;
                    }


                    tagContainer.addView(item);

                    // Dividers go only between tags, so n tags get n-1 dividers. At density 3 each
                    // divider is (int) 1.5 = 1 px wide and 90 px tall.
                    if (i < model.getMenuData().size() - 1) {
                        View divider = new View(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (density * 0.5), (int) (30 * density));
                        params.gravity = Gravity.CENTER;
                        divider.setLayoutParams(params);
                        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
                        tagContainer.addView(divider);
                    }
                }

            }
        }


    }


    /**
     * The picker reports three column indices, but showPicker sets only one list, so only the
     * first index is used.
     */
    private void onPickerSelected(int index, int i1, int i2) {
        presenter.handlePickerSelect(index);
    }


    private void onPreviewImageClick(int position, ArrayList<String> mPicList, View v) {
        showPreview(position, mPicList);
    }

    /**
     * Routes to "/preview" with the tapped index and the full address list.
     */
    public final void showPreview(int position, ArrayList<String> mPicList) {
        DefaultUriRequest routeBuilder = new FragmentUriRequest(this, "/preview");
        routeBuilder.putExtra("position", position);
        routeBuilder.putExtra("list", mPicList);
        Router.startUri(routeBuilder);
    }

    /**
     * Looks the value up in the model by indices at click time and opens it.
     */
    private void onDescClick(CustomerDetailResponse model, int i, int j, View view) {
        LinkOpener.open(getContext(), model.getProcessData().get(i).getJsonDatas().get(j).getValue());
    }

    /**
     * Only the tapped menu entry's key is passed on; the presenter decides what follows.
     */
    private void onTagClick(CustomerDetailResponse model, int i, View v) {
        presenter.handleTagClick(model.getMenuData().get(i).getMeunkey());
    }


    @Override
    public void navigateToBargain(boolean isChange, String preparationId, String identity, String agentId) {
        // The identity value travels under the key "indentity", which the target screen reads.
        DefaultUriRequest routeBuilder = new FragmentUriRequest(this, "/start_make_a_bargain");
        routeBuilder.putExtra("isChange", isChange);
        routeBuilder.putExtra("indentity", identity);
        routeBuilder.putExtra("preparationId", preparationId);
        routeBuilder.putExtra("agentId", agentId);
        Router.startUri(routeBuilder);
    }

    @Override
    public void navigateToPopularRecognition(boolean isChange, String customerName, String customerPhone, String projectName, String projectId, String preparationId, String customerId) {
        DefaultUriRequest routeBuilder = new FragmentUriRequest(this, "/start_popular_recognition_chip");
        routeBuilder.putExtra("isChange", isChange);
        routeBuilder.putExtra("customerId", customerId);
        routeBuilder.putExtra("customerName", customerName);
        routeBuilder.putExtra("customerPhone", customerPhone);
        routeBuilder.putExtra("projectId", projectId);
        routeBuilder.putExtra("projectName", projectName);
        routeBuilder.putExtra("preparationId", preparationId);
        Router.startUri(routeBuilder);
    }

    @Override
    public void navigateToIsland(final String customerName, final String preparationId, final String programType, final String projectId, final String stage) {
        DefaultUriRequest routeBuilder = new FragmentUriRequest(this, "/start_the_island");
        routeBuilder.putExtra("customerName", customerName);
        routeBuilder.putExtra("preparationId", preparationId);
        routeBuilder.putExtra("projectType", programType);
        routeBuilder.putExtra("projectId", projectId);
        // isEcho is true only when stage equals "400" exactly; null or any other value gives
        // false.
        routeBuilder.putExtra("isEcho", "400".equals(stage));
        Router.startUri(routeBuilder);
    }

    @Override
    public void navigateToRefuse(String landingId, String preparationId, String status, String origin) {
        DefaultUriRequest routeBuilder = new FragmentUriRequest(this, "/start_refuse");
        // origin is sent under the key "indentity".
        routeBuilder.putExtra("indentity", origin);
        routeBuilder.putExtra("landingId", landingId);
        routeBuilder.putExtra("preparationId", preparationId);
        routeBuilder.putExtra("status", status);
        Router.startUri(routeBuilder);
    }

    @Override
    public void openUrl(String url) {
        LinkOpener.open(getContext(), url);
    }

    @Override
    public void navigateToReport(String name, String phone, String projectId, String projectName, String originData) {
        DefaultUriRequest routeBuilder = new FragmentUriRequest(this, "/start_report");
        routeBuilder.putExtra("name", name);
        routeBuilder.putExtra("phone", phone);
        routeBuilder.putExtra("projectId", projectId);
        routeBuilder.putExtra("projectName", projectName);
        // originData is sent under the key "ruleId".
        routeBuilder.putExtra("ruleId", originData);
        Router.startUri(routeBuilder);
    }

    @Override
    public void showPicker(List<String> datas) {
        // The two extra columns are null, so the picker shows a single list.
        picker.setPicker(datas, null, null);
        picker.show();
    }

    @Override
    public void showConfirmDialog() {
        // The dialog offers cancel. Only confirm reaches the presenter, and cancel does nothing
        // here.
        SmartDialog dialog = new SmartDialog(getContext());
        SmartDialog.Builder build = new SmartDialog.Builder();
        build.setContent(getString(R.string.confirm_finish));
        build.setShowCancel(true);
        build.setOnConfirmListener(this::onDialogConfirm);
        dialog.setBuilder(build);
        dialog.show();
    }

    private void onDialogConfirm(View view) {
        presenter.handleDialogConfirm();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StateChangeEvent event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(event.getCode()));
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FormSavedEvent event) {
        // Posts the fixed code 4 before closing.
        org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(4));
        getActivity().finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResultEvent event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(event.getCode()));
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlaceholderModel event) {
        // Posts the fixed code 3 before closing.
        org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(3));
        getActivity().finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseEvent event) {
        // Closes the screen without posting any IntHolder.
        getActivity().finish();
    }


    @Override
    public void showToastAndFinish(final String msg) {
        showToast(msg);
        // Posts an IntHolder built with no code after the toast, then closes the screen.
        org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder());
        getActivity().finish();
    }


}
