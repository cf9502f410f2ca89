/*
 * Runs a project list screen with a collapsing header, a strip of five filter tabs and a
 * refreshable list of feed cards. The header holds a banner and two horizontal rows of items.
 * onCreateView wires every view, registers with EventBus, then builds and starts the presenter,
 * which calls back the show* methods to fill the header and list. Each tab opens one page of a
 * non-swiping pager over a mask. Filter pages report choices through EventBus events, and each
 * handler hides the mask, restores the floating icon and hands the values to the presenter, which
 * reloads. onDestroyView undoes the registration and removes the floating icon.
 */
package app.project.list2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinoza.feature.widget.SmartCheckBoxLinear;
import com.brinoza.sdk.ui.widget.NoScrollViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.AlphaPageTransformer;

import androidx.fragment.app.FragmentManager;

import base.ui.BaseListFragment;
import app.ArrayIds;
import app.IdRes;
import app.LayoutRes;
import app.StringRes;
import app.model.ArticleSummary;
import app.model.FeedCard;
import app.model.NationItem;
import app.model.SmartOption;
import com.app.main.business.ui.area.ProjectAreaFragment;
import com.app.main.business.ui.area.event.ProjectAreaEvent;
import com.app.main.business.ui.filter.ProjectFilterFragment;
import com.app.main.business.ui.filter.event.ProjectFilterEvent;
import app.home.HomeAdapter;
import app.home.SpacingDecoration;
import app.home.data.ToggleEvent;
import com.app.main.business.ui.housetype.HouseTypeFragment;
import com.app.main.business.ui.housetype.event.HouseTypeEvent;
import com.app.main.business.ui.price.PriceFragment;
import com.app.main.business.ui.price.event.PriceEvent;
import app.team.remote.TeamRemoteApiImpl;
import com.app.main.business.ui.sort.ProjectSortFragment;
import com.app.main.business.ui.sort.event.SortEvent;
import app.view.magnet.MagnetIconView;
import app.view.magnet.MagnetView;
import account.service.AccountManager;
import account.model.Account;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The fields are filled in onCreateView. Every click and event handler assumes they are set, so
 * none of them may run before the view exists.
 */
public class ProjectListFragment extends BaseListFragment<FeedCard> implements ProjectManageView {

    public AppBarLayout appBarLayout;
    public Banner<ArticleSummary, BannerImageAdapter> banner;

    public SmartCheckBoxLinear filterGroup;
    public TextView sortTab;
    public TextView areaTab;
    public TextView priceTab;
    public TextView houseTypeTab;
    public TextView filterTab;

    public NoScrollViewPager viewPager;
    public FrameLayout maskView;
    /**
     * The floating icon is created only for accounts whose classification is 1. Otherwise it stays
     * null, which is why every use of it is null-checked.
     */
    public MagnetIconView magnetView;
    public LinearLayout topContainer;
    public LinearLayout bottomContainer;

