/*
 * Shows a paged list of commission rows that a CommissionListPresenter loads, with filters taken
 * from the fragment arguments and from event-bus events. onCreateView builds the recycler view,
 * divider and adapter, creates the presenter, seeds its query from the arguments, and then starts
 * the first load. When an info id is present, it also requests project rules, which showAmounts
 * turns into a list header. The adapter picks each row's texts, visibility and colours from the
 * row and from the signed-in account's role, and grays rows whose status flag is "1".
 */
package app.commission.list;

import account.model.Account;
import account.service.AccountManager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.DrawableIds;
import app.IdRes;
import app.LayoutRes;
import app.R;
import app.StringRes;
import app.commission.api.CommissionServiceImpl;
import app.commission.list.data.CommissionRepositoryImpl;
import app.model.CommissionItem;
import app.model.ProjectAmount;
import app.report.view.CheckEvent;
import app.report.view.EndDateEvent;
import app.report.view.FilterEvent;
import app.report.view.SearchEvent;
import app.report.view.StartDateEvent;
import app.util.LinkOpener;

import core.mvp.list.adapter.BaseAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import base.ui.BaseListFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommissionListFragment extends BaseListFragment<CommissionItem> implements CommissionView {
    /**
     * The state is stored under the "position" key; initQuery maps 0 and 1 to date modes and gives
     * any other value none.
     */
    public static CommissionListFragment newInstance(String projectId, int state, String type, String dateStart, String dateEnd) {
        Bundle bundle = new Bundle();
        bundle.putString("projectId", projectId);
        bundle.putString("type", type);
        bundle.putString("startDate", dateStart);
        bundle.putString("endDate", dateEnd);
        bundle.putInt("position", state);
        CommissionListFragment fragment = new CommissionListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A team member's commissions, of every project type, with the commission rules of the
     * member's projects above them.
     */
    public static CommissionListFragment newInstance(String infoId) {
        // State 2 matches neither branch in initQuery, so this list is queried with no date mode,
        // and its null type becomes "0".
        CommissionListFragment fragment = newInstance(null, 2, null, null, null);
        // The info id joins the bundle set just above; onCreateView uses it both for the
        // repository and for loading the rules header.
        fragment.getArguments().putString("infoId", infoId);
        return fragment;
    }

    public CommissionListPresenter getPresenter() {
        return (CommissionListPresenter) presenter;
    }

    @Override
    public void showEmptyTip() {
        // The adapter shows this layout in place of rows while it holds no data.
        adapter.setEmptyView(LayoutRes.view_empty);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the subscriber methods below
        // receive events only while the view exists; registering again without that unregister
        // makes EventBus throw.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(LayoutRes.fragment_commission_list, container, false);
        refreshLayout = (SmartRefreshLayout) view.findViewById(IdRes.refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(IdRes.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerDecoration(getResources().getDisplayMetrics().density));
        adapter = new CommissionAdapter();
        // Registers the period text for the adapter's child-click callbacks before initAdapter
        // sets the adapter up.
        adapter.addChildClickViewIds(IdRes.tv_period);
        initAdapter();
        // The repository gets the info id, which is null when the fragment came from the
        // five-argument newInstance.
        presenter = new CommissionListPresenter(this, new CommissionRepositoryImpl(getArguments().getString("infoId")));
        // initQuery must run before onFirstLoad, because the first load reads the values it
        // stores, and onFirstLoad then overwrites the dates for one account class.
        getPresenter().initQuery(getArguments().getString("projectId"), getArguments().getInt("position"),
                getArguments().getString("type"), getArguments().getString("startDate"), getArguments().getString("endDate"));
        presenter.onFirstLoad();
        if (getArguments().getString("infoId") != null) {
            // The result reaches showAmounts through the presenter.
            getPresenter().loadAmounts(new CommissionServiceImpl(), getArguments().getString("infoId"));
        }
        return view;
    }

    @Override
    public void showAmounts(List<ProjectAmount> amounts) {
        // Inflating with the recycler view as parent but not attached gives the header its layout
        // params; the adapter attaches it below.
        View header = getLayoutInflater().inflate(R.layout.commission_header_amounts, recyclerView, false);
        LinearLayout rules = header.findViewById(R.id.rules);
        // Each project adds a bold line with its name, followed by one line per rule built from
        // the rule's title and commission text; a project with two rules yields three lines.
        for (ProjectAmount amount : amounts) {
            TextView project = (TextView) getLayoutInflater().inflate(R.layout.commission_item_rule, rules, false);
            project.setText(amount.getProjectName());
            project.setTypeface(Typeface.DEFAULT_BOLD);
            rules.addView(project);
            for (ProjectAmount.CommissionItem item : amount.getAmount()) {
                TextView rule = (TextView) getLayoutInflater().inflate(R.layout.commission_item_rule, rules, false);
                rule.setText(getString(R.string.commission_rule_format, item.getMainTitle(), item.getCommissionFormat()));
                rules.addView(rule);
            }
        }
        // Removing the existing headers first makes a second result replace the header instead of
        // stacking above it.
        adapter.removeAllHeaderView();
        adapter.addHeaderView(header);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Date events only store the value; the list reloads on the next keyword, status or filter
     * change, not here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommissionDateEndEvent(EndDateEvent event) {
        getPresenter().setEndTime(event.getDate());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommissionDateStartEvent(StartDateEvent event) {
        getPresenter().setStartTime(event.getDate());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommissionSearchEvent(SearchEvent event) {
        getPresenter().setKeyword(event.getKeyword());
    }

    /**
     * A status event reloads at once with the new status filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommissionStatusEvent(CheckEvent event) {
        getPresenter().setStatusFilter(event.getStatus());
    }

    /**
     * Type and status change together and trigger a single reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommissionSubmitEvent(FilterEvent event) {
        getPresenter().updateTypeAndStatus(event.getType(), event.getStatus());
    }

    /**
     * Draws a thin line under each visible child except the last, so no line appears below the
     * final item on screen.
     */
    public static class DividerDecoration extends RecyclerView.ItemDecoration {
        public final float density;
        public final Paint paint;

        public DividerDecoration(float density) {
            this.density = density;
            paint = new Paint();
            paint.setColor(Color.parseColor("#EEEEEE"));
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(canvas, parent, state);
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                // Sizes are dp multiplied by density: at density 3 the line is inset 42 px on each
                // side and is 3 px tall, with its bottom on the child's bottom edge.
                canvas.drawRect(child.getLeft() + 14 * density, child.getBottom() - 1 * density,
                        child.getRight() - 14 * density, child.getBottom(), paint);
            }
        }
    }

    public class CommissionAdapter extends BaseAdapter<CommissionItem> {
        public final int accountRole;
        public final int commissionType;

        public CommissionAdapter() {
            super(LayoutRes.item_commission);
            // The identity must be a decimal integer string, or parseInt throws and the adapter
            // cannot be built; both values are read once, so a role change needs a new adapter.
            accountRole = Integer.parseInt(AccountManager.getInstance().getAccount().getIdentity());
            commissionType = Account.classifyCode(accountRole);
        }

        /**
         * Lets the click span below reach the adapter's context through the adapter instance it
         * captures.
         */
        public static Context getContext2(CommissionAdapter adapter) {
            return adapter.getContext();
        }

        @Override
        public void convert(BaseViewHolder h, CommissionItem item) {
            final boolean paused = "1".equals(item.getStatusFlag());

            // setGone hides the view when its flag is true, so the paused tag shows only on paused
            // rows; the same flag grays the text colours below.
            h.setGone(IdRes.paused_tag, !paused);
            // A row with a category shows it before the title, separated by a slash.
            String title = TextUtils.isEmpty(item.getCategory()) ?
                    item.getTitle() : item.getCategory() + "/" + item.getTitle();
            h.setText(IdRes.tv_title, String.format(getContext().getString(StringRes.commission_title_format), title));

            // For account class 4, the period field shows only the start date and gets no spans.
            String period = commissionType != 4
                    ? String.format(getContext().getString(StringRes.commission_period_format), item.getStartDate(), item.getEndDate())
                    : item.getStartDate();
            SpannableString s = new SpannableString(period);
            if (commissionType != 4) {
                // Both spans run from one character past the start date's length to one character
                // before the end; with a 10-character start date in a 30-character text they cover
                // indices 11 to 28. The text must be at least two characters longer than the start
                // date, or setSpan throws because start passes end.
                s.setSpan(new ForegroundColorSpan(Color.parseColor("#334485")),
                        item.getStartDate().length() + 1, s.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(new ClickableSpan() {
                              @Override
                              public void onClick(View widget) {
                                  // A tap hands the row's end date value to LinkOpener together
                                  // with the adapter's context.
                                  LinkOpener.open(CommissionAdapter.getContext2(CommissionAdapter.this), item.getEndDate());
                              }

                              @Override
                              public void updateDrawState(TextPaint ds) {
                                  // The link keeps the colour from the colour span but drops the
                                  // default underline.
                                  ds.setUnderlineText(false);
                              }
                          },
                        item.getStartDate().length() + 1, s.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            TextView description = h.findView(IdRes.tv_period);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            description.setMovementMethod(LinkMovementMethod.getInstance());
            h.setText(IdRes.tv_period, s);
            h.setTextColor(IdRes.tv_period, selectColor(paused, Color.parseColor("#111111")));

            // Class 3 shows the total first and the settled amount second; every other class shows
            // them the other way round.
            h.setText(IdRes.tv_amount_primary, commissionType == 3 ? item.getTotalAmount() : item.getSettledAmount());
            h.setTextColor(IdRes.tv_amount_primary, selectColor(paused, Color.parseColor("#333333")));
            h.setText(IdRes.tv_amount_secondary, commissionType == 3 ? item.getSettledAmount() : item.getTotalAmount());
            h.setTextColor(IdRes.tv_amount_secondary, selectColor(paused, Color.parseColor("#333333")));

            // Class 4 shows the row's own category; the other classes show a fixed label.
            h.setText(IdRes.tv_category, commissionType != 4 ? getContext().getString(StringRes.commission_category) : item.getCategory());
            h.setTextColor(IdRes.tv_category, selectColor(paused, Color.parseColor("#333333")));
            h.setGone(IdRes.tv_category, commissionType == 3 || commissionType != 4);

            h.setText(IdRes.tv_count, commissionType != 4 ?
                    String.format(getContext().getString(StringRes.commission_count_format), item.getCount()) : item.getTitle());
            h.setTextColor(IdRes.tv_count, selectColor(paused, Color.parseColor("#333333")));

            h.setText(IdRes.tv_remark, item.getRemark());
            h.setGone(IdRes.tv_remark, commissionType == 1);
            TextView viewRules = h.findView(IdRes.tv_note);
            // Setting the flags replaces the paint's existing flags with underline and
            // anti-aliasing only.
            viewRules.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            viewRules.setText(item.getNote());
            // The note appears only for class 2.
            h.setGone(IdRes.tv_note, commissionType != 2);

            h.setGone(IdRes.iv_type, item.getType() == 0);
            // Type 1 gets one icon and any other non-zero type gets the second; type 0 hides the
            // icon.
            h.setImageResource(IdRes.iv_type, item.getType() == 1 ? DrawableIds.ic_commission_type1 : DrawableIds.ic_commission_type2);

            // && binds tighter than ||, so the rate is hidden for a type-2 row with audit status
            // "1", or whenever the rate is empty or zero.
            h.setGone(IdRes.tv_rate, item.getType() == 2 && "1".equals(item.getAuditStatus()) || hasNoValue(item.getRate()));
            h.setText(IdRes.tv_rate, String.format(getContext().getString(StringRes.commission_rate_format), item.getRate()));
            h.setTextColor(IdRes.tv_rate, selectColor(paused, Color.parseColor("#333333")));

            h.setGone(IdRes.tv_percent, hasNoValue(item.getPercent()));
            h.setText(IdRes.tv_percent, String.format(getContext().getString(StringRes.commission_percent_format), item.getPercent()));
            h.setTextColor(IdRes.tv_percent, selectColor(paused, Color.parseColor("#333333")));

            // Read as (audit status "1" and no order count) or no code, so a code of "0" always
            // hides this field.
            h.setGone(IdRes.tv_code, "1".equals(item.getAuditStatus()) && hasNoValue(item.getOrderCount()) || hasNoValue(item.getCode()));
            h.setText(IdRes.tv_code, String.format(getContext().getString(StringRes.commission_code_format), item.getCode()));
            h.setTextColor(IdRes.tv_code, selectColor(paused, Color.parseColor("#43987C")));

            // Roles 61 and 62 never see the commission; other roles see it unless the audit status
            // is "1" or the value is empty or zero.
            h.setGone(IdRes.tv_commission, accountRole == 61 || accountRole == 62
                    || "1".equals(item.getAuditStatus()) || hasNoValue(item.getCommission()));
            h.setText(IdRes.tv_commission, String.format(getContext().getString(StringRes.commission_amount_format), item.getCommission()));
            h.setTextColor(IdRes.tv_commission, selectColor(paused, Color.parseColor("#C25157")));

            h.setGone(IdRes.tv_description, hasNoValue(item.getDescription()));
            h.setText(IdRes.tv_description, String.format(getContext().getString(StringRes.commission_description_format), item.getDescription()));
            h.setTextColor(IdRes.tv_description, selectColor(paused, Color.parseColor("#43987C")));

            h.setGone(IdRes.tv_order_count, item.getType() == 0 || hasNoValue(item.getOrderCount()));
            h.setText(IdRes.tv_order_count, String.format(getContext().getString(StringRes.commission_order_count_format), item.getOrderCount()));
            h.setTextColor(IdRes.tv_order_count, selectColor(paused, Color.parseColor("#C25157")));

            // This condition is the exact negation of the label's shown condition below, so hint
            // and label appear together: only when the audit status is not "0" and the row is type
            // 0 or has no order count.
            h.setGone(IdRes.tv_status_hint, "0".equals(item.getAuditStatus()) || item.getType() != 0 && !hasNoValue(item.getOrderCount()));
            h.setText(IdRes.tv_status_hint, getContext().getString(StringRes.commission_status_hint));

            h.setGone(IdRes.tv_label, !(!"0".equals(item.getAuditStatus()) && (item.getType() == 0 || hasNoValue(item.getOrderCount()))));
            h.setText(IdRes.tv_label, item.getLabel());
        }
    }

    public static int selectColor(boolean paused, int normalColor) {
        // Paused rows get the gray from colorOrDefault; the others keep normalColor.
        return colorOrDefault(paused, normalColor);
    }

    public static boolean hasNoValue(String value) {
        return isZeroOrEmpty(value);
    }

    public static int colorOrDefault(boolean isZero, int color) {
        if (isZero) {
            return Color.parseColor("#999999");
        } else {
            return color;
        }
    }

    // Empty or unparsable values count as zero
    public static boolean isZeroOrEmpty(String value) {
        // Null counts as well, since TextUtils.isEmpty returns true for null.
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        float f = 0;
        try {
            // "0.00" parses to 0 and so counts as zero, while "12.5" does not; a failed parse
            // leaves f at 0 after printing the trace.
            f = Float.parseFloat(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f == 0;
    }
}
