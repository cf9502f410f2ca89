/*
 * Runs the team member detail screen: a profile header, a commission banner, a level filter, tabs,
 * a date range, a row of counts and a bar-plus-line chart. onCreateView wires each widget to a
 * small handler that forwards the action to a TeamDetailPresenter (an AgentStatsPresenter over
 * StatsApiImpl). The presenter answers through the TeamDetailView methods here, which fill widgets
 * or start routes through the Router library. showRoleSelect and showInfo store ids that later
 * routes send, so those routes carry null until the presenter has called them. The fragment
 * listens on the default EventBus between onCreateView and onDestroyView, and both events it
 * handles finish the hosting activity.
 */
package app.team.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinoza.business.city.widget.AutoDataLayout;
import com.brinoza.business.city.widget.AutoRadioGroup;
import com.brinoza.business.city.widget.BottomDatePicker;
import com.brinoza.business.city.widget.BottomPicker;
import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import app.agent.form.data.AgentDataStub;
import app.model.AgentDetail;
import app.model.AgentInfo;
import app.model.ProjectDetail2;
import app.model.TeamStats;
import app.city.data.LayoutItem;
import app.service.CityManager;
import app.util.LinkOpener;
import app.ArrayIds;
import app.IdRes;
import app.LayoutRes;
import app.StringRes;
import base.ui.BaseFragment;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;
import app.team.memberdetail.event.TeamMemberDetailsCloseEvent;
import g.i.a.b.q.stats.api.StatsApiImpl;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

public class TeamDetailFragment extends BaseFragment implements TeamDetailView {
    public Banner<TeamBannerAdapter.BannerItem, TeamBannerAdapter> banner;
    public RelativeLayout bannerLayout;
    public AutoDataLayout dataLayout;
    public CombinedChart chart;
    public SimpleDraweeView avatar;
    public TextView detailText;
    public BottomDatePicker endDatePicker;
    public TextView endDateText;
    public ImageView editIcon;
    public TextView linkText;
    public LinearLayout levelLayout;
    public TextView nameText;
    public BottomPicker<String> rolePicker;
    public BottomDatePicker startDatePicker;
    public TextView startDateText;
    public TextView statusText;
    public TextView summaryText;
    public TextView tipText;
    public String memberId;
    /**
     * roleType, memberId, levelName and levelId are set together by showRoleSelect and sent by
     * openAddEditor and by the brokerage route in onRolePicked.
     */
    public String roleType;
    public String levelName;
    public String levelId;
    /**
     * Set by showInfo and sent by openCommissionList; null until the first showInfo call.
     */
    public String infoId;
    /**
     * Assigned near the end of onCreateView, after every view it may call back into has been
     * found.
     */
    public TeamDetailPresenter presenter;

    private void onDataItemClick(int i) {
        // i is the position in the data row, which follows the data_labels order that
        // showDataLayout uses to build it.
        presenter.onDataItemSelected(i);
    }

    private void onStartDateClick(View view) {
        this.startDatePicker.show();
    }

    private void onEndDateClick(View view) {
        this.endDatePicker.show();
    }

    /**
     * Both arguments go into the fragment's Bundle and are read back in onCreateView, where they
     * are handed to presenter.loadMember.
     */
    public static TeamDetailFragment newInstance(String str, boolean z) {
        Bundle bundle = new Bundle();
        bundle.putString("id", str);
        bundle.putBoolean("showEditor", z);
        TeamDetailFragment teamDetailFragment = new TeamDetailFragment();
        teamDetailFragment.setArguments(bundle);
        return teamDetailFragment;
    }

    private void onBackClick(View view) {
        close();
    }

    private void onAddClickView(View view) {
        presenter.onAddClick();
    }

    private void onHintClick(View view) {
        presenter.onHintClick();
    }

    private void onRecordClick(View view) {
        presenter.onRecordClick();
    }

    private void onCommissionRowClick(View view) {
        openCommissionList();
    }

