/*
 * Drives the home screen, filling its title, carousel, scrolling menu strip, role-dependent
 * shortcut grid, activity entry and feed list from HomeDataSource results handed to HomeView.
 * onResume reads the current city and calls refreshAll, and the EventBus city event reuses that
 * path. refreshAll fires the carousel, menu and activity requests, builds the grid synchronously
 * between them, and then defers to the base list presenter. Every request goes through
 * LoadingTransformer and is bound to the view's lifecycle by RxLife, so the view must be a
 * Fragment. The hide-gains preference is shared: the feed reads it for each card, and the shake
 * listener flips it.
 */
package app.home;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.fragment.app.Fragment;

import app.DrawableIds;
import app.StringRes;
import app.home.data.HomeDataSource;
import app.home.data.HomeGridItem;
import app.home.data.ToggleEvent;
import app.model.ActivityConfig;
import app.model.ApiResponse;
import app.model.ArticleItem;
import app.model.ArticleSummary;
import app.model.CityOption;
import app.model.FeedCard;
import app.service.CityManager;
import app.storage.AppPreferences;
import account.model.Account;
import account.service.AccountManager;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.mvp.list.BaseListPresenter;
import core.mvp.list.PresenterContract;
import core.sensor.SensorObservable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import com.rxjava.rxlife.RxLife;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomePresenter extends BaseListPresenter<FeedCard> implements PresenterContract {
    /**
     * Supplies all home data; each refresh or page load calls it again instead of caching results
     * here.
     */
    public final HomeDataSource repository;

    @Override
    public boolean shouldShowProgress() {
        return false;
    }

    /**
     * loadItems passes this value as pageSize, so the feed is requested as one unbounded page.
     */
    @Override
    public int getPageLimit() {
        return Integer.MAX_VALUE;
    }

    // 构造函数
    public HomePresenter(HomeView view, HomeDataSource repository) {
        super(view);
        this.repository = repository;
        // This registration is what lets onCityChanged receive CityOption posts; detach must undo
        // it, or the bus keeps this presenter and its view reachable after the screen goes away.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detach() {
        // Undoes the constructor's registration; registering the same instance a second time
        // without this makes EventBus throw.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MainService.notifySwitchCity posts the city company just picked: the title shows it and
     * every section reloads for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityChanged(CityOption city) {
        // The posted CityOption itself is not read, because onResume fetches the city from
        // CityManager, so that singleton must already hold the new city when the event arrives.
        onResume();
    }

    /**
     * Narrows the base view field; a view that is not a HomeView fails here with
     * ClassCastException.
     */
    public HomeView getView() {
        return (HomeView) view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null current city would throw on getName before any refresh starts.
        CityOption city = CityManager.getInstance().getCurrentCity();
        getView().setTitle(city.getName());
        refreshAll();
    }

    @Override
    public void loadItems() {
        repository.getItemPage(page, getPageLimit())
                .doOnNext(pr -> {
                    // The preference is inverted, so hideGains true hides the percentage on every
                    // card before the page reaches the view.
                    for (FeedCard item : pr.getList()) {
                        boolean showPercent = !AppPreferences.isHideGains();
                        item.setGainsVisible(showPercent);
                    }
                })
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResponse<FeedCard>>(view) {
                    @Override
                    public void accept(ApiResponse<FeedCard> pr) throws Exception {
                        super.accept(pr);
                        // Success goes to the base presenter's onPageLoaded and failure to
                        // onPageLoadFailed, keeping the base list logic informed of each page
                        // result.
                        HomePresenter.this.onPageLoaded(pr);
                    }
                }, new ErrorConsumer(view) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        HomePresenter.this.onPageLoadFailed();
                    }
                });
    }

    /**
     * The three section requests run concurrently, may finish in any order, and each updates only
     * its own part of the view. buildHomeGrid runs synchronously after the carousel request is
     * subscribed, so a non-numeric account identity makes parseInt throw there and the menu and
     * activity requests are never started.
     */
    @Override
    public void refreshAll() {
        // 获取轮播数据
        repository.getCategories()
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<List<ArticleSummary>>(view) {
                    @Override
                    public void accept(List<ArticleSummary> summaries) throws Exception {
                        super.accept(summaries);
                        HomePresenter.this.getView().setBanners(summaries);
                    }
                }, new ErrorConsumer(view));
        buildHomeGrid();
        // 导航菜单
        repository.getMenuItems()
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<List<ArticleItem>>(view) {
                    @Override
                    public void accept(List<ArticleItem> list) throws Exception {
                        super.accept(list);
                        // An empty menu becomes two identical placeholder items of type -1. With
                        // size 2, bindMenu skips the padding branch and gives them icon resource
                        // 0, and onMenuClick ignores their taps.
                        if (list == null || list.size() == 0) {
                            ArticleItem item = new ArticleItem();
                            item.setTitle("暂无数据");
                            item.setType("-1");
                            list.add(item);
                            list.add(item);
                        }
                        HomePresenter.this.bindMenu(list);
                    }
                }, new ErrorConsumer(view));
        repository.getBanner()
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ActivityConfig>(view) {
                    @Override
                    public void accept(ActivityConfig config) throws Exception {
                        super.accept(config);
                        // The identity is passed through classifyCode here, unlike in
                        // buildHomeGrid; a classified role of 4 gets an empty string, so the red
                        // envelope entry receives no activity text.
                        int role = Account.classifyCode(Integer.parseInt(AccountManager.getInstance().getAccount().getIdentity()));
                        String banner = (role == 4) ? "" : config.getShowActivity();
                        HomePresenter.this.getView().setRedEnvelopeEntry(banner);
                    }
                }, new ErrorConsumer(view));

        super.refreshAll();
    }

    /**
     * Builds three parallel arrays (icon, title, click listener) with one slot per menu item and
     * hands them to setMarqueeItems. Lists of three or more items are first expanded to twice
     * their length.
     */
    public final void bindMenu(List<ArticleItem> list) {
        // Each listener keeps its own list and index, so a tap resolves the item for that slot
        // rather than a shared loop variable.
        class MenuBinder implements View.OnClickListener {
            private final List<ArticleItem> list;
            private final int index;

            MenuBinder(List<ArticleItem> list, int index) {
                this.list = list;
                this.index = index;
            }

            @Override
            public void onClick(View v) {
                onMenuClick(list, index, v);
            }
        }
        int size = list.size();
        int[] resIconList = new int[size];
        String[] resTitleList = new String[size];
        OnClickListener[] clickListeners = new OnClickListener[size];
        for (int i = 0; i < size; i++) {
            String title = list.get(i).getTitle();
            OnClickListener lis = new MenuBinder(list, i);
            // Types 0, 2, 5 and 10 get their own icon, -1 gets resource 0 for no icon, and any
            // other type falls back to the type 0 icon, matching onMenuClick's fallback. A null
            // type throws NullPointerException at this switch.
            switch (list.get(i).getType()) {
                case "0":
                    resIconList[i]=DrawableIds.iconMenuType0;
                    break;
                case "2":
                    resIconList[i] = DrawableIds.iconMenuType2;
                    break;
                case "5":
                    resIconList[i] = DrawableIds.iconMenuType5;
                    break;
                case "10":
                    resIconList[i] = DrawableIds.iconMenuType10;
                    break;
                case "-1":
                    resIconList[i] = 0;
                    break;
                default:
                    resIconList[i] = DrawableIds.iconMenuType0;
                    break;
            }
            resTitleList[i] = title;
            clickListeners[i] = lis;
        }
        if (size < 3) {
            getView().setMarqueeItems(resIconList, resTitleList, clickListeners);
        } else {
            // 首尾补位，生成可循环滚动的列表
            int bindSize = size * 2;
            int[] resIconListBind = new int[bindSize];
            String[] resTitleListBind = new String[bindSize];
            OnClickListener[] clickListenersBind = new OnClickListener[bindSize];
            for (int i = 0; i < bindSize; i++) {
                if (i == 0 || i == (bindSize - 1)) {
                    resIconListBind[i] = resIconList[0];
                    resTitleListBind[i] = resTitleList[0];
                    clickListenersBind[i] = clickListeners[0];
                } else if (i == (bindSize - 2)) {
                    resIconListBind[i] = resIconList[size - 1];
                    resTitleListBind[i] = resTitleList[size - 1];
                    clickListenersBind[i] = clickListeners[size - 1];
                } else {
                    // With integer division this is (i - 1) / 2 + 1, which stays within 1 to size
                    // - 1. For size 3, bindSize is 6 and the slots take items 0, 1, 1, 2, 2, 0.
                    int iii = (i + 1 - 2) / 2 + 2 - 1;
                    resIconListBind[i] = resIconList[iii];
                    resTitleListBind[i] = resTitleList[iii];
                    clickListenersBind[i] = clickListeners[iii];
                }
            }
            getView().setMarqueeItems(resIconListBind, resTitleListBind, clickListenersBind);
        }
    }

    /**
     * Posts a selection index from the tapped item's type: 10 to 0, 0 and unknown types to 2, 2 to
     * 3, 5 to 4, and -1 posts nothing. Index 1 is never posted from here.
     */
    private void onMenuClick(List<ArticleItem> list, int i, View v) {
        String type = list.get(i).getType();
        switch (type) {
            case "10":
                getView().postSelection(0);
                break;
            case "0":
                getView().postSelection(2);
                break;
            case "2":
                getView().postSelection(3);
                break;
            case "5":
                getView().postSelection(4);
                break;
            case "-1":
                break;
            default:
                getView().postSelection(2);
                break;
        }
    }

    /**
     * getHeadline delivers the first travel plan's id, or an empty string when there is none. A
     * non-empty value opens the detail screen with it, and an empty one shows the
     * servicePhoneEmpty toast.
     */
    public final void loadServicePhone() {
        repository.getHeadline()
                .compose(new LoadingTransformer<>(view, false))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<String>(view) {
                    @Override
                    public void accept(String phone) throws Exception {
                        super.accept(phone);
                        if (!TextUtils.isEmpty(phone)) {
                            HomePresenter.this.getView().openTodoDetails(phone);
                        } else {
                            HomePresenter.this.getView().showToastById(StringRes.servicePhoneEmpty);
                        }
                    }
                }, new ErrorConsumer(view));
    }

    /**
     * Always produces four tiles, and the first two open the project list in its on and off modes.
     * The last two depend on the parsed identity: 4 gives project owner and commission, 7 gives
     * refresh and the service lookup, and 62 gives customer list and commission team. Any other
     * value gives team and the alternate commission team title.
     */
    public final void buildHomeGrid() {
        int role;
        // Compared as the raw parsed number without classifyCode, unlike the banner and shake
        // checks.
        role = Integer.parseInt(AccountManager.getInstance().getAccount().getIdentity());
        List<HomeGridItem> items = new ArrayList<>();
        HomeGridItem item;
        item = new HomeGridItem();
        item.setIconRes(DrawableIds.gridProjectListOn);
        item.setTitleRes(StringRes.gridProjectListOn);
        item.setListener(v -> onSwitchOn(v));
        items.add(item);
        item = new HomeGridItem();
        item.setIconRes(DrawableIds.gridProjectListOff);
        item.setTitleRes(StringRes.gridProjectListOff);
        item.setListener(v -> onSwitchOff(v));
        items.add(item);
        item = new HomeGridItem();
        if (role == 4) {
            item.setIconRes(DrawableIds.gridProjectOwner);
            item.setTitleRes(StringRes.gridProjectOwner);
            item.setListener(v -> onOpenBalanceClick(v));
        } else if (role == 7) {
            item.setIconRes(DrawableIds.gridRefresh);
            item.setTitleRes(StringRes.gridRefresh);
            item.setListener(v -> onOpenOrderClick(v));
        } else if (role == 62) {
            item.setIconRes(DrawableIds.gridCustomerList);
            item.setTitleRes(StringRes.gridCustomerList);
            item.setListener(v -> onOpenCouponClick(v));

        } else {
            item.setIconRes(DrawableIds.gridTeam);
            item.setTitleRes(StringRes.gridTeam);
            item.setListener(v -> onOpenSettingsClick(v));
        }
        items.add(item);
        item = new HomeGridItem();
        if (role == 4) {
            item.setIconRes(DrawableIds.gridCommission);
            item.setTitleRes(StringRes.gridCommission);
            item.setListener(v -> onOpenMessageClick(v));

        } else if (role == 7) {
            item.setIconRes(DrawableIds.gridServicePhone);
            item.setTitleRes(StringRes.gridServicePhone);
            item.setListener(v -> onCallServiceClick(v));
        } else if (role == 62) {
            item.setIconRes(DrawableIds.gridCommission);
            item.setTitleRes(StringRes.gridCommissionTeam);
            item.setListener(v -> onQuickEntryClick(v));
        } else {
            item.setIconRes(DrawableIds.gridCommission);
            item.setTitleRes(StringRes.gridCommissionTeamAlt);
            item.setListener(v -> onQuickEntryAltClick(v));
        }
        items.add(item);

        getView().setMenuItems(items);
    }

    /**
     * Both quick-entry handlers open the same commission team screen; only their tile titles
     * differ.
     */
    private void onQuickEntryClick(View v) {
        getView().openCommissionTeam();
    }

    private void onQuickEntryAltClick(View v) {
        getView().openCommissionTeam();
    }

    private void onSwitchOn(View v) {
        getView().openSimpleProjectList(true);
    }

    private void onSwitchOff(View v) {
        getView().openSimpleProjectList(false);
    }

    private void onOpenBalanceClick(View v) {
        getView().openProjectOwner();
    }

    private void onOpenOrderClick(View v) {
        getView().postRefresh();
    }

    private void onOpenCouponClick(View v) {
        getView().openCustomerList();
    }

    private void onOpenSettingsClick(View v) {
        getView().openTeam();
    }

    private void onOpenMessageClick(View v) {
        getView().openCommission();
    }

    /**
     * This tile opens nothing directly; it first fetches the value through loadServicePhone.
     */
    private void onCallServiceClick(View v) {
        loadServicePhone();
    }

    /**
     * Only classified roles 1 and 3 get a subscription; for any other role the method returns
     * without touching the sensor. The subscription lasts until RxLife disposes it with the
     * fragment.
     */
    public void listenForShake(SensorManager sensorManager) {
        int role = Account.classifyCode(Integer.parseInt(AccountManager.getInstance().getAccount().getIdentity()));

        if (role == 1 || role == 3) {
            // Accelerometer readings over the threshold pass the filter, and throttleFirst lets at
            // most one of them through per second, so one shake flips the flag once instead of on
            // every sample. Readings include gravity, about 9.8 m/s² on the resting axis, so
            // crossing 14 on any axis needs a real jolt.
            new SensorObservable(sensorManager,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI)
                    .filter(e -> e.sensor.getType() == Sensor.TYPE_ACCELEROMETER
                            && (Math.abs(e.values[0]) > 14f || Math.abs(e.values[1]) > 14f
                            || Math.abs(e.values[2]) > 14f))
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxLife.as((Fragment) view))
                    .subscribe(new Consumer<SensorEvent>() {
                        @Override
                        public void accept(SensorEvent event) throws Exception {
                            // newState is the new hide flag, so ToggleEvent.enabled set to true
                            // means gains are now hidden. loadItems reads the same preference on
                            // the next page load.
                            boolean newState = !AppPreferences.isHideGains();
                            AppPreferences.setHideGains(newState);
                            EventBus.getDefault().post(new ToggleEvent(newState));
                        }
                    }, new ErrorConsumer(view));
        }
    }
}
