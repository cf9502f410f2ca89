/*
 * Hosts the home screen: a refreshable feed of FeedCard rows topped by a header that holds a
 * banner carousel, four menu entries and a marquee. onCreateView builds the views, then creates a
 * HomePresenter that drives the screen through the HomeView callbacks implemented here, which
 * mostly fill header widgets or open other screens by router path. The fragment stays registered
 * on the default EventBus from onCreateView until onDestroyView, receiving ToggleEvent on the main
 * thread and posting its own events to other subscribers.
 */
package app.home;

import android.content.Context;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinoza.business.city.widget.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

import base.ui.BaseListFragment;
import app.R;
import app.model.ArticleSummary;
import app.model.FeedCard;
import app.home.data.CountEvent;
import app.home.data.EmptyModel;
import app.home.data.HomeGridItem;
import app.home.data.HomeRepository;
import app.home.data.PlaceholderModel;
import app.home.data.ToggleEvent;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseListFragment<FeedCard> implements HomeView {

    /**
     * Title text in the root layout, filled by setTitle.
     */
    public TextView titleView;

    public Banner<ArticleSummary, HomeBannerAdapter> banner;

    /**
     * Four header menu entries created in createHeaderView; setMenuItems fills them by index.
     */
    public TextView[] menuItems;

    public MarqueeView marqueeView;

    /**
     * Shown, hidden or given a different click target by setRedEnvelopeEntry depending on the
     * reminder status.
     */
    public ImageView redEnvelopeIcon;

    /**
     * Looked up in onCreateView and used for haptic feedback when a ToggleEvent is handled.
     */
    public Vibrator vibrator;

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Banner click handler; the clicked banner data is cast to ArticleSummary and its id is passed
     * as "id" to the details route.
     */
    private void openDetails(Object data, int position) {
        DefaultUriRequest builder = new FragmentUriRequest(this, "/start_new_details");
        builder.putExtra("id", ((ArticleSummary) data).getId());
        Router.startUri(builder);
    }

    private void openProjectList(View view) {
        Router.startUri(new FragmentUriRequest(this, "/start_project_list"));
    }

    /**
     * Feed item click handler; reads the clicked card from the adapter's data at the given
     * position and sends its project id as "projectId".
     */
    private void openProjectDetails(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        DefaultUriRequest builder = new FragmentUriRequest(this, "/start_project_details");
        builder.putExtra("projectId", ((FeedCard) adapter.getData().get(position)).getProjectId());
        Router.startUri(builder);
    }

    private void openRedEnvelopeCash(View view) {
        Router.startUri(new FragmentUriRequest(this, "/start_red_envelope_cash"));
    }

    private void openRedEnvelopeList(View view) {
        Router.startUri(new FragmentUriRequest(this, "/start_red_envelope_list"));
    }

    @Override
    public void openTeam() {
        Router.startUri(new FragmentUriRequest(this, "/start_team"));
    }

    @Override
    public void postRefresh() {
        // PlaceholderModel is created with no arguments; posting it only signals subscribers on
        // the default bus.
        EventBus.getDefault().post(new PlaceholderModel());
    }

    @Override
    public void setMenuItems(List<HomeGridItem> items) {
        // Indexes menuItems by list position, so a list longer than four entries throws
        // ArrayIndexOutOfBoundsException, while a shorter list leaves the remaining entries as
        // they were.
        for (int i = 0; i < items.size(); i++) {
            menuItems[i].setCompoundDrawablesRelativeWithIntrinsicBounds(0, items.get(i).getIconRes(), 0, 0);
            menuItems[i].setText(items.get(i).getTitleRes());
            menuItems[i].setOnClickListener(items.get(i).getListener());
        }
    }

    @Override
    public void openTodoDetails(String bizId) {
        DefaultUriRequest builder = new FragmentUriRequest(this, "/start_todo_details");
        builder.putExtra("isCurrent", true);
        builder.putExtra("id", bizId);
        Router.startUri(builder);
    }

    @Override
    public void openCommissionTeam() {
        Router.startUri(new FragmentUriRequest(this, "/start_commission_team"));
    }

    @Override
    public void openCommission() {
        Router.startUri(new FragmentUriRequest(this, "/start_commission"));
    }

    @Override
    public void setRedEnvelopeEntry(String remindStatus) {
        // Status "2" or "3" makes the icon open the red envelope list, "1" opens the cash screen,
        // and anything else hides it while keeping its space. A null status throws
        // NullPointerException, since a switch on a String dereferences it.
        switch (remindStatus) {
            case "2":
            case "3":
                redEnvelopeIcon.setVisibility(View.VISIBLE);
                redEnvelopeIcon.setOnClickListener(this::openRedEnvelopeList);
                break;
            case "1":
                redEnvelopeIcon.setVisibility(View.VISIBLE);
                redEnvelopeIcon.setOnClickListener(this::openRedEnvelopeCash);
                break;
            default:
                redEnvelopeIcon.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void openSimpleProjectList(boolean isLocal) {
        DefaultUriRequest builder = new FragmentUriRequest(this, "/start_project_simple_list");
        builder.putExtra("isLocal", isLocal);
        Router.startUri(builder);
    }

    @Override
    public void showMessage() {
        adapter.setEmptyView(R.layout.layout_empty);
    }

    @Override
    public void setMarqueeItems(int[] images, String[] texts, View.OnClickListener[] listeners) {
        // Items must be set before startFlipping; the three arrays are passed through unchanged,
        // one image, text and listener per entry.
        marqueeView.setMixFlippingNum(2);
        marqueeView.setItems(images, texts, listeners);
        marqueeView.startFlipping();
    }

    @Override
    public void setTitle(String organization) {
        titleView.setText(organization);
        // Posts EmptyModel after the title changes so other subscribers can react to it.
        EventBus.getDefault().post(new EmptyModel());
    }

    @Override
    public void openCustomerList() {
        Router.startUri(new FragmentUriRequest(this, "/start_customer_list"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice without it.
        EventBus.getDefault().register(this);
        final View rootView = inflater.inflate(R.layout.layout_home_fragment, container, false);
        titleView = rootView.findViewById(R.id.title_text);
        rootView.findViewById(R.id.btn_project_list).setOnClickListener(this::openProjectList);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter must exist before the header, the decoration and the base-class initAdapter
        // use it.
        adapter = new HomeAdapter();
        adapter.addHeaderView(createHeaderView(recyclerView));
        // Keeps the header visible when the list is empty and showMessage has installed the empty
        // view.
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setOnItemClickListener(this::openProjectDetails);
        // 15 dp between rows with includeEdge true; the decoration reads view types from this same
        // adapter, hence the cast.
        recyclerView.addItemDecoration(new SpacingDecoration((int) (15 * getResources().getDisplayMetrics().density), true, (HomeAdapter) adapter));
        initAdapter();
        // Every view field is assigned before the presenter is created, because the presenter is
        // started right below and has this fragment as its HomeView.
        redEnvelopeIcon = rootView.findViewById(R.id.icon_red_envelope);
        final SensorManager sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        presenter = new HomePresenter(this, new HomeRepository());
        // The presenter gets the sensor manager to listen for shakes, and onResume is called
        // directly here, once per view creation.
        getPresenter().listenForShake(sensorManager);
        presenter.onResume();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both calls undo work started in onCreateView: the presenter is detached and the bus
        // subscription ends.
        presenter.detach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGainsEvent(ToggleEvent event) {
        // Sets each loaded card's hidden flag to the opposite of the event's enabled value, then
        // rebinds all rows so HomeAdapter.convert recomputes the count visibility.
        final boolean enable = event.getEnabled();
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setHidden(!enable);
        }
        // Vibrates for 500 ms as feedback for the toggle.
        vibrator.vibrate(500);
        adapter.notifyDataSetChanged();
        if (enable) {
            showToastById(R.string.toast_enabled);
        } else {
            showToastById(R.string.toast_disabled);
        }
    }

    public final View createHeaderView(RecyclerView parent) {
        final View headerView = getLayoutInflater().inflate(R.layout.layout_home_header, parent, false);
        float density = getResources().getDisplayMetrics().density;
        banner = headerView.findViewById(R.id.banner);
        // Keeps the banner at a 375:180 width-to-height ratio of the screen width; on a 1080 px
        // wide screen the height is 180 × 1080 / 375 = 518 px after truncation.
        int height = (int) (180 * getResources().getDisplayMetrics().widthPixels / 375f);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.height = height;
        banner.setLayoutParams(layoutParams);
        // Ties the banner's playback to this fragment's lifecycle.
        banner.addBannerLifecycleObserver(this);
        // Starts with no data; setBanners supplies the items later.
        banner.setAdapter(new HomeBannerAdapter(getContext(), null));
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setIndicatorGravity(2);
        // Margins are given in dp and converted with the screen density: 14 dp on the right and
        // 11.5 dp at the bottom.
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, (int) (14 * density), (int) (11.5 * density)));
        banner.setIndicatorNormalColor(Color.parseColor("#B3B1B1"));
        banner.setIndicatorNormalWidth((int) (7 * density));
        banner.setIndicatorSelectedColor(Color.parseColor("#FFFFFF"));
        banner.setIndicatorSelectedWidth((int) (7 * density));
        banner.setIndicatorSpace((int) (9 * density));
        banner.setOnBannerListener((data, position) -> openDetails(data, position));
        // The size matches the four menu views in the header layout, which setMenuItems relies on.
        menuItems = new TextView[4];
        menuItems[0] = headerView.findViewById(R.id.menu_item_1);
        menuItems[1] = headerView.findViewById(R.id.menu_item_2);
        menuItems[2] = headerView.findViewById(R.id.menu_item_3);
        menuItems[3] = headerView.findViewById(R.id.menu_item_4);
        marqueeView = headerView.findViewById(R.id.marquee_view);
        return headerView;
    }

    /**
     * Narrows the base-class presenter field; the cast holds because onCreateView assigns a
     * HomePresenter.
     */
    public HomePresenter getPresenter() {
        return (HomePresenter) presenter;
    }

    @Override
    public void openProjectOwner() {
        Router.startUri(new FragmentUriRequest(this, "/start_project_owner"));
    }

    @Override
    public void postSelection(int position) {
        // Publishes the position as a CountEvent for subscribers on the default bus.
        EventBus.getDefault().post(new CountEvent(position));
    }

    @Override
    public void setBanners(List<ArticleSummary> banners) {
        banner.setDatas(banners);
    }

    /**
     * Binds ArticleSummary items into banner pages, showing each cover image and title.
     */
    public static class HomeBannerAdapter extends BannerAdapter<ArticleSummary, BannerHolder> {

        /**
         * Used to inflate each page's layout.
         */
        public final Context context;

        public HomeBannerAdapter(Context context, List<ArticleSummary> datas) {
            super(datas);
            this.context = context;
        }

        @Override
        public void onBindView(BannerHolder holder, ArticleSummary data, int position, int size) {
            holder.setImage(data.getCoverImg());
            holder.setTitle(data.getTitle());
        }

        @Override
        public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_item, parent, false);
            return new BannerHolder(view);
        }
    }

    /**
     * Holds one banner page's image and title views, found once when the holder is created.
     */
    public static class BannerHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;

        public final SimpleDraweeView imageView;

        public BannerHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.item_image);
            titleView = view.findViewById(R.id.banner_title);
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }

        public void setImage(String imageUrl) {
            imageView.setImageURI(imageUrl);
        }
    }
}