    private void onRadioSelected(int i) {
        String str;
        TeamDetailPresenter teamDetailPresenter = presenter;
        // Index 0 sends an empty level; any other index sends itself as text, e.g. 2 becomes "2".
        if (i == 0) {
            str = "";
        } else {
            str = i + "";
        }
        teamDetailPresenter.onLevelChanged(str);
        // Only index 3 shows the level row (0 is VISIBLE); every other index removes it from the
        // layout (8 is GONE).
        if (i == 3) {
            this.levelLayout.setVisibility(0);
        } else {
            this.levelLayout.setVisibility(8);
        }
    }

    private void onRolePicked(int i, int i2, int i3) {
        // Picker row 0 opens the add/edit screen; any other row opens the brokerage setting for
        // the role and member stored by showRoleSelect.
        if (i == 0) {
            openAddEditor();
            return;
        }
        DefaultUriRequest routeRequest = new FragmentUriRequest(this, "/start_brokerage_set");
        routeRequest.putExtra("type", this.roleType);
        routeRequest.putExtra("id", this.memberId);
        Router.startUri(routeRequest);
    }

    private void onStartDatePicked(Date date) {
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // The presenter gets the bare yyyy-MM-dd string, while the label shows it after "<"; with
        // the end label's "-" prefix and ">" suffix, the two labels read as one range, in the same
        // form showDateTexts writes.
        this.startDateText.setText(String.format("<%s", new Object[]{simpleDateFormat.format(date)}));
        this.presenter.onStartDateChanged(simpleDateFormat.format(date));
    }

    private void onEndDatePicked(Date date) {
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        this.endDateText.setText(String.format("-%s>", new Object[]{simpleDateFormat.format(date)}));
        this.presenter.onEndDateChanged(simpleDateFormat.format(date));
    }

    @Override
    public void openCommissionList() {
        DefaultUriRequest routeRequest = new FragmentUriRequest(this, "/start_commission_list");
        routeRequest.putExtra("infoId", this.infoId);
        Router.startUri(routeRequest);
    }