    /**
     * Toggles the area page (pager index 1). A second tap while that page is shown over the
     * visible mask closes it and brings the floating icon back. Any other state clears all tab
     * highlights, highlights this tab, shows the mask and switches the pager to page 1.
     */
    private void onAreaTabClicked(View v) {
        scrollToTop();

        // Both conditions are needed. The pager keeps its last page after the mask is hidden, so
        // checking the page alone would close an already closed panel instead of reopening it.
        if (viewPager.getCurrentItem() == 1 && maskView.getVisibility() == View.VISIBLE) {
            maskView.setVisibility(View.INVISIBLE);

            if (magnetView != null) {
                magnetView.setVisibility(View.VISIBLE);
            }
        } else {
            resetTabs();
            areaTab.setSelected(true);
            maskView.setVisibility(View.VISIBLE);

            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Same toggle as the area tab, but for the price page at index 2. Tapping price twice opens
     * page 2 and then hides the mask.
     */
    private void onPriceTabClicked(View v) {
        scrollToTop();

        if (viewPager.getCurrentItem() == 2 && maskView.getVisibility() == View.VISIBLE) {
            maskView.setVisibility(View.INVISIBLE);

            if (magnetView != null) {
                magnetView.setVisibility(View.VISIBLE);
            }
        } else {
            resetTabs();
            priceTab.setSelected(true);
            maskView.setVisibility(View.VISIBLE);

            viewPager.setCurrentItem(2);
        }
    }

    /**
     * Same toggle for the house type page at index 3.
     */
    private void onHouseTypeTabClicked(View v) {
        scrollToTop();

        if (viewPager.getCurrentItem() == 3 && maskView.getVisibility() == View.VISIBLE) {
            maskView.setVisibility(View.INVISIBLE);

            if (magnetView != null) {
                magnetView.setVisibility(View.VISIBLE);
            }
        } else {
            resetTabs();
            houseTypeTab.setSelected(true);
            maskView.setVisibility(View.VISIBLE);

            viewPager.setCurrentItem(3);
        }
    }

    /**
     * Same toggle for the filter page at index 4.
     */
    private void onFilterTabClicked(View v) {
        scrollToTop();

        if (viewPager.getCurrentItem() == 4 && maskView.getVisibility() == View.VISIBLE) {
            maskView.setVisibility(View.INVISIBLE);

            if (magnetView != null) {
                magnetView.setVisibility(View.VISIBLE);
            }
        } else {
            resetTabs();
            filterTab.setSelected(true);
            maskView.setVisibility(View.VISIBLE);

            viewPager.setCurrentItem(4);
        }
    }

    /**
     * Forwards the selection from the check-box group. The presenter joins only the map's keys
     * into a label parameter and reloads the list.
     */
    private void onLabelsSelected(HashMap<String, String> selectedMap) {
        getPresenter().setProjectLabels(selectedMap);
    }

    /**
     * Any touch on the mask closes the open filter panel. Returning true consumes the touch, so it
     * does not reach the list underneath.
     */
    private boolean onMaskTouch(View v, MotionEvent event) {
        maskView.setVisibility(View.INVISIBLE);

        if (magnetView != null) {
            magnetView.setVisibility(View.VISIBLE);
        }

        return true;
    }

    /**
     * Opens the title list for a top-row item, passing the item's nation name as the title and
     * position 0.
     */
    private void onTopItemClicked(NationItem item, View v) {
        com.sankuai.waimai.router.common.DefaultUriRequest request = new com.sankuai.waimai.router.common.FragmentUriRequest(this, "/start_project_title_list");
        request.putExtra("title", item.getNationName());
        request.putExtra("position", 0);
        com.sankuai.waimai.router.Router.startUri(request);
    }

    /**
     * Same target as the top row, but with position 1. This is the click handler used by
     * showStarredProjects.
     */
    private void onBottomItemClicked(NationItem item, View v) {
        com.sankuai.waimai.router.common.DefaultUriRequest request = new com.sankuai.waimai.router.common.FragmentUriRequest(this, "/start_project_title_list");
        request.putExtra("title", item.getNationName());
        request.putExtra("position", 1);
        com.sankuai.waimai.router.Router.startUri(request);
    }

    /**
     * Opens article details for the item's id. The banner click handler does the same.
     */
    private void onBriefClicked(ArticleSummary item, View v) {
        com.sankuai.waimai.router.common.DefaultUriRequest request = new com.sankuai.waimai.router.common.FragmentUriRequest(this, "/start_new_details");
        request.putExtra("id", item.getId());
        com.sankuai.waimai.router.Router.startUri(request);
    }

    /**
     * onCreateView reads the "isLocal" argument with no null check on getArguments(), so the
     * fragment has to be created through this method.
     */
    public static ProjectListFragment newInstance(boolean isLocal) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("isLocal", isLocal);

        ProjectListFragment fragment = new ProjectListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Finishes the whole hosting activity, not just this fragment.
     */
    private void onBackClicked(View v) {
        getActivity().finish();
    }

    private void onProjectListClicked(View v) {
        com.sankuai.waimai.router.Router.startUri(new com.sankuai.waimai.router.common.FragmentUriRequest(this, "/start_project_list"));
    }

    /**
     * Only the position is used. The presenter looks the card up in its own item list, so that
     * list must stay in step with the adapter's positions.
     */
    private void onProjectItemClicked(com.chad.library.adapter.base.BaseQuickAdapter item, View v, int position) {
        getPresenter().openProject(position);
    }

    /**
     * The cast holds because the banner's adapter is typed to ArticleSummary.
     */
    private void onBannerClicked(Object data, int position) {
        com.sankuai.waimai.router.common.DefaultUriRequest request = new com.sankuai.waimai.router.common.FragmentUriRequest(this, "/start_new_details");
        request.putExtra("id", ((ArticleSummary) data).getId());
        com.sankuai.waimai.router.Router.startUri(request);
    }

    /**
     * Same toggle for the sort page at index 0, which is also the pager adapter's default page.
     */
    private void onSortTabClicked(View v) {
        scrollToTop();

        if (viewPager.getCurrentItem() == 0 && maskView.getVisibility() == View.VISIBLE) {
            maskView.setVisibility(View.INVISIBLE);

            if (magnetView != null) {
                magnetView.setVisibility(View.VISIBLE);
            }
        } else {
            resetTabs();
            sortTab.setSelected(true);
            maskView.setVisibility(View.VISIBLE);

            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Appends one 50dp square image per item with a 16dp right margin; at density 2 that is 100px
     * and a 32px margin. Existing children are not cleared, so a second call adds a second set.
     */
    @Override
    public void showAllProjects(List<NationItem> list) {
        for (NationItem item: list) {
            SimpleDraweeView iconView = new SimpleDraweeView(getContext());

            int sideLength = (int) (50f * getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(sideLength, sideLength);
            lp.rightMargin = (int) (16f * getResources().getDisplayMetrics().density);
            iconView.setLayoutParams(lp);

            iconView.setImageURI(item.getNationImg());
            iconView.setOnClickListener(v -> onTopItemClicked(item, v));

            topContainer.addView(iconView);
        }
    }

    /**
     * Hands the option list to the check-box group. Its selections return through
     * onLabelsSelected.
     */
    @Override
    public void showTypes(List<SmartOption> list) {
        filterGroup.setGroup(list);
    }

    /**
     * Inflates an image-and-title row per item and appends it to topContainer. Like
     * showAllProjects, it does not clear the container first. Which of the two is called depends
     * on the presenter's list type.
     */
    @Override
    public void showStarredProjects(List<NationItem> list) {
        for (NationItem item: list) {
            View view = LayoutInflater.from(getContext()).inflate(LayoutRes.item_project_nation, null, false);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = (int) (16f * getResources().getDisplayMetrics().density);
            view.setLayoutParams(lp);

            SimpleDraweeView iconView = view.findViewById(IdRes.iv_image);
            iconView.setImageURI(item.getNationImg());

            TextView titleView = view.findViewById(IdRes.tv_title);
            titleView.setText(item.getNationName());

            view.setOnClickListener(v -> onBottomItemClicked(item, v));

            topContainer.addView(view);
        }
    }

    /**
     * Sets the empty view on the adapter; it shows only when the adapter's data is empty.
     */
    @Override
    public void showEmptyState() {
        adapter.setEmptyView(LayoutRes.layout_empty);
    }

    @Override
    public void openProjectDetails(String projectId) {
        com.sankuai.waimai.router.common.DefaultUriRequest request = new com.sankuai.waimai.router.common.FragmentUriRequest(this, "/start_project_details");
        request.putExtra("projectId", projectId);
        com.sankuai.waimai.router.Router.startUri(request);
    }

    /**
     * Registers with EventBus first so the filter pages' events are received. The matching
     * unregister is in onDestroyView.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        View root = inflater.inflate(app.R.layout.projects_fragment_simple_list, container, false);

        root.findViewById(IdRes.iv_back).setOnClickListener(this::onBackClicked);
        root.findViewById(IdRes.tv_project_list).setOnClickListener(this::onProjectListClicked);

        appBarLayout = root.findViewById(IdRes.app_bar);

        View header = root.findViewById(IdRes.layout_header);

        TextView areaView = header.findViewById(IdRes.tv_header_title);
        String[] projectAreas = getResources().getStringArray(ArrayIds.project_list_titles);
        // Index 0 of the title array is used for local lists and index 1 otherwise. The array must
        // have at least two entries.
        if (getArguments().getBoolean("isLocal")) {
            areaView.setText(projectAreas[0]);
        } else {
            areaView.setText(projectAreas[1]);
        }

        float density = getResources().getDisplayMetrics().density;

        banner = header.findViewById(IdRes.banner);

        // The banner starts with a null item list and gets its data later through showFilters. The
        // lifecycle observer ties its auto-play to this fragment.
        banner.addBannerLifecycleObserver(this);
        banner.setAdapter(new BannerImageAdapter(getContext(), null));
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setIndicatorGravity(1);
        banner.setIndicatorNormalColor(Color.parseColor("#B3B1B1"));
        // Indicator widths and spacing are in dp, converted with the display density; 7dp at
        // density 3 is 21px.
        banner.setIndicatorNormalWidth((int) (7f * density));
        banner.setIndicatorSelectedColor(Color.parseColor("#FFFFFF"));
        banner.setIndicatorSelectedWidth((int) (7f * density));
        banner.setIndicatorSpace((int) (9f * density));
        banner.setBannerGalleryEffect((int) (6f * density), (int) (4f * density));
        banner.addPageTransformer(new AlphaPageTransformer());
        banner.setOnBannerListener(this::onBannerClicked);

        topContainer = header.findViewById(IdRes.layout_top);
        bottomContainer = header.findViewById(IdRes.layout_bottom);

        // Tabs
        sortTab = root.findViewById(IdRes.tv_sort);
        sortTab.setOnClickListener(this::onSortTabClicked);

        areaTab = root.findViewById(IdRes.tv_area);
        areaTab.setText(getString(getArguments().getBoolean("isLocal") ? StringRes.area_local : StringRes.area_other));
        areaTab.setOnClickListener(this::onAreaTabClicked);

        priceTab = root.findViewById(IdRes.tv_price);
        priceTab.setOnClickListener(this::onPriceTabClicked);

        houseTypeTab = root.findViewById(IdRes.tv_house_type);
        houseTypeTab.setOnClickListener(this::onHouseTypeTabClicked);

        filterTab = root.findViewById(IdRes.tv_filter);
        filterTab.setOnClickListener(this::onFilterTabClicked);

        // Selections from the check-box group go through onLabelsSelected to the presenter.
        filterGroup = root.findViewById(IdRes.check_box_group);
        filterGroup.setListener(this::onLabelsSelected);

        maskView = root.findViewById(IdRes.layout_mask);
        maskView.setOnTouchListener(this::onMaskTouch);

        // View Pager
        viewPager = root.findViewById(IdRes.view_pager);
        // With five pages, a limit of 4 keeps every page alive from any current page. Switching
        // tabs therefore does not recreate the filter fragments or lose their state.
        viewPager.setOffscreenPageLimit(4);
        // Child fragment manager, so the pages belong to this fragment's lifecycle.
        ProjectPagerAdapter pagerAdapter = new ProjectPagerAdapter(getChildFragmentManager(), getArguments().getBoolean("isLocal"));
        viewPager.setAdapter(pagerAdapter);

        // Recyclers
        refreshLayout = root.findViewById(IdRes.refresh_layout);

        recyclerView = root.findViewById(IdRes.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new HomeAdapter();
        adapter.setOnItemClickListener(this::onProjectItemClicked);

        // 15dp spacing; the decoration also gets the adapter it spaces.
        SpacingDecoration decoration = new SpacingDecoration((int) (15f * getResources().getDisplayMetrics().density), (HomeAdapter) adapter);
        recyclerView.addItemDecoration(decoration);

        // Runs after the adapter, listener and decoration are set. It is defined in the base list
        // fragment.
        initAdapter();

        // Floating report entry, only for accounts of classification 1
        if (Account.classifyCode(Integer.parseInt(AccountManager.getInstance().getAccount().getIdentity())) == 1) {
            magnetView = new MagnetIconView(getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.END | Gravity.BOTTOM;
            // Anchored to the bottom end, 15dp from the right and 150dp from the bottom.
            lp.setMargins(0, 0, (int) (15f * getResources().getDisplayMetrics().density), (int) (150f * getResources().getDisplayMetrics().density));
            magnetView.setLayoutParams(lp);
            magnetView.setMagnetViewListener(new MagnetView.MagnetViewListener() {
                @Override
                public void onClick(MagnetView magnetView) {
                    com.sankuai.waimai.router.Router.startUri(new com.sankuai.waimai.router.common.FragmentUriRequest(ProjectListFragment.this, "/start_report"));
                }
            });

            // The icon is added to the activity's view tree, not to this fragment's root. That is
            // why onDestroyView must remove it explicitly.
            MagnetView.addViewToActivity(getActivity(), magnetView);
        }

        // initParams must come before start(): start uses the list type and filter map that
        // initParams sets, and loading reads them again. Here the "isLocal" argument defaults to
        // true if missing.
        presenter = new ProjectListPresenter(this, new TeamRemoteApiImpl());
        getPresenter().initParams(getArguments().getBoolean("isLocal", true));

        getPresenter().start();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter before unregistering from EventBus. After this, events and
        // callbacks no longer reach this view.
        presenter.detach();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Removing the icon from its parent keeps it from staying on the activity after this view
        // is gone. Nulling the field makes the later null checks skip it.
        if (magnetView != null && magnetView.getParent() instanceof ViewGroup) {
            ((ViewGroup) magnetView.getParent()).removeView(magnetView);
        }
        magnetView = null;
    }

    /**
     * Casts the base class's presenter field. This is valid only after onCreateView has assigned a
     * ProjectListPresenter.
     */
    public ProjectListPresenter getPresenter() {
        return (ProjectListPresenter) presenter;
    }

    /**
     * Delivered on the main thread. The card flag is set to the inverse of the event: an enabled
     * event hides gains on every loaded card, then the whole list redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGainsEvent(ToggleEvent event) {
        boolean switchedAny = event.getEnabled();

        for (int i = 0; i < adapter.getData().size(); i++) {
            FeedCard item = (FeedCard) adapter.getData().get(i);
            item.setShowGains(!switchedAny);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * The area page's choice replaces the "nation" parameter and reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectListAreaEvent(ProjectAreaEvent e) {
        maskView.setVisibility(View.INVISIBLE);

        String nation = e.getNation();

        getPresenter().setNation(nation);

        if (magnetView != null) {
            magnetView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The filter page's four values overwrite four filter keys in one call, so there is a single
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectListFilterEvent(ProjectFilterEvent e) {
        maskView.setVisibility(View.INVISIBLE);

        getPresenter().setAreaFilter(e.getAreaSection(), e.getProjectTrait(), e.getProductType(), e.getFitmentState());

        if (magnetView != null) {
            magnetView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the "apartment" parameter and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectListHouseTypeEvent(HouseTypeEvent e) {
        maskView.setVisibility(View.INVISIBLE);

        String apartment = e.getApartment();

        getPresenter().setApartment(apartment);

        if (magnetView != null) {
            magnetView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both bounds go to the presenter together, so the list reloads once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectListPriceEvent(PriceEvent e) {
        maskView.setVisibility(View.INVISIBLE);

        String min = e.getPriceStart();
        String max = e.getPriceEnd();

        getPresenter().setPriceRange(min, max);

        if (magnetView != null) {
            magnetView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty sort value leaves the tab text and the sorting unchanged, but the mask still
     * closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectListSortEvent(SortEvent e) {
        maskView.setVisibility(View.INVISIBLE);

        if (!TextUtils.isEmpty(e.getSortValue())) {
            sortTab.setText(e.getSortName());
            getPresenter().setSorting(e.getSortValue());
        }

        if (magnetView != null) {
            magnetView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears all five tab highlights and hides the floating icon while a panel is open. Each close
     * path shows the icon again.
     */
    public final void resetTabs() {
        sortTab.setSelected(false);
        areaTab.setSelected(false);
        priceTab.setSelected(false);
        houseTypeTab.setSelected(false);
        filterTab.setSelected(false);

        if (magnetView != null) {
            magnetView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Moves the app bar up by its full height, collapsing the header so the tab strip and its
     * panel sit at the top. Nothing happens if the bar's behavior is not an AppBarLayout.Behavior.
     */
    public final void scrollToTop() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        if (behavior instanceof AppBarLayout.Behavior) {
            ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(-appBarLayout.getHeight());
        }
    }

    /**
     * Appends one image-and-title row per article to bottomContainer, without clearing it. Each
     * row opens that article's details.
     */
    @Override
    public void showTeams(List<ArticleSummary> list) {
        for (ArticleSummary item: list) {
            View view = LayoutInflater.from(getContext()).inflate(LayoutRes.item_project_article, null, false);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = (int) (16f * getResources().getDisplayMetrics().density);
            view.setLayoutParams(lp);

            SimpleDraweeView iconView = view.findViewById(IdRes.iv_image);
            iconView.setImageURI(item.getCoverImg());

            TextView titleView = view.findViewById(IdRes.tv_title);
            titleView.setText(item.getTitle());

            view.setOnClickListener(v -> onBriefClicked(item, v));

            bottomContainer.addView(view);
        }
    }

    /**
     * Feeds the banner, whose adapter binds each item's cover image.
     */
    @Override
    public void showFilters(List<ArticleSummary> list) {
        banner.setDatas(list);
    }

    /**
     * Pager positions must match the tab indices: 0 sort, 1 area, 2 price, 3 house type, 4 filter.
     * Any position not listed falls to sort.
     */
    public static class ProjectPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public final boolean isLocal;

        public ProjectPagerAdapter(@NonNull FragmentManager fm, boolean isLocal) {
            // Behavior value 1 is FragmentPagerAdapter's mode that resumes only the current page.
            super(fm, 1);
            this.isLocal = isLocal;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 1:
                    // isLocal goes only to the area and filter pages.
                    return ProjectAreaFragment.newInstance(isLocal);
                case 2:
                    return PriceFragment.newInstance();
                case 3:
                    return HouseTypeFragment.newInstance();
                case 4:
                    return ProjectFilterFragment.newInstance(isLocal);
                default:
                    return ProjectSortFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            return 5;
        }
    }

    /**
     * Banner adapter that inflates one image view per page and shows the article's cover image.
     */
    public static class BannerImageAdapter extends BannerAdapter<ArticleSummary, BannerHolder> {
        public final Context context;

        public BannerImageAdapter(Context context, List<ArticleSummary> items) {
            super(items);
            this.context = context;
        }

        @Override
        public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
            return new BannerHolder(LayoutInflater.from(context).inflate(LayoutRes.item_project_banner, parent, false));
        }

        @Override
        public void onBindView(BannerHolder holder, ArticleSummary data, int position, int size) {
            holder.setImage(data.getCoverImg());
        }
    }

    /**
     * Holds the single image view of a banner page.
     */
    public static class BannerHolder extends RecyclerView.ViewHolder {
        public final SimpleDraweeView imageView;

        public BannerHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(IdRes.iv_image);
        }

        public void setImage(String path) {
            imageView.setImageURI(path);
        }
    }
}
