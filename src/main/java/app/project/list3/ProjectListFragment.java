/*
 * Shows a searchable, paged list of visitor records under a header of visit counts, and opens a
 * mini program, project details or a chat from each row. onCreateView inflates the layout and
 * wires the back, search and row-click listeners. It then sets up the RecyclerView with
 * ProjectAdapter and a divider decoration, creates a ProjectListPresenter over
 * NetProjectDataSource and calls load. The presenter answers through showProjectHeader,
 * showEmptyView and the list methods inherited from BaseListFragment. The adapter, recyclerView,
 * refreshLayout and presenter fields are inherited, and initAdapter is called only after adapter
 * and recyclerView are assigned.
 */
package app.project.list3;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.DrawableIds;
import app.IdRes;
import app.LayoutRes;
import app.StringRes;
import app.model.VisitStatisticsResponse;
import app.model.VisitorRecord;
import app.project.list3.data.NetProjectDataSource;
import app.util.MiniProgramLauncher;

import base.ui.BaseListFragment;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nim.uikit.api.NimUIKit;

import account.service.AccountManager;

import core.mvp.list.adapter.BaseAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ProjectListFragment extends BaseListFragment<VisitorRecord> implements ProjectListView {
    /**
     * Header text views, assigned in onCreateView; showProjectHeader writes into them, so it can
     * only run after the view exists.
     */
    public TextView titleView;
    public TextView subtitleView;
    public TextView countView;

    private void onBackClick(View v) {
        getActivity().finish();
    }

    /**
     * Only the keyboard's search action passes the typed text to the presenter, whose setKeyword
     * stores it and reloads; returning true consumes that action, and false leaves any other
     * action to the default editor handling.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            getPresenter().setKeyword(v.getText().toString());
            return true;
        }
        return false;
    }

    /**
     * Looks the record up by position in this fragment's own adapter field rather than the
     * callback's adapter parameter, and acts only for the two ids registered in onCreateView.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == IdRes.item_group) {
            // A visitorPosition of 1 opens the mini program for the account's mobile number; any
            // other value routes to project details with the record's projectId. ProjectAdapter
            // uses the same test to choose the visit-type label.
            if (this.adapter.getData().get(position).getVisitorPosition() == 1) {
                MiniProgramLauncher.openMiniProgram(AccountManager.getInstance().getAccount().getMobile());
            } else {
                // The request is built on this fragment and held through its DefaultUriRequest
                // supertype so that extras can be added before it starts.
                com.sankuai.waimai.router.common.DefaultUriRequest requestBuilder = new com.sankuai.waimai.router.common.FragmentUriRequest(this, "/start_project_details");
                requestBuilder.putExtra("projectId", this.adapter.getData().get(position).getProjectId());

                //发起请求
                com.sankuai.waimai.router.Router.startUri(requestBuilder);
            }
        } else if (view.getId() == IdRes.chat_button) {
            // Opens a one-to-one chat whose account is the record's customerId, with visitorName
            // passed as the second value.
            NimUIKit.startP2PSession(getContext(),
                    this.adapter.getData().get(position).getCustomerId(),
                    this.adapter.getData().get(position).getVisitorName());
        }
    }

    /**
     * The argument bundle is empty; nothing in this fragment reads arguments.
     */
    public static ProjectListFragment newInstance() {
        Bundle bundle = new Bundle();

        ProjectListFragment fragment = new ProjectListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fills the header from the statistics list data: today's count goes to the title, the week's
     * to the subtitle and the overall count to visit_count.
     */
    @Override
    public void showProjectHeader(VisitStatisticsResponse response) {
        titleView.setText(response.getListData().getToday());
        subtitleView.setText(response.getListData().getWeek());
        countView.setText(response.getListData().getAll());

    }

    @Override
    public void showEmptyView() {
        adapter.setEmptyView(LayoutRes.layout_empty);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(app.R.layout.customer_visitors, container, false);

        view.findViewById(IdRes.back)
                .setOnClickListener(v -> onBackClick(v));
        ((EditText) view.findViewById(IdRes.search))
                .setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        titleView = view.findViewById(IdRes.title);
        subtitleView = view.findViewById(IdRes.subtitle);
        countView = view.findViewById(IdRes.visit_count);

        // refreshLayout and recyclerView are base-class fields, and they must be set here before
        // initAdapter runs.
        refreshLayout = view.findViewById(IdRes.refresh_layout);
        recyclerView = view.findViewById(IdRes.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The screen density is passed as the decoration's unit, so its offsets scale as dp; at
        // density 3 the divider starts 42px in and is 3px tall.
        recyclerView.addItemDecoration(new ProjectDividerDecoration(getResources().getDisplayMetrics().density));
        adapter = new ProjectAdapter();
        // Only taps on these two view ids reach onItemChildClick; taps elsewhere in a row do
        // nothing.
        adapter.addChildClickViewIds(
                IdRes.item_group,
                IdRes.chat_button
        );
        adapter.setOnItemChildClickListener((adapter, view1, position) -> onItemChildClick(adapter, view1, position));
        initAdapter();

        // The presenter is created after the adapter is ready, because load may start delivering
        // data into the list right away.
        presenter = new ProjectListPresenter(this, new NetProjectDataSource());
        presenter.load();


        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached whenever the view is destroyed, and a new one is built on the
        // next onCreateView.
        presenter.detach();
    }

    /**
     * Casts the inherited presenter field; it is null until onCreateView has run.
     */
    public ProjectListPresenter getPresenter() {
        return (ProjectListPresenter) presenter;
    }

    /**
     * Paints a light grey line along the bottom edge of attached rows. It only overrides onDraw
     * and reserves no extra space, so the line covers the child's bottom pixels.
     */
    public static class ProjectDividerDecoration extends RecyclerView.ItemDecoration {
        public final float spacing;
        public final Paint dividerPaint;

        public ProjectDividerDecoration(float spacing) {
            this.spacing = spacing;
            dividerPaint = new Paint();

            dividerPaint.setColor(Color.parseColor("#EEEEEE"));
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);

            // draws a divider under every child except the last
            for (int i = 0; i < parent.getChildCount() - 1; i++) {
                final View child = parent.getChildAt(i);

                // The rectangle runs from 14 units in from the child's left edge to its right edge
                // and covers its last unit of height; at density 2 that is 28px in and 2px tall.
                c.drawRect(child.getLeft() + 14 * spacing,
                        child.getBottom() - 1 * spacing,
                        child.getRight(),
                        child.getBottom(),
                        dividerPaint);
            }
        }
    }

    /**
     * Binds one visitor record into item_project_visitor rows for the list.
     */
    public static class ProjectAdapter extends BaseAdapter<VisitorRecord> {
        public ProjectAdapter() {
            super(LayoutRes.item_project_visitor);
        }

        /**
         * Each bind resets the name, avatar, gender icon, address, project block and visit line
         * from the record. The visit-mode text is set only for modes 1 to 3.
         */
        @Override
        public void convert(BaseViewHolder holder, VisitorRecord visitorRecord) {
            ((SimpleDraweeView) holder.findView(IdRes.avatar))
                    .setImageURI(visitorRecord.getCustomerImg());
            TextView nameText = (TextView) holder.findView(IdRes.name);
            // An empty or null visitor name falls back to the default name string.
            nameText.setText(!TextUtils.isEmpty(visitorRecord.getVisitorName()) ? visitorRecord.getVisitorName() : getContext().getString(StringRes.visitor_default_name));

            // Gender is matched against the localised male and female strings, so the record's
            // value must equal that text exactly; any other value, including null, hides the icon.
            String maleGender = getContext().getResources().getString(StringRes.gender_male);
            String femaleGender = getContext().getResources().getString(StringRes.gender_female);
            ImageView genderImage = holder.findView(IdRes.gender);
            String gender = visitorRecord.getGender();
            if (maleGender.equals(gender)) {
                genderImage.setVisibility(View.VISIBLE);
                genderImage.setImageResource(DrawableIds.ic_gender_male);
            } else if (femaleGender.equals(gender)) {
                genderImage.setVisibility(View.VISIBLE);
                genderImage.setImageResource(DrawableIds.ic_gender_female);
            } else {
                genderImage.setVisibility(View.GONE);
            }

            holder.setText(IdRes.address, visitorRecord.getVisitorAddress());

            // Browse modes 1, 2 and 3 each map to their own string; any other value sets no
            // visit_mode text in this pass.
            switch (visitorRecord.getBrowseMode()) {
                case 1:
                    holder.setText(IdRes.visit_mode, getContext().getString(StringRes.browse_mode_1));
                    break;
                case 2:
                    holder.setText(IdRes.visit_mode, getContext().getString(StringRes.browse_mode_2));
                    break;
                case 3:
                    holder.setText(IdRes.visit_mode, getContext().getString(StringRes.browse_mode_3));
                    break;
            }

            SimpleDraweeView icon = (SimpleDraweeView) holder.findView(IdRes.project_icon);
            // A record with a projectId shows the estate image and project name; without one, the
            // row shows the account's own avatar and the account name in account_project_format.
            if (!TextUtils.isEmpty(visitorRecord.getProjectId())) {
                icon.setImageURI(visitorRecord.getEstateImg());
                holder.setText(IdRes.project_name, visitorRecord.getProjectName());
            } else {
                icon.setImageURI(AccountManager.getInstance().getAccount().getAvatar());
                holder.setText(IdRes.project_name, String.format(getContext().getString(StringRes.account_project_format),
                        AccountManager.getInstance().getAccount().getName()));
            }

            // The label is chosen by the same visitorPosition == 1 test that the click handler
            // uses for the mini-program branch.
            String visitType = visitorRecord.getVisitorPosition() == 1 ?
                    getContext().getString(StringRes.visit_type_primary) :
                    getContext().getString(StringRes.visit_type_other);
            // visit_info_format receives five values in this order: start, duration, network type,
            // visit count and visit type.
            String visitTimeStamp = String.format(getContext().getString(StringRes.visit_info_format),
                    visitorRecord.getVisitorStart(),
                    visitorRecord.getVisitorDuration(),
                    visitorRecord.getNetworkType(),
                    visitorRecord.getVisitTimes(),
                    visitType);
            // The end segment is appended only when visitorEnd is non-empty; otherwise the visit
            // line is just the first formatted part.
            String visitPostTimeStamp = "";
            if (!TextUtils.isEmpty(visitorRecord.getVisitorEnd())) {
                visitPostTimeStamp = String.format(getContext().getString(StringRes.visit_end_format),
                        visitorRecord.getVisitorEnd());
            }
            holder.setText(IdRes.visit_info, visitTimeStamp + visitPostTimeStamp);

            // Caps the name width at the screen width minus (140 + 12 per address character) dp.
            // At 1080px wide, density 3 and a 10-character address: (140 + 120) × 3 = 780, so the
            // cap is 300px.
            nameText.setMaxWidth((int) (getContext().getResources().getDisplayMetrics().widthPixels -
                    (98 + 8 + 20 + 14 + 12 * visitorRecord.getVisitorAddress().length()) * getContext().getResources().getDisplayMetrics().density));
        }
    }
}