    /**
     * Static accessor the anonymous tab listener uses to reach the presenter, which can still be
     * null at that point.
     */
    public static TeamDetailPresenter getPresenter(TeamDetailFragment teamDetailFragment) {
        return teamDetailFragment.presenter;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Registered before the view is built and unregistered in onDestroyView, so the two close
        // events reach this fragment only while it has a view.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        View inflate = layoutInflater.inflate(LayoutRes.fragment_team_detail, viewGroup, false);
        inflate.findViewById(IdRes.iv_back).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                TeamDetailFragment.this.onBackClick(view);
            }
        });
        this.nameText = (TextView) inflate.findViewById(IdRes.tv_title);
        ImageView imageView = (ImageView) inflate.findViewById(IdRes.iv_edit);
        this.editIcon = imageView;
        imageView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                TeamDetailFragment.this.onAddClickView(view);
            }
        });
        // Shown only from showRoleSelect; the row the user picks goes to onRolePicked.
        this.rolePicker = new BottomPicker<>(getContext());
        this.rolePicker.setOnOptionsSelectListener((i1, i2, i3) -> onRolePicked(i1, i2, i3));
        this.bannerLayout = (RelativeLayout) inflate.findViewById(IdRes.rl_banner);
        // Tapping the banner area opens the commission list with the infoId stored by showInfo.
        this.bannerLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                TeamDetailFragment.this.onCommissionRowClick(view);
            }
        });
        this.banner = (Banner) inflate.findViewById(IdRes.banner);
        // Banner height keeps a 330:150 ratio to the screen width minus 32dp of margins
        int i = (int) ((getResources().getDisplayMetrics().widthPixels - (getResources().getDisplayMetrics().density * 32.0f)) * 150.0f / 330.0f);
        // E.g. a 1080 px wide screen at density 3 gives (1080 - 96) * 150 / 330 = 447.27, cast
        // down to 447 px, which is written back through the banner's layout params.
        ViewGroup.LayoutParams layoutParams = this.banner.getLayoutParams();
        layoutParams.height = i;
        this.banner.setLayoutParams(layoutParams);
        // With auto loop off, pages change only when the user swipes.
        this.banner.isAutoLoop(false);
        View infoView = inflate.findViewById(IdRes.layout_member_info);
        this.avatar = (SimpleDraweeView) infoView.findViewById(IdRes.iv_avatar);
        TextView textView = (TextView) infoView.findViewById(IdRes.tv_phone);
        this.linkText = textView;
        // 9 is Paint.UNDERLINE_TEXT_FLAG (8) plus ANTI_ALIAS_FLAG (1); setFlags replaces every
        // other paint flag, so the phone text is drawn underlined and anti-aliased.
        textView.getPaint().setFlags(9);
        this.summaryText = (TextView) infoView.findViewById(IdRes.tv_summary);
        this.detailText = (TextView) infoView.findViewById(IdRes.tv_detail);
        this.statusText = (TextView) infoView.findViewById(IdRes.tv_status);
        // The member info block's view_more is removed (GONE) on this screen.
        infoView.findViewById(IdRes.view_more).setVisibility(8);
        ((AutoRadioGroup) inflate.findViewById(IdRes.radio_group)).setOnClickItemListener(new AutoRadioGroup.OnClickItemListener() {
            public final void onItemClicked(int i) {
                TeamDetailFragment.this.onRadioSelected(i);
            }
        });
        this.levelLayout = (LinearLayout) inflate.findViewById(IdRes.ll_level);
        this.dataLayout = (AutoDataLayout) inflate.findViewById(IdRes.data_layout);
        this.dataLayout.setOnClickDataListener(new AutoDataLayout.OnClickDataListener() {
            public final void onDataClicked(int i) {
                TeamDetailFragment.this.onDataItemClick(i);
            }
        });
        this.startDateText = (TextView) inflate.findViewById(IdRes.tv_start_date);
        this.startDateText.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                TeamDetailFragment.this.onStartDateClick(view);
            }
        });
        this.endDateText = (TextView) inflate.findViewById(IdRes.tv_end_date);
        this.endDateText.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                TeamDetailFragment.this.onEndDateClick(view);
            }
        });
        // Start and end use separate pickers, so each picked date reaches its own handler.
        this.startDatePicker = new BottomDatePicker(getContext());
        this.startDatePicker.setTitle(getString(StringRes.select_date));
        this.startDatePicker.setOnDatePickedListener(new BottomDatePicker.OnDatePickedListener() {
            public final void onDatePicked(Date date) {
                TeamDetailFragment.this.onStartDatePicked(date);
            }
        });
        this.endDatePicker = new BottomDatePicker(getContext());
        this.endDatePicker.setTitle(getString(StringRes.select_date));
        this.endDatePicker.setOnDatePickedListener(new BottomDatePicker.OnDatePickedListener() {
            public final void onDatePicked(Date date) {
                TeamDetailFragment.this.onEndDatePicked(date);
            }
        });
        TabLayout tabLayout = (TabLayout) inflate.findViewById(IdRes.tab_layout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab gVar) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab gVar) {
                // The first tab added to an empty TabLayout is selected at once. That fires this
                // callback while the tab loop below runs, before the presenter exists, and the
                // null check skips that event.
                if (TeamDetailFragment.getPresenter(TeamDetailFragment.this) != null) {
                    // Positions are sent one-based as text: the first tab sends "1", the third
                    // sends "3".
                    TeamDetailFragment.getPresenter(TeamDetailFragment.this).onTabSelected((gVar.getPosition() + 1) + "");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab gVar) {
            }
        });
        // 1 is TabLayout.MODE_FIXED, so the tabs share the bar's width instead of scrolling.
        tabLayout.setTabMode(1);
        // One tab per team_tabs entry, in array order, each using the item_tab layout as its
        // custom view; that order fixes the numbers sent by onTabSelected.
        for (String text : getContext().getResources().getStringArray(ArrayIds.team_tabs)) {
            TabLayout.Tab tab = tabLayout.newTab();
            View tabView = LayoutInflater.from(getActivity()).inflate(LayoutRes.item_tab, (ViewGroup) null);
            ((TextView) tabView.findViewById(IdRes.tv_title)).setText(text);
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }
        this.chart = (CombinedChart) inflate.findViewById(IdRes.chart);
        // Chart interaction is limited to dragging: no pinch or double-tap zoom, no tap highlight,
        // and no legend, description or right axis.
        this.chart.setDrawBorders(false);
        this.chart.getDescription().setEnabled(false);
        this.chart.setPinchZoom(false);
        this.chart.setTouchEnabled(true);
        this.chart.setDragEnabled(true);
        this.chart.getLegend().setEnabled(false);
        this.chart.setDoubleTapToZoomEnabled(false);
        this.chart.setHighlightPerTapEnabled(false);
        this.chart.getAxisRight().setEnabled(false);
        this.chart.setNoDataText(getString(StringRes.no_data));
        this.tipText = (TextView) inflate.findViewById(IdRes.tv_tip);
        this.tipText.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                TeamDetailFragment.this.onHintClick(view);
            }
        });
        inflate.findViewById(IdRes.view_record).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                TeamDetailFragment.this.onRecordClick(view);
            }
        });
        // The presenter is built last, after every view and listener is set, because loadMember
        // and subscribe may call back into the view methods.
        this.presenter = new AgentStatsPresenter(this, new StatsApiImpl());
        // Loads the member before subscribe, using the id and flag given to newInstance.
        this.presenter.loadMember(getArguments().getString("id"), getArguments().getBoolean("showEditor"));
        this.presenter.subscribe();
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with subscribe in onCreateView; the EventBus registration ends with the view as
        // well.
        this.presenter.unsubscribe();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AgentDataStub agentDataStub) {
        // Runs on the main thread and finishes the hosting activity whenever an AgentDataStub is
        // posted.
        getActivity().finish();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamMemberDetailsCloseEvent(TeamMemberDetailsCloseEvent event) {
        // Also receives the event this fragment posts from close(), so a back tap ends this screen
        // through here, on the main thread.
        getActivity().finish();
    }

    @Override
    public void showBanners(List<TeamBannerAdapter.BannerItem> list) {
        // Shows the banner area and installs a fresh adapter over the list on every call.
        this.bannerLayout.setVisibility(0);
        this.banner.setAdapter(new TeamBannerAdapter(this, list));
    }

    @Override
    public void showInfo(AgentInfo agentInfo) {
        // infoId is kept for openCommissionList.
        this.infoId = agentInfo.getId();
        this.nameText.setText(agentInfo.getName());
        this.avatar.setImageURI(agentInfo.getPhoto());
        this.linkText.setText(agentInfo.getPhone());
        // The status text shows only when loginFlag is 0; otherwise it is INVISIBLE (4), which
        // keeps its space.
        this.statusText.setVisibility(agentInfo.getLoginFlag() == 0 ? 0 : 4);
        String leaderName = agentInfo.getLeaderName();
        String saleName = agentInfo.getSaleName();
        // Null or empty leader and sales names fall back to the empty_name string; only types 2
        // and 3 below use them.
        if (TextUtils.isEmpty(leaderName)) {
            leaderName = getContext().getString(StringRes.empty_name);
        }
        if (TextUtils.isEmpty(saleName)) {
            saleName = getContext().getString(StringRes.empty_name);
        }
        // Type 1 shows the level name with sales and counselor counts, type 2 the ratio name with
        // the leader and counselor count, and type 3 the ratio name with the leader and sales
        // names; any other type leaves both texts as they were.
        int type = agentInfo.getType();
        if (type == 1) {
            this.summaryText.setText(String.format(getString(StringRes.member_title_format), new Object[]{agentInfo.getName(), agentInfo.getLevelName()}));
            this.detailText.setText(String.format(getString(StringRes.member_count_format), new Object[]{Integer.valueOf(agentInfo.getSaleNum()), Integer.valueOf(agentInfo.getCounselorNum())}));
        } else if (type == 2) {
            this.summaryText.setText(String.format(getString(StringRes.member_title_format), new Object[]{agentInfo.getName(), agentInfo.getRatioName()}));
            this.detailText.setText(String.format(getString(StringRes.member_leader_count_format), new Object[]{leaderName, Integer.valueOf(agentInfo.getCounselorNum())}));
        } else if (type == 3) {
            this.summaryText.setText(String.format(getString(StringRes.member_title_format), new Object[]{agentInfo.getName(), agentInfo.getRatioName()}));
            this.detailText.setText(String.format(getString(StringRes.member_superior_format), new Object[]{leaderName, saleName}));
        }
    }

    @Override
    public void openCustomerList(int i, String str, String str2, String str3, String str4) {
        // Starts the customer list with the position, type, date range and id; the indentity extra
        // is always an empty string here.
        DefaultUriRequest routeRequest = new FragmentUriRequest(this, "/start_customer_list");
        routeRequest.putExtra("position", i);
        routeRequest.putExtra("type", str);
        routeRequest.putExtra("start", str2);
        routeRequest.putExtra("end", str3);
        routeRequest.putExtra("indentity", "");
        routeRequest.putExtra("id", str4);
        Router.startUri(routeRequest);
    }

    @Override
    public void openTeamMemberSelect(int i, String str) {
        DefaultUriRequest routeRequest = new FragmentUriRequest(this, "/start_team_member_select_list");
        routeRequest.putExtra("type", i);
        routeRequest.putExtra("id", str);
        Router.startUri(routeRequest);
    }

    @Override
    public void showErrorTip(int i) {
        // Both tip methods write a fixed string into tipText, and a tap on tipText goes to
        // presenter.onHintClick.
        this.tipText.setText(StringRes.tip_error);
    }

    @Override
    public void showEmptyTip(int i) {
        this.tipText.setText(StringRes.tip_empty);
    }

    @Override
    public void showDataLayout(TeamStats.DataStatistics dataStatistics, boolean z) {
        // One LayoutItem per data_labels entry. Positions 0 to 5 take the report, accessing,
        // island, earnest money, trade and invalid counts in that order; a label past position 5
        // gets its code but no value.
        String[] stringArray = getContext().getResources().getStringArray(ArrayIds.data_labels);
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < stringArray.length; i++) {
            LayoutItem layoutItem = new LayoutItem();
            layoutItem.setCode(stringArray[i]);
            switch (i) {
                case 0:
                    layoutItem.setValue(String.valueOf(dataStatistics.getReportNumber()));
                    break;
                case 1:
                    layoutItem.setValue(String.valueOf(dataStatistics.getAccessingNumber()));
                    break;
                case 2:
                    layoutItem.setValue(String.valueOf(dataStatistics.getIslandNumber()));
                    break;
                case 3:
                    layoutItem.setValue(String.valueOf(dataStatistics.getEarnestMoneyNumber()));
                    break;
                case 4:
                    layoutItem.setValue(String.valueOf(dataStatistics.getTradeNumber()));
                    break;
                case 5:
                    layoutItem.setValue(String.valueOf(dataStatistics.getInvalidNumber()));
                    break;
            }
            arrayList.add(layoutItem);
        }
        // true builds the row with setGroup; false passes the new items to updateGroup.
        if (z) {
            this.dataLayout.setGroup(arrayList);
        } else {
            this.dataLayout.updateGroup(arrayList);
        }
    }

    @Override
    public void openTeamMemberDetails(String str) {
        DefaultUriRequest routeRequest = new FragmentUriRequest(this, "/start_team_member_details");
        routeRequest.putExtra("id", str);
        Router.startUri(routeRequest);
    }

    @Override
    public void updateVisibility(boolean z, int i, int i2) {
        // Edit icon rules by i2. 63 always shows it. 60 hides it (INVISIBLE) when the city turns
        // team settings off; otherwise it shows only when z is true, and i == 3 then removes it
        // (GONE). 61 hides it when i is 2 and shows it otherwise. Any other i2 leaves it
        // unchanged. E.g. i2 = 60, z = true, i = 3 ends GONE.
        if (63 == i2) {
            this.editIcon.setVisibility(0);
        } else if (60 == i2) {
            if (!CityManager.getInstance().isShowTeamSetting()) {
                this.editIcon.setVisibility(4);
                return;
            }
            this.editIcon.setVisibility(z ? 0 : 4);
            if (i == 3) {
                this.editIcon.setVisibility(8);
            }
        } else if (61 != i2) {
        } else {
            if (2 == i) {
                this.editIcon.setVisibility(4);
            } else {
                this.editIcon.setVisibility(0);
            }
        }
    }

    /**
     * Back does not finish directly. It sends a TeamMemberDetailsCloseEvent, which closes every
     * open member detail and member list (onTeamMemberDetailsCloseEvent).
     */
    public void close() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new TeamMemberDetailsCloseEvent());
    }

    @Override
    public void showDateTexts(String str, String str2) {
        this.startDateText.setText(String.format("<%s", new Object[]{str}));
        this.endDateText.setText(String.format("-%s>", new Object[]{str2}));
    }

    @Override
    public void showChart(final AgentDetail.ChartOption chartOption) {
        int i;
        // Clearing first means a null or empty series leaves an empty chart that shows the no_data
        // text.
        this.chart.clear();
        if (chartOption.getSeries() != null && chartOption.getSeries().size() != 0) {
            ArrayList arrayList = new ArrayList();
            for (int i2 = 0; i2 < chartOption.getXAxis().getData().size(); i2++) {
                // One entry per x-axis label. Only the count is used, to set the axis maximum, so
                // labels may be any text.
                arrayList.add(new com.github.mikephil.charting.data.Entry((float) i2, 0.0f));
            }
            XAxis xAxis = this.chart.getXAxis();
            xAxis.setDrawGridLines(false);
            // The axis runs from -0.5 to count - 0.5, so each bar sits centered on its whole
            // index; 5 labels give -0.5 to 4.5.
            xAxis.setAxisMinimum(-0.5f);
            xAxis.setAxisMaximum(((float) arrayList.size()) - 0.5f);
            xAxis.setGranularity(1.0f);
            xAxis.setTextColor(Color.parseColor("#C7D0D8"));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
                @Override
                public String getFormattedValue(float f) {
                    // The float position is truncated to an index, and positions at or past the
                    // label count get an empty label.
                    int i = (int) f;
                    if (i < chartOption.getXAxis().getData().size()) {
                        return (String) chartOption.getXAxis().getData().get(i);
                    }
                    return "";
                }
            });
            YAxis axisLeft = this.chart.getAxisLeft();
            axisLeft.setAxisMinimum(0.0f);
            axisLeft.setAxisLineColor(Color.parseColor("#D6DEE5"));
            axisLeft.setTextColor(Color.parseColor("#C7D0D8"));
            axisLeft.setGridColor(Color.parseColor("#999999"));
            List<com.github.mikephil.charting.data.BarEntry> arrayList2 = new ArrayList<>();
            List<com.github.mikephil.charting.data.Entry> arrayList3 = new ArrayList<>();
            // Only the first series is plotted, as both the bars and the line over the same
            // values. Each value string goes through Float.parseFloat, which throws
            // NumberFormatException on non-numeric text.
            for (int i3 = 0; i3 < ((ProjectDetail2.ChartSeries) chartOption.getSeries().get(0)).getData().size(); i3++) {
                arrayList2.add(new com.github.mikephil.charting.data.BarEntry((float) i3, Float.parseFloat((String) ((ProjectDetail2.ChartSeries) chartOption.getSeries().get(0)).getData().get(i3))));
                arrayList3.add(new com.github.mikephil.charting.data.Entry((float) i3, Float.parseFloat((String) ((ProjectDetail2.ChartSeries) chartOption.getSeries().get(0)).getData().get(i3))));
            }
            com.github.mikephil.charting.data.BarDataSet barDataSet = new com.github.mikephil.charting.data.BarDataSet(arrayList2, "LAR");
            barDataSet.setColor(Color.parseColor("#6596ba"));
            barDataSet.setValueTextColor(Color.parseColor("#666666"));
            barDataSet.setHighlightEnabled(true);
            // Bar value labels drop the fraction: 3.7 is shown as "3".
            barDataSet.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
                @Override
                public String getFormattedValue(float f) {
                    return ((int) f) + "";
                }
            });
            com.github.mikephil.charting.data.BarData barData = new com.github.mikephil.charting.data.BarData();
            barData.addDataSet(barDataSet);
            // Each bar takes a tenth of one x unit.
            barData.setBarWidth(0.1f);
            // Dataset labels are not drawn, because the legend is disabled in onCreateView.
            com.github.mikephil.charting.data.LineDataSet lineDataSet = new com.github.mikephil.charting.data.LineDataSet(arrayList3, "不良率");
            lineDataSet.setColor(Color.parseColor("#ce7951"));
            lineDataSet.setCircleColor(Color.parseColor("#ce7951"));
            lineDataSet.setCircleHoleColor(Color.parseColor("#FFFFFF"));
            lineDataSet.setLineWidth(1.0f);
            lineDataSet.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.HORIZONTAL_BEZIER);
            // The line draws no values and zero-radius circles, so only the smoothed curve shows.
            lineDataSet.setDrawValues(false);
            lineDataSet.setCircleRadius(0.0f);
            lineDataSet.setValueTextSize(10.0f);
            lineDataSet.setHighlightEnabled(false);
            com.github.mikephil.charting.data.LineData lineData = new com.github.mikephil.charting.data.LineData();
            lineData.addDataSet(lineDataSet);
            CombinedData combinedData = new CombinedData();
            combinedData.setData(barData);
            combinedData.setData(lineData);
            // i is the label count capped at 7: 12 labels give 7, and 4 labels give 4.
            if (chartOption.getXAxis().getData().size() > 7) {
                i = 7;
            } else {
                i = chartOption.getXAxis().getData().size();
            }
            // After these three calls, the allowed visible x width runs from i up to 12 units.
            this.chart.setVisibleXRange(0.0f, (float) i);
            this.chart.setVisibleXRangeMaximum(12.0f);
            this.chart.setVisibleXRangeMinimum((float) i);
            this.chart.setData(combinedData);
            // Animates along the x axis over 1500 ms.
            this.chart.animateX(1500);
        }
    }

    @Override
    public void showToast(String str) {
        LinkOpener.show(getContext(), str);
    }

    @Override
    public void showRecord(String record) {
        LinkOpener.open(getContext(), record);
    }

    public final void openAddEditor() {
        // Sends the role, member id and level stored by showRoleSelect; called from there directly
        // or from picker row 0.
        DefaultUriRequest routeRequest = new FragmentUriRequest(this, "/start_add_the_editor");
        routeRequest.putExtra("role", this.roleType);
        routeRequest.putExtra("id", this.memberId);
        routeRequest.putExtra("levelName", this.levelName);
        routeRequest.putExtra("levelId", this.levelId);
        Router.startUri(routeRequest);
    }

    @Override
    public void showRoleSelect(String str, String str2, String str3, String str4, String str5) {
        // Stores the four values first, so the picker callback and openAddEditor can read them
        // after the user picks.
        this.roleType = str2;
        this.memberId = str3;
        this.levelName = str4;
        this.levelId = str5;
        // Only str "63" offers a choice. Role "1" and role "2" show the picker with their own
        // option lists, role "3" goes straight to the editor, and any other role does nothing.
        // Every other str opens the editor directly.
        if ("63".equals(str)) {
            if ("1".equals(this.roleType)) {
                List<String> asList = Arrays.asList(getResources().getStringArray(ArrayIds.role_options_type1));
                this.rolePicker.setPicker(asList, null, null);
                this.rolePicker.show();
            } else if ("2".equals(this.roleType)) {
                List<String> asList2 = Arrays.asList(getResources().getStringArray(ArrayIds.role_options_type2));
                this.rolePicker.setPicker(asList2, null, null);
                this.rolePicker.show();
            } else if ("3".equals(this.roleType)) {
                openAddEditor();
            }
        } else {
            openAddEditor();
        }
    }
}
