/*
 * Fills a property project detail screen from callbacks that a presenter makes on it. onCreateView
 * finds and wires the views, builds the dialogs and the presenter, hands it the project id and
 * asks it to load; the presenter then calls the StoreMapView methods, which fill each section,
 * hide empty ones, or open other pages through the router. A single floating red envelope view is
 * attached to the host activity and is replaced or re-attached by several callbacks. setLocation
 * must run before any POI search, because it creates the map handle, the search object and the
 * centre point. The MapView's lifecycle is forwarded from the fragment's own lifecycle methods.
 */
package app.project.details;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brinoza.business.city.widget.BottomPicker;
import com.brinoza.business.city.widget.ShareWechatDialog;
import com.brinoza.business.city.widget.SmartDialog;
import com.brinoza.business.city.widget.SmartTextLayout;
import com.brinoza.business.city.widget.TagGroup;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import account.model.Account;
import account.service.AccountManager;
import app.R;
import app.model.HouseDetail;
import app.project.details.data.ProjectRepository;
import app.project.details.data.RedEnvelope;
import app.storage.AppPreferences;
import app.util.LinkOpener;
import app.util.PackageUtils;
import app.view.magnet.AppBarStateChangeListener;
import app.view.magnet.MagnetImageView;
import app.view.magnet.MagnetView;
import app.view.magnet.RedEnvelopeCountdownView;
import base.ui.BaseFragment;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProjectDetailsFragment extends BaseFragment implements StoreMapView {

    /**
     * Map widget; onCreate, onResume, onPause, onSaveInstanceState and onDestroy are each
     * forwarded to it from the matching fragment callback.
     */
    public MapView mapView;
    /**
     * Obtained from mapView only in setLocation, so it is null until that callback has run.
     */
    public AMap aMap;

    public TextView projectNameView;
    public ImageView favoriteIcon;
    public TextView favoriteLabel;
    public ImageView shareIcon;
    public TextView shareLabel;

    public SimpleDraweeView projectImage;
    public TextView priceLabel;
    public TextView areaLabel;
    public NestedScrollView scrollContainer;
    public TextView titleView;
    public TagGroup tagGroup;
    public TextView priceRangeText;
    public TextView dealPriceText;
    public TextView commissionText;
    public TextView rebateText;
    public LinearLayout infoPanel;
    public TextView followButton;
    public TextView subscribeButton;
    public FrameLayout redEnvelopeFrame;
    public FrameLayout bottomRedEnvelopeFrame;
    public LinearLayout statusPanelTwo;
    public TextView tabFirst;
    public TextView tabSecond;
    public TextView fixedTab;
    public RelativeLayout statusPanel;
    public LinearLayout leftPanel;
    public SmartTextLayout tagLayout;
    public TextView descriptionView;
    public LinearLayout agentPanelOne;
    public LinearLayout agentPanel;
    public FrameLayout secondaryContainer;
    public TextView countLabel;
    public FrameLayout coverContainer;
    public SimpleDraweeView coverImage;
    public LinearLayout photoContainer;
    public TextView buildingCountText;
    public LinearLayout priceSection;
    public TextView tabStartSell;
    public TextView tabSecondary;
    public LinearLayout bodyPanelOne;
    public TextView promoText;
    public LinearLayout bodyPanelTwo;
    public LinearLayout redEnvelopePanel;
    public TextView redEnvelopeHint;
    public LinearLayout redEnvelopeList;
    public FrameLayout commissionFrame;
    public LinearLayout commissionList;
    public TextView commissionCount;
    public FrameLayout shareChannelFrame;

    public TextView wechatShareButton;
    public TextView douyinShareButton;
    public TextView weiboShareButton;
    public TextView qqShareButton;

    public CardView cardContainer;
    public FrameLayout descriptionFrame;
    public TextView descriptionText;
    public TextView expandToggle;
    public FrameLayout mapContainer;
    public TabLayout mapTabLayout;
    public LinearLayout poiListContainer;
    public LinearLayout referencePanel;
    public LinearLayout referenceList;
    /**
     * The one draggable entry attached to the host activity's window; showMagnetRedEnvelope,
     * showEmptyList and openMagnetViewForRedEnvelope replace it, while showDetail and showHeader
     * re-attach the existing one.
     */
    public MagnetView floatingView;

    public TabLayout houseTabLayout;
    /**
     * Holds every house plan and shows only the plans whose category matches the selected house
     * tab.
     */
    public HouseTypeAdapter houseTypeAdapter;
    public ShareWechatDialog wechatShareDialog;
    public BottomPicker<String> pickerDialog;
    /**
     * Created in setLocation with a null query; searchPoi sets a new query on it for each map tab.
     */
    public PoiSearch poiSearch;
    /**
     * Project position from setLocation; used for the centre marker and as the camera target on
     * every search.
     */
    public LatLng centerLatLng;
    public SmartDialog smartRedEnvelopeDialog;
    /**
     * Created in onCreateView; every click handler and dialog callback in this fragment delegates
     * to it.
     */
    public RedEnvelopeView presenter;
    /**
     * Set by showTags even when the broker section stays hidden; setBadgeCount indexes it at the
     * same position as the rows in commissionList.
     */
    public List<HouseDetail.PropertyConsultant> brokerList;

    public TextView expandButton;

    /**
     * Built again on each updateDetail call and null before the first one; the second price
     * panel's click shows it.
     */
    public BottomSheetDialog priceBottomSheet;
    /**
     * Assigned only when updateDetail sees a non-zero access flag, so showCity("1") needs that
     * path to have run.
     */
    public ImageView sharePosterIconOne;
    /**
     * Assigned only when updateDetail sees a non-zero trade flag, so showCity("2") needs that path
     * to have run.
     */
    public ImageView sharePosterIconTwo;
    /**
     * Built once in onCreateView; showFilteredResults appends one row per incentive to its list
     * panel.
     */
    public BottomSheetDialog moreBottomSheet;
    public LinearLayout moreListPanel;
    public TextView moreTitle;


    /**
     * Creates a fresh floating view, positions it and attaches it to the activity; an activity
     * type of "4" gets a countdown view, and any other value gets a plain image view.
     */
    public final void showMagnetRedEnvelope(String status, String activityType, String redbagUseId, String requiredNum) {

        // For the plain view, a click detaches it and asks the presenter to refresh the envelope
        // with false.
        if (!"4".equals(activityType)) {
            floatingView = new MagnetImageView(getContext());
            floatingView.setMagnetViewListener(new MagnetView.MagnetViewListener() {
                @Override
                public void onClick(MagnetView magnetView) {
                    MagnetView.removeViewFromActivity(getActivity(), floatingView);
                    presenter.refreshRedEnvelope(false);
                }
            });
        } else {
            // For the countdown view, a click stops the countdown before the view is detached and
            // the same refresh runs.
            floatingView = new RedEnvelopeCountdownView(getContext());
            floatingView.setMagnetViewListener(new MagnetView.MagnetViewListener() {
                @Override
                public void onClick(MagnetView magnetView) {
                    // The field may have been replaced by another view before the click arrives,
                    // so the type is checked before the cast.
                    if (floatingView instanceof RedEnvelopeCountdownView) {
                        ((RedEnvelopeCountdownView) floatingView).cancelCountdown();
                    }
                    MagnetView.removeViewFromActivity(getActivity(), floatingView);
                    presenter.refreshRedEnvelope(false);
                }
            });
        }
        // Layout params must be set before the view is added, so that it appears at the top-end
        // offset.
        applyMagnetLayout();
        MagnetView.addViewToActivity(getActivity(), floatingView);

        // The casts below hold because floatingView was assigned a countdown view earlier in this
        // same call for type "4".
        if ("4".equals(activityType)) {

            ((RedEnvelopeCountdownView) floatingView).setListener(message -> showToastMessage(message));
            ((RedEnvelopeCountdownView) floatingView).setRedEnvelopeUseId(redbagUseId);
            ((RedEnvelopeCountdownView) floatingView).setComplete("2".equals(status) || "3".equals(status));
            // An empty required count keeps the view's default maximum; a non-numeric value throws
            // NumberFormatException from parseInt.
            if (!TextUtils.isEmpty(requiredNum)) {
                ((RedEnvelopeCountdownView) floatingView).setMax(Integer.parseInt(requiredNum));
            }
            ((RedEnvelopeCountdownView) floatingView).startCountdown();
        }
    }

    /**
     * Stores the id under "projectId"; onCreateView reads that argument to start loading, so the
     * fragment must be created through this method.
     */
    public static ProjectDetailsFragment newInstance(String projectId) {
        Bundle args = new Bundle();
        args.putString("projectId", projectId);
        ProjectDetailsFragment fragment = new ProjectDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Passing false leaves attaching the root view to the fragment container.
        View rootView = inflater.inflate(R.layout.rp_project_fragment_store_layout, container, false);
        final AppBarLayout appbarLayout = rootView.findViewById(R.id.appbarLayout);
        //监听appbar状态
        appbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarlayout, AppBarState state) {
                // The project name in the bar is shown only when collapsed and hidden, with its
                // space kept, when expanded; any other state leaves it as it was.
                if (state == AppBarState.EXPANDED) {
                    projectNameView.setVisibility(View.INVISIBLE);
                } else if (state == AppBarState.COLLAPSED) {
                    projectNameView.setVisibility(View.VISIBLE);
                }
            }
        });

        // A single share dialog is built per view; each of its three options calls the presenter
        // and then dismisses the dialog.
        wechatShareDialog = new ShareWechatDialog(getContext());
        wechatShareDialog.setOnShareListener(new ShareWechatDialog.OnShareListener() {
            @Override
            public void onShareFriends() {
                presenter.shareToFriends();
                wechatShareDialog.dismiss();
            }

            @Override
            public void onShareMoments() {
                presenter.shareToMoments();
                wechatShareDialog.dismiss();
            }

            @Override
            public void onSharePoster() {
                presenter.sharePoster();
                wechatShareDialog.dismiss();
            }
        });

        agentPanelOne = rootView.findViewById(R.id.startCategoryPanel);
        agentPanel = rootView.findViewById(R.id.agentPanel);

        // Back finishes the whole host activity rather than popping the fragment.
        rootView.findViewById(R.id.backActionIcon).setOnClickListener(this::onBackClick);

        // The photo row here and the price action button below both end in presenter.openAlbum
        // through two separate handlers.
        rootView.findViewById(R.id.photoActionRow).setOnClickListener(this::onCloseClick);
        rootView.findViewById(R.id.priceActionButton).setOnClickListener(this::onPosterClick);
        rootView.findViewById(R.id.locateActionIcon).setOnClickListener(this::onMapLocateClick);
        rootView.findViewById(R.id.admissionCloseButton).setOnClickListener(this::onCheckClick);

        projectNameView = rootView.findViewById(R.id.nameLabel);
        favoriteIcon = rootView.findViewById(R.id.favoriteActionIcon);
        // The favourite icon and its label both toggle the favourite state through the presenter.
        favoriteIcon.setOnClickListener(this::onRefreshClick);
        favoriteLabel = rootView.findViewById(R.id.favoriteActionLabel);
        favoriteLabel.setOnClickListener(this::onRefreshClickTwo);
        shareIcon = rootView.findViewById(R.id.shareActionIcon);
        // The share icon calls presenter.shareProject, while the share label opens the local share
        // dialog.
        shareIcon.setOnClickListener(this::onLocateClick);
        shareLabel = rootView.findViewById(R.id.shareActionLabel);
        shareLabel.setOnClickListener(this::onShareDialogShow);

        RelativeLayout infoContainer = rootView.findViewById(R.id.houseInfoContainer);
        // Header height is 60% of the screen width; a 1080 px wide screen gives 648 px.
        infoContainer.getLayoutParams().height = (int) (getResources().getDisplayMetrics().widthPixels * 0.6f);
        projectImage = rootView.findViewById(R.id.projectCoverImage);


        projectImage.setOnClickListener(this::onPhotoClick);
        priceLabel = rootView.findViewById(R.id.priceRangeLabel);
        areaLabel = rootView.findViewById(R.id.areaGalleryLabel);
        cardContainer = rootView.findViewById(R.id.scrollContentSheet);

        scrollContainer = rootView.findViewById(R.id.fragmentScrollBase);
        titleView = rootView.findViewById(R.id.titleText);
        tagGroup = rootView.findViewById(R.id.projectTagGroup);
        priceRangeText = rootView.findViewById(R.id.priceText);
        // Tapping the unit price line asks the presenter for price details.
        priceRangeText.setOnClickListener(this::onCreatePosterClick);
        dealPriceText = rootView.findViewById(R.id.totalPriceText);
        rootView.findViewById(R.id.moreInfoButton).setOnClickListener(this::onMoreInfoClick);
        commissionText = rootView.findViewById(R.id.commissionText);
        rebateText = rootView.findViewById(R.id.rebateInfoText);
        // Tapping the address line opens the location page for map tab 0.
        rebateText.setOnClickListener(this::onTabSelectClick);
        infoPanel = rootView.findViewById(R.id.projectInfoPanel);

        followButton = rootView.findViewById(R.id.addToFavoriteButton);
        followButton.setOnClickListener(this::onFollowClick);
        subscribeButton = rootView.findViewById(R.id.refreshFeedButton);
        subscribeButton.setOnClickListener(this::onSubscribeClick);
        redEnvelopeFrame = rootView.findViewById(R.id.topRedEnvelopeEntry);
        bottomRedEnvelopeFrame = rootView.findViewById(R.id.bottomRedEnvelopeBanner);

        statusPanelTwo = rootView.findViewById(R.id.projectInfoPanelTwo);

        tabFirst = rootView.findViewById(R.id.discountTab);
        // The three info tabs share one handler that selects the tapped tab and shows only its
        // panel.
        bindInfoTabListener(tabFirst);
        tabSecond = rootView.findViewById(R.id.propertyRuleTab);
        bindInfoTabListener(tabSecond);
        fixedTab = rootView.findViewById(R.id.projectInfoTab);
        bindInfoTabListener(fixedTab);
        statusPanel = rootView.findViewById(R.id.projectStatusPanel);
        leftPanel = rootView.findViewById(R.id.leftColumnGroup);

        rootView.findViewById(R.id.moreRuleButton).setOnClickListener(this::onMoreDialogShow);

        // The "more" sheet is inflated once here; its rows are added later in showFilteredResults.
        moreBottomSheet = new BottomSheetDialog(getContext());
        View moreSheetView = LayoutInflater.from(getContext()).inflate(R.layout.rp_project_status_more, null);
        moreListPanel = moreSheetView.findViewById(R.id.leftColumnGroup);
        moreTitle = moreSheetView.findViewById(R.id.moreDialogTitle);
        moreSheetView.findViewById(R.id.closeIcon).setOnClickListener(this::onMoreDialogDismiss);

        moreBottomSheet.setContentView(moreSheetView);
        // Clears the dim colour of the sheet's outside area; the window is non-null because
        // setContentView has already run.
        moreBottomSheet.getWindow().findViewById(R.id.touch_outside).setBackgroundResource(android.R.color.transparent);

        tagLayout = rootView.findViewById(R.id.rulesContentLayout);

        descriptionView = rootView.findViewById(R.id.projectDescriptionText);

        // 户型
        secondaryContainer = rootView.findViewById(R.id.projectRoomStrip);
        countLabel = rootView.findViewById(R.id.houseCountLabel);
        houseTabLayout = rootView.findViewById(R.id.houseTabLayout);
        // Selecting a house tab bolds its label and filters the plans by that label's text, which
        // must equal the plans' category.
        houseTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // addTab selects the first tab before showCoupons has set its custom view, so that
                // first callback is skipped here.
                if (tab.getCustomView() != null) {
                    TextView textView = tab.getCustomView().findViewById(R.id.filterItemLabel);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    houseTypeAdapter.getFilter().filter(textView.getText().toString());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView textView = tab.getCustomView().findViewById(R.id.filterItemLabel);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        RecyclerView houseTypeRecycler = rootView.findViewById(R.id.houseTypeRecycler);
        // Horizontal list; nested scrolling is turned off because it sits inside the outer
        // NestedScrollView.
        houseTypeRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        houseTypeRecycler.setNestedScrollingEnabled(false);

        houseTypeAdapter = new HouseTypeAdapter();
        houseTypeAdapter.setOnItemClickListener((adapter, view, position) -> onHouseTypeClick(adapter, view, position));
        // Plans with the same category count as the same item, and contents never match, so every
        // matched row is rebound on each diff.
        houseTypeAdapter.setDiffCallback(new androidx.recyclerview.widget.DiffUtil.ItemCallback<HouseDetail.FamilyInfo.FamilyPlan>() {

            @Override
            public boolean areItemsTheSame(HouseDetail.FamilyInfo.FamilyPlan oldItem, HouseDetail.FamilyInfo.FamilyPlan newItem) {
                return oldItem.getCategory().equals(newItem.getCategory());
            }

            @Override
            public boolean areContentsTheSame(HouseDetail.FamilyInfo.FamilyPlan oldItem, HouseDetail.FamilyInfo.FamilyPlan newItem) {
                return false;
            }
        });

        houseTypeRecycler.setAdapter(houseTypeAdapter);

        coverContainer = rootView.findViewById(R.id.previewContainer);
        coverImage = rootView.findViewById(R.id.coverImageView);
        // Cover height is width × 0.46376812; a 1080 px screen gives 500 px after truncation.
        coverImage.getLayoutParams().height = (int) (getResources().getDisplayMetrics().widthPixels * 0.46376812f);
        photoContainer = rootView.findViewById(R.id.photoContainer);
        buildingCountText = rootView.findViewById(R.id.buildingCountText);
        buildingCountText.setOnClickListener(this::onSampleHouseClick);

        // 价格
        priceSection = rootView.findViewById(R.id.priceSectionContainer);
        tabStartSell = rootView.findViewById(R.id.startSellTab);
        // Both price tabs share onTabTextClick, which switches between the two price panels.
        bindTabListener(tabStartSell);
        tabSecondary = rootView.findViewById(R.id.secondaryTab);
        bindTabListener(tabSecondary);
        bodyPanelOne = rootView.findViewById(R.id.priceSectionOne);
        promoText = rootView.findViewById(R.id.promoInfoText);
        bodyPanelTwo = rootView.findViewById(R.id.priceSectionTwo);
        // Opens priceBottomSheet, which exists only after updateDetail has run.
        bodyPanelTwo.setOnClickListener(this::onPriceSheetShow);
        redEnvelopePanel = rootView.findViewById(R.id.editorToolbarPanel);
        redEnvelopeHint = rootView.findViewById(R.id.viewDetailHint);
        redEnvelopeHint.setOnClickListener(this::onAreaClick);
        redEnvelopeList = rootView.findViewById(R.id.familyInfoList);

        // 经纪人
        commissionFrame = rootView.findViewById(R.id.brokerInfoContainer);
        commissionList = rootView.findViewById(R.id.brokerList);
        commissionCount = rootView.findViewById(R.id.brokerCountTitle);
        expandButton = rootView.findViewById(R.id.expandBrokerList);
        // Toggles between showing every broker row and showing only the first three.
        expandButton.setOnClickListener(this::onExpandPhotos);

        shareChannelFrame = rootView.findViewById(R.id.shareChannelContainer);

        wechatShareButton = rootView.findViewById(R.id.wechatShareButton);
        // Each share button passes the same code that showCounts uses to reveal it: 1, 4, 3 and 2
        // for these four buttons in order.
        wechatShareButton.setOnClickListener(this::onPromoClick);
        douyinShareButton = rootView.findViewById(R.id.douyinShareButton);
        douyinShareButton.setOnClickListener(this::onWechatPromoClick);
        weiboShareButton = rootView.findViewById(R.id.weiboShareButton);
        weiboShareButton.setOnClickListener(this::onWeiboClick);
        qqShareButton = rootView.findViewById(R.id.qqShareButton);
        qqShareButton.setOnClickListener(this::onQqClick);

        // 关于项目
        descriptionFrame = rootView.findViewById(R.id.projectDescriptionContainer);
        descriptionText = rootView.findViewById(R.id.projectDescriptionBody);
        expandToggle = rootView.findViewById(R.id.projectDescriptionToggle);
        // Switches the address text between 3 lines and unlimited lines.
        expandToggle.setOnClickListener(this::onExpandDescriptionClick);
        // 地图
        mapContainer = rootView.findViewById(R.id.mapSectionContainer);
        mapTabLayout = rootView.findViewById(R.id.mapTabLayout);
        // Selecting a map tab bolds it and runs a POI search for that tab's position.
        mapTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView textView = tab.getCustomView().findViewById(R.id.filterItemLabel);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // Position indexes the POI type array in searchPoi, so tab order must match
                    // that array's order.
                    searchPoi(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView textView = tab.getCustomView().findViewById(R.id.filterItemLabel);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mapView = rootView.findViewById(R.id.mapView);
        // Same width ratio as the cover image, so the map and the cover are equally tall.
        mapView.getLayoutParams().height = (int) (getResources().getDisplayMetrics().widthPixels * 0.46376812f);
        // The map must receive onCreate with the saved state before any of the other forwarded
        // lifecycle calls.
        mapView.onCreate(savedInstanceState);
        poiListContainer = rootView.findViewById(R.id.poiListContainer);
        // 配套
        referencePanel = rootView.findViewById(R.id.institutionContainer);
        rootView.findViewById(R.id.matchingTitleBar).setOnClickListener(this::onTitleClick);
        referenceList = rootView.findViewById(R.id.institutionList);

        pickerDialog = new BottomPicker<>(getContext());
        pickerDialog.setTitle(R.string.app_project_poster_sheet_title);
        // Only the first option index from the picker reaches the presenter.
        pickerDialog.setOnOptionSelectListener((options1, option2, options3) -> onPoiPageSelected(options1, option2, options3));

        smartRedEnvelopeDialog = new SmartDialog(getContext());

        // The presenter gets this view first, then the project id, then loadDetail; each callback
        // below follows from that load.
        presenter = new SharePresenter(this, new ProjectRepository());
        presenter.showMessage(getArguments().getString("projectId"));
        presenter.loadDetail();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Detaches the presenter, then dismisses any open dialogs so that none outlives the view; the
     * red envelope dialog is dismissed only if it is showing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
        if (pickerDialog != null) {
            pickerDialog.dismiss();
        }
        if (wechatShareDialog != null) {
            wechatShareDialog.dismiss();
        }
        if (priceBottomSheet != null) {
            priceBottomSheet.dismiss();
        }
        if (smartRedEnvelopeDialog != null && smartRedEnvelopeDialog.isShowing()) {
            smartRedEnvelopeDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Building info is shown only when its status is 1; otherwise the whole cover section is
     * removed.
     */
    @Override
    public void showStoreInfo(HouseDetail houseDetail) {
        if (houseDetail.getBuildingInfoStatus() == 1) {
            coverContainer.setVisibility(View.VISIBLE);
            coverImage.setImageURI(houseDetail.getBuildingImg());
            // At most two building rows are added, each 30 dp tall, for example 90 px at density
            // 3; rows are appended to whatever photoContainer already holds.
            for (int i = 0; i < houseDetail.getBuildingList().size() && i < 2; i++) {
                View photoItem = LayoutInflater.from(getContext()).inflate(R.layout.rp_project_photo_item_layout, null);
                photoItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (30 * getResources().getDisplayMetrics().density)));
                TextView buildingName = photoItem.findViewById(R.id.titleText);
                TextView buildingProgress = photoItem.findViewById(R.id.buildingProgress);
                TextView completionDate = photoItem.findViewById(R.id.countText);
                buildingName.setText(houseDetail.getBuildingList().get(i).getName());
                buildingProgress.setText(String.format(getString(R.string.app_building_progress), houseDetail.getBuildingList().get(i).getProgress()));
                completionDate.setText(String.format(getString(R.string.app_completion_date), houseDetail.getBuildingList().get(i).getCompletion()));
                photoContainer.addView(photoItem);
            }
            // The count shown comes from getBuildingSize, not from the list size, so it can exceed
            // the two rows drawn.
            buildingCountText.setText(String.format(getString(R.string.app_building_count), houseDetail.getBuildingSize()));
        } else {
            coverContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStoreList(ArrayList<HouseDetail.SchoolDistrict> studentSchoolList) {
        com.sankuai.waimai.router.common.DefaultUriRequest request = new FragmentUriRequest(this, "/start_project_school");
        request.putIntentParcelableArrayListExtra("schoolList", studentSchoolList);
        com.sankuai.waimai.router.Router.startUri(request);
    }

    @Override
    public void showRedEnvelope(RedEnvelope envelope) {
        showMagnetRedEnvelope(envelope.getStatus(), envelope.getActivityType(), envelope.getRedbagUseId(), envelope.getRequiredNum());
    }

    /**
     * States "0" or "" open a dialog for a new envelope; states "1" to "3" show the floating view;
     * any other value does nothing, and a null state throws from the string switch.
     */
    public final void showRedEnvelopeDialog(final HouseDetail.ProjectInfo model) {
        switch (model.getRedbagUseState()) {
            case "0":
            case "":
                // A fresh envelope carrying only the name and status "0" is built; its result
                // listener decides what the dialog leads to.
                RedEnvelope envelope = new RedEnvelope();
                envelope.setName(model.getRedbagName());
                envelope.setStatus("0");
                envelope.setOnResultListener(result -> onRedEnvelopeDialogResult(model, result));
                // showNow commits the dialog fragment at once under the same tag that
                // showEnvelopeResult uses.
                RedEnvelopeDialog.newInstance(envelope, true).showNow(getChildFragmentManager(), "ProjectDetailsSmartRedEnvelopeDialogFragment");
                break;
            case "1":
            case "2":
            case "3":
                showMagnetRedEnvelope(model.getRedbagUseState(), model.getActivityType(), model.getRedbagUseId(), model.getRequiredNum());
                break;
        }
    }

    /**
     * RESULT_OK turns the envelope into a floating entry that reopens this flow when clicked; any
     * other result refreshes it with true.
     */
    private void onRedEnvelopeDialogResult(HouseDetail.ProjectInfo model, int result) {
        if (result == Activity.RESULT_OK) {
            openMagnetViewForRedEnvelope(model);
        } else {
            presenter.refreshRedEnvelope(true);
        }
    }

    @Override
    public void showNoNetwork() {
        com.sankuai.waimai.router.Router.startUri(new FragmentUriRequest(this, "/start_red_envelope_create"));
    }

    @Override
    public void showPhone(String projectId) {
        com.sankuai.waimai.router.common.DefaultUriRequest request = new FragmentUriRequest(this, "/start_group");
        request.putExtra("projectId", projectId);
        com.sankuai.waimai.router.Router.startUri(request);
    }

    @Override
    public void showName(String projectId) {
        //项目动态
        com.sankuai.waimai.router.common.DefaultUriRequest request = new FragmentUriRequest(this, "/start_project_trend");
        request.putExtra("projectId", projectId);
        com.sankuai.waimai.router.Router.startUri(request);
    }

    @Override
    public void showAddress(String detailAddress) {
        if (!TextUtils.isEmpty(detailAddress)) {
            descriptionFrame.setVisibility(View.VISIBLE);
            descriptionText.setText(detailAddress);
            // Posted so that the TextView has a Layout before updateDescriptionToggle checks it
            // for ellipsis.
            descriptionText.post(() -> updateDescriptionToggle());
        } else {
            descriptionFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one tab per family group and gathers all of the groups' plans into one list for the
     * adapter.
     */
    @Override
    public void showCoupons(List<HouseDetail.FamilyInfo> familyInfo) {
        // 户型
        List<HouseDetail.FamilyInfo.FamilyPlan> familyPlan = new ArrayList<>();
        int total = 0;
        for (int i = 0; i < familyInfo.size(); i++) {
            houseTabLayout.addTab(houseTabLayout.newTab());
            // Index i matches the tab just added only when the tab layout was empty before this
            // call.
            TabLayout.Tab tabIcon = houseTabLayout.getTabAt(i);
            TextView newTabLabel = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.rp_project_filter_item_layout, null);
            tabIcon.setCustomView(newTabLabel);
            newTabLabel.setText(familyInfo.get(i).getName());

            // Adds one per plan, so total is the sum of plan list sizes; groups with 3 and 1 plans
            // give 4.
            for (int j = 0; j < familyInfo.get(i).getPlans().size(); j++) {
                total = total + 1;
            }
            familyPlan.addAll(familyInfo.get(i).getPlans());
        }

        // With plans present, the first tab is bolded by hand, because its automatic selection
        // happened before it had a custom view.
        if (total > 0) {
            secondaryContainer.setVisibility(View.VISIBLE);
            countLabel.setText(String.format(getString(R.string.app_plan_count), total));
            ((TextView) houseTabLayout.getTabAt(0).getCustomView().findViewById(R.id.filterItemLabel)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // The full list is stored first so that the filter can select the first group's plans
            // from it.
            houseTypeAdapter.setNewInstance(familyPlan);
            houseTypeAdapter.getFilter().filter(familyInfo.get(0).getName());
        } else {
            secondaryContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCounts(int total, List<Integer> type) {
        if (total == 1) {
            boolean isInstallWechat = false;
            for (int i = 0; i < type.size(); i++) {
                // Codes 1 to 4 map to four buttons; any other code is ignored.
                switch (type.get(i)) {
                    case 1:
                        if (PackageUtils.isAppInstalled(getContext(), "com.tencent.mm")) {
                            wechatShareButton.setVisibility(View.VISIBLE);
                            isInstallWechat = true;
                        }
                        break;
                    case 2:
                        if (PackageUtils.isAppInstalled(getContext(), "com.tencent.mobileqq")) {
                            qqShareButton.setVisibility(View.VISIBLE);
                            isInstallWechat = true;
                        }
                        break;
                    case 3:
                        if (PackageUtils.isAppInstalled(getContext(), "com.sina.weibo")) {
                            weiboShareButton.setVisibility(View.VISIBLE);
                            isInstallWechat = true;
                        }
                        break;
                    case 4:
                        if (PackageUtils.isAppInstalled(getContext(), "com.ss.android.ugc.aweme")) {
                            douyinShareButton.setVisibility(View.VISIBLE);
                            isInstallWechat = true;
                        }
                        break;
                }
            }
            // The frame shows if at least one button was revealed; types [1,3] with only the code
            // 3 package installed show just weiboShareButton.
            if (isInstallWechat) {
                shareChannelFrame.setVisibility(View.VISIBLE);
            } else {
                shareChannelFrame.setVisibility(View.GONE);
            }

        } else {
            shareChannelFrame.setVisibility(View.GONE);
        }

    }

    @Override
    public void showLink(String link) {
        // Opens the given link through LinkOpener.
        LinkOpener.open(getContext(), link);
    }

    @Override
    public void showSubtitle(String message) {
        SmartDialog.Options dialogModel = new SmartDialog.Options();
        dialogModel.setMessage(message);
        dialogModel.setButtonText(getString(R.string.app_bind_mobile_post));
        dialogModel.setOnButtonClickListener(this::onWechatBindClick);
        smartRedEnvelopeDialog.setOptions(dialogModel);
        smartRedEnvelopeDialog.show();
    }

    @Override
    public void showError(final int type, String projectId) {
        com.sankuai.waimai.router.common.DefaultUriRequest request = new FragmentUriRequest(this, "/start_project_share_utils");
        request.putExtra("type", type);
        request.putExtra("projectId", projectId);
        com.sankuai.waimai.router.Router.startUri(request);
    }

    @Override
    public void showFooter(HouseDetail.ProjectInfo projectInfo) {
        boolean showRedEnvelope = false;
        // The identity string is parsed with parseInt, so a non-numeric identity throws; only
        // classify code 1 can see the second panel.
        if (Account.classifyCode(Integer.parseInt(AccountManager.getInstance().getAccount().getIdentity())) == 1) {
            // Either flag being non-zero shows the second tab and panel; each flag then shows its
            // own sub-layout inside that panel.
            if (projectInfo.getIsAccessing() != 0 || projectInfo.getIsTrade() != 0) {
                showRedEnvelope = true;
                tabSecondary.setVisibility(View.VISIBLE);
                bodyPanelTwo.setVisibility(View.VISIBLE);
                if (projectInfo.getIsTrade() != 0) {
                    bodyPanelTwo.findViewById(R.id.bottomRedEnvelopeViewLayoutTwo).setVisibility(View.VISIBLE);
                } else {
                    bodyPanelTwo.findViewById(R.id.bottomRedEnvelopeViewLayoutTwo).setVisibility(View.GONE);
                }
                if (projectInfo.getIsAccessing() != 0) {
                    bodyPanelTwo.findViewById(R.id.bottomRedEnvelopeViewLayoutOne).setVisibility(View.VISIBLE);
                } else {
                    bodyPanelTwo.findViewById(R.id.bottomRedEnvelopeViewLayoutOne).setVisibility(View.GONE);
                }
                // Selects the second tab; if discounts exist, the start-sell click below runs
                // later and leaves panel one showing.
                tabSecondary.performClick();
            } else {
                // Hides the second tab and panel and styles the start-sell tab as the lone label.
                styleTabAsSelected(tabSecondary, bodyPanelTwo, tabStartSell);
            }
        } else {
            styleTabAsSelected(tabSecondary, bodyPanelTwo, tabStartSell);
        }

        boolean showPrice = true;
        // A non-empty discount text shows the first tab and panel; otherwise they are hidden and
        // the second tab is styled as the lone label.
        if (!TextUtils.isEmpty(projectInfo.getSaleDiscounts())) {
            tabStartSell.setVisibility(View.VISIBLE);
            bodyPanelOne.setVisibility(View.VISIBLE);
            promoText.setText(projectInfo.getSaleDiscounts());
            tabStartSell.performClick();
        } else {
            styleTabAsSelected(tabStartSell, bodyPanelOne, tabSecondary);
            // Without discounts the section shows only if the second panel was shown; with
            // discounts it always shows.
            showPrice = showRedEnvelope;
        }

        if (showPrice) {
            priceSection.setVisibility(View.VISIBLE);

        } else {
            priceSection.setVisibility(View.GONE);
        }

    }

    @Override
    public void showEmptyList() {
        if (floatingView != null) {
            MagnetView.removeViewFromActivity(getActivity(), floatingView);
        }
        floatingView = new MagnetImageView(getContext());
        floatingView.setMagnetViewListener(new MagnetView.MagnetViewListener() {
            @Override
            public void onClick(MagnetView magnetView) {
                MagnetView.removeViewFromActivity(getActivity(), floatingView);
                presenter.refreshRedEnvelope(false);
            }
        });

        applyMagnetLayout();
        MagnetView.addViewToActivity(getActivity(), floatingView);
    }

    @Override
    public void showServices(List<HouseDetail.HouseDynamic> houseDynamic, boolean showMore) {
        if (houseDynamic != null && houseDynamic.size() > 0) {
            redEnvelopePanel.setVisibility(View.VISIBLE);
            if (showMore) {
                redEnvelopeHint.setVisibility(View.VISIBLE);
            } else {
                redEnvelopeHint.setVisibility(View.GONE);
            }

            // Rows are appended to redEnvelopeList without clearing it first.
            for (HouseDetail.HouseDynamic element : houseDynamic) {
                View scoreItem = LayoutInflater.from(getContext()).inflate(R.layout.rp_project_score_sub_item_layout, null);
                TextView scoreName = scoreItem.findViewById(R.id.scoreNameValue);
                scoreName.setText(element.getName());
                TextView scoreLevel = scoreItem.findViewById(R.id.levelTextView);
                scoreLevel.setText(element.getLevel());
                // Level type 0 clears the icon, 1 sets the blue star and 2 the red star; other
                // values keep whatever icon the row layout defines.
                switch (element.getLevelType()) {
                    case 0:
                        scoreLevel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                    case 1:
                        scoreLevel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rp_ic_star_blue, 0, 0, 0);
                        break;
                    case 2:
                        scoreLevel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rp_ic_star_red, 0, 0, 0);
                        break;
                }

                scoreItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                redEnvelopeList.addView(scoreItem);
            }
        } else {
            redEnvelopePanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBody(final HouseDetail.ProjectInfo projectModel) {
        //项目基本信息
        projectImage.setImageURI(projectModel.getProjectImg());
        // One format string takes three counts: browse number, forwarding amount and report
        // amount.
        priceLabel.setText(String.format(getString(R.string.app_project_browse), projectModel.getBrowseNum(), projectModel.getForwardingAmount(), projectModel.getReportAmount()));
        areaLabel.setText(String.format(getString(R.string.app_project_extra_count), projectModel.getExtraCount()));
        titleView.setText(projectModel.getProjectName());
        // Only group projects get the trailing icon and a title click that opens the group page.
        if (projectModel.getIsGroup() == 1) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rp_star_fire_ic, 0);
            titleView.setOnClickListener(this::onMapFullClick);
        }
        // 标签
        List<TagGroup.TagItem> tagItemList = new ArrayList<>();
        int saleStatus = projectModel.getSaleStatus();
        String[] saleStateArray = getResources().getStringArray(R.array.rp_sale_array);
        // Sale status 1 to 5 picks the array entry at status − 1, so status 3 uses index 2; other
        // values add no sale tag.
        if (saleStatus >= 1 && saleStatus <= 5) {
            TagGroup.TagItem tagItem = new TagGroup.TagItem();
            tagItem.setText(saleStateArray[saleStatus - 1]);
            tagItem.setTextColor(Color.parseColor("#F95742"));
            tagItem.setBackgroundColor(Color.parseColor("#FCECE7"));
            tagItemList.add(tagItem);
        }
        // 产品特色标签
        String productFeature = projectModel.getProductFeature();
        // An empty feature string still yields one tag with empty text, because splitting ""
        // returns one element; a null string throws.
        for (String name : productFeature.split(",")) {
            TagGroup.TagItem tagItem = new TagGroup.TagItem();
            tagItem.setText(name);
            tagItem.setTextColor(Color.parseColor("#8296AA"));
            tagItem.setBackgroundColor(Color.parseColor("#ECEFF3"));
            tagItemList.add(tagItem);
        }
        tagGroup.setTagList(tagItemList);
        // A missing unit price shows the placeholder text; otherwise the value is followed by its
        // monetary unit.
        String productUnitPrice = TextUtils.isEmpty(projectModel.getProductUnitPrice()) ? getString(R.string.app_project_not_price) :
                projectModel.getProductUnitPrice() + projectModel.getMonetaryUnit();
        SpannableString priceRangeString = new SpannableString(String.format(
                getString(R.string.app_project_rang_price), productUnitPrice));
        // The red span runs from index 3 for the inserted text's length, so the format string must
        // place the value at index 3; a 6-character value colours indices 3 to 8.
        priceRangeString.setSpan(new ForegroundColorSpan(Color.parseColor("#F95742")), 3, 3 + productUnitPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceRangeText.setText(priceRangeString);
        // 参考总价
        String referenceTotalPrice = TextUtils.isEmpty(projectModel.getReferenceTotalPrice()) ? getString(R.string.app_project_not_price) :
                projectModel.getReferenceTotalPrice() + projectModel.getReferenceTotalUnit();
        SpannableString referenceTotalPriceString = new SpannableString(String.format(
                getString(R.string.app_project_deal_price), referenceTotalPrice));
        // Same index-3 rule for the reference total price, which is followed by its own unit.
        referenceTotalPriceString.setSpan(new ForegroundColorSpan(Color.parseColor("#F95742")), 3, 3 + referenceTotalPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dealPriceText.setText(referenceTotalPriceString);
        // 面积区间
        String areaInterval = TextUtils.isEmpty(projectModel.getAreaInterval()) ? getString(R.string.core_empty_hint) :
                projectModel.getAreaInterval();
        SpannableString commissionSpanString = new SpannableString(String.format(
                getString(R.string.app_project_area_range), areaInterval));
        // Same index-3 rule; a missing area interval shows the empty-hint string.
        commissionSpanString.setSpan(new ForegroundColorSpan(Color.parseColor("#F95742")), 3, 3 + areaInterval.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        commissionText.setText(commissionSpanString);
        // 地址
        rebateText.setText(String.format(getString(R.string.app_project_address), projectModel.getDetailAddress()));
        this.infoPanel.setVisibility(View.VISIBLE);
        // Both flags are compared with 1 to set the follow and subscribe button states.
        setLoading(projectModel.getRemindStatus1() == 1);
        setRefreshing(projectModel.getRefreshStatus() == 1);
    }

    @Override
    public void setFavorite(boolean enable) {
        // Icons are hidden but keep their space unless the account's classify code is 1.
        if (Account.classifyCode(Integer.parseInt(AccountManager.getInstance().getAccount().getIdentity())) == 1) {
            favoriteIcon.setVisibility(View.VISIBLE);
            shareIcon.setVisibility(View.VISIBLE);
        } else {
            favoriteIcon.setVisibility(View.INVISIBLE);
            shareIcon.setVisibility(View.INVISIBLE);
        }
        // The label uses a separate default drawable, while the selected state shares one drawable
        // with the icon.
        if (enable) {
            favoriteIcon.setImageDrawable(getResources().getDrawable(R.drawable.rp_ic_nav_favorite_selected));
            favoriteLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.rp_ic_nav_favorite_selected), null, null);
        } else {
            favoriteIcon.setImageDrawable(getResources().getDrawable(R.drawable.rp_ic_nav_favorite_default));
            favoriteLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.rp_ic_nav_favorite_label_default), null, null);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            followButton.setText(getString(R.string.app_subscribing));
        } else {
            followButton.setText(getString(R.string.app_subscribe));
        }
        // Selected state mirrors the flag so that any state-based background follows the text.
        followButton.setSelected(loading);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            subscribeButton.setText(getString(R.string.app_refreshing));
        } else {
            subscribeButton.setText(getString(R.string.app_refresh));
        }
        subscribeButton.setSelected(refreshing);
    }

    @Override
    public void setBadgeCount(int position) {
        TextView brokerServiceCount = (TextView) commissionList.getChildAt(position).findViewById(R.id.countText);
        HouseDetail.PropertyConsultant brokerBean = brokerList.get(position);
        // The count is stored as a string and incremented through parseInt, so "7" becomes "8"; a
        // non-numeric value throws.
        brokerBean.setServiceNumber(String.valueOf(Integer.parseInt(brokerBean.getServiceNumber()) + 1));
        brokerServiceCount.setText(String.format(getString(R.string.app_involve_count), brokerBean.getServiceNumber()));
    }

    @Override
    public void updateDetail(final HouseDetail.ProjectInfo projectDetail) {

        priceBottomSheet = new BottomSheetDialog(getContext());
        View dialogForm = LayoutInflater.from(getContext()).inflate(R.layout.rp_project_store_admission_sheet_layout, null);

        if (projectDetail.getIsAccessing() != 0) {
            View buttonLayout = dialogForm.findViewById(R.id.buttonLayout);
            buttonLayout.setVisibility(View.VISIBLE);
            TextView discount = dialogForm.findViewById(R.id.buttonDiscount);
            TextView discountDate = dialogForm.findViewById(R.id.buttonDiscountDate);
            sharePosterIconOne = dialogForm.findViewById(R.id.sharePosterIconOne);
            // A show flag of "0" shows the off icon and makes it clickable to set show state "1";
            // any other value shows the on icon without a listener.
            if ("0".equals(projectDetail.getIsAccessShow())) {
                sharePosterIconOne.setImageResource(R.drawable.rp_project_share_poster_off_ic);
                sharePosterIconOne.setOnClickListener(this::onSharePosterOne);
            } else {
                sharePosterIconOne.setImageResource(R.drawable.rp_project_share_poster_on_ic);
            }

            discount.setText(String.format(getString(R.string.app_project_admission_discount), projectDetail.getAccessDenomination()));
            discountDate.setText(String.format(getString(R.string.app_project_admission_date), projectDetail.getAccessStartDate(), projectDetail.getAccessEndDate()));
        }

        if (projectDetail.getIsTrade() != 0) {
            View buttonLayoutTwo = dialogForm.findViewById(R.id.buttonLayoutTwo);
            buttonLayoutTwo.setVisibility(View.VISIBLE);
            TextView discountTwo = dialogForm.findViewById(R.id.buttonDiscountTwo);
            TextView discountDateTwo = dialogForm.findViewById(R.id.buttonDiscountDateTwo);
            sharePosterIconTwo = dialogForm.findViewById(R.id.sharePosterIconTwo);
            // Same rule for the trade block, whose off icon sets show state "2".
            if ("0".equals(projectDetail.getIsTradeShow())) {
                sharePosterIconTwo.setImageResource(R.drawable.rp_project_share_poster_off_ic);
                sharePosterIconTwo.setOnClickListener(this::onSharePosterTwo);
            } else {
                sharePosterIconTwo.setImageResource(R.drawable.rp_project_share_poster_on_ic);
            }

            discountTwo.setText(String.format(getString(R.string.app_project_trade_discount), projectDetail.getTradeDenomination()));
            discountDateTwo.setText(String.format(getString(R.string.app_project_admission_date), projectDetail.getTradeStartDate(), projectDetail.getTradeEndDate()));
        }
        dialogForm.findViewById(R.id.closeIcon).setOnClickListener(this::onPriceSheetDismiss);
        priceBottomSheet.setContentView(dialogForm);
        // Makes the sheet container transparent so that only the inflated layout's own background
        // is visible.
        priceBottomSheet.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet).setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void showFilteredResults(final List<HouseDetail.AmountIncentive> amountSummary, final List<HouseDetail.GuideRule> tips, final HouseDetail.ProjectInfo projectInfo) {
        boolean hasVisibleTab = false;
        descriptionView.setText(projectInfo.getAwardRules());
        if (!TextUtils.isEmpty(projectInfo.getAwardRules())) {
            // Award rules are clicked first, so a later tab click replaces this selection.
            fixedTab.performClick();
            hasVisibleTab = true;
        } else {
            fixedTab.setVisibility(View.GONE);
        }
        List<SmartTextLayout.TextItem> textItems = new ArrayList<>();
        for (HouseDetail.GuideRule element : tips) {
            SmartTextLayout.TextItem textItem = new SmartTextLayout.TextItem();
            textItem.setTitle(element.getTitle());
            textItem.setContent(element.getContent());
            textItems.add(textItem);
        }
        tagLayout.setData(textItems);

        // Any guide rule shows the rules tab and clicks it; otherwise the tab and its content
        // layout are hidden.
        if (tips.size() > 0) {
            tabSecond.performClick();
            int classifyCode = Account.classifyCode(Integer.parseInt(AccountManager.getInstance().getAccount().getIdentity()));
            // Classify codes 2 and 4 restyle this tab as a bold 19 sp unselected label right after
            // the click selected it.
            if (classifyCode == 2 || classifyCode == 4) {
                tabSecond.getPaint().setFakeBoldText(true);
                tabSecond.setSelected(false);
                tabSecond.setTextSize(19f);
            }
            hasVisibleTab = true;
        } else {
            tabSecond.setVisibility(View.GONE);
            tagLayout.setVisibility(View.GONE);
        }

        // Only the first two incentives go into the inline panel; five incentives give two inline
        // rows.
        for (int i = 0; i < amountSummary.size(); i++) {
            if (i < 2) {
                View tagItem = createIncentiveRow(amountSummary.get(i));
                leftPanel.addView(tagItem);
            }
        }

        // Every incentive also gets its own row in the "more" sheet, so five incentives give five
        // sheet rows.
        for (HouseDetail.AmountIncentive incentive : amountSummary) {
            View moreIncentiveRow = createIncentiveRow(incentive);
            moreListPanel.addView(moreIncentiveRow);
        }

        if (!TextUtils.isEmpty(projectInfo.getCommissionRules())) {
            moreTitle.setText(projectInfo.getCommissionRules());
        } else {
            moreTitle.setText(R.string.core_empty_hint);
        }

        // Commission shows only when incentives exist, the classify code is neither 2 nor 4 and
        // the stored preference does not hide it.
        if (amountSummary.size() > 0) {
            boolean commissionHidden = AppPreferences.isCommissionHidden();
            int classifyCode = Account.classifyCode(Integer.parseInt(AccountManager.getInstance().getAccount().getIdentity()));
            if (classifyCode != 2 && classifyCode != 4 && !commissionHidden) {
                tabFirst.performClick();
                hasVisibleTab = true;
            } else {
                // This branch hides the status panel, while the empty-list branch below hides
                // leftPanel instead.
                tabFirst.setVisibility(View.GONE);
                statusPanel.setVisibility(View.GONE);
            }
        } else {
            tabFirst.setVisibility(View.GONE);
            leftPanel.setVisibility(View.GONE);
        }

        // The tab strip shows only if at least one of the three tabs stayed visible.
        if (hasVisibleTab) {
            statusPanelTwo.setVisibility(View.VISIBLE);
        } else {
            statusPanelTwo.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the first and second arguments and styles the third as a bold 19 sp unselected label;
     * it is used when only one price tab remains.
     */
    public final void styleTabAsSelected(TextView tabFirst, LinearLayout bottomRedEnvelopeFrame, TextView tabStartSell) {
        tabFirst.setVisibility(View.GONE);
        bottomRedEnvelopeFrame.setVisibility(View.GONE);
        tabStartSell.getPaint().setFakeBoldText(true);
        tabStartSell.setSelected(false);
        tabStartSell.setTextSize(19f);
    }

    @Override
    public void showImages(final List<String> images) {
        // Passes only first-level items; a choice reaches the presenter through onPoiPageSelected.
        pickerDialog.setItems(images, null, null);
        pickerDialog.show();
    }

    @Override
    public void moveMapTo(double latitude, double longitude, int current) {
        com.sankuai.waimai.router.common.DefaultUriRequest builder = new FragmentUriRequest(this, "/start_project_location");
        builder.putExtra("latitude", latitude);
        builder.putExtra("longitude", longitude);
        builder.putExtra("index", current);
        com.sankuai.waimai.router.Router.startUri(builder);
    }

    @Override
    public void showEnvelopeResult(RedEnvelope envelope, boolean success) {
        RedEnvelopeDialog.newInstance(envelope, success).showNow(getChildFragmentManager(), "ProjectDetailsSmartRedEnvelopeDialogFragment");
    }

    @Override
    public void showBanner(String projectId) {
        //项目相册
        com.sankuai.waimai.router.common.DefaultUriRequest builder = new FragmentUriRequest(this, "/start_project_album");
        builder.putExtra("projectId", projectId);
        com.sankuai.waimai.router.Router.startUri(builder);
    }

    @Override
    public void hideRefresh() {
        int code = Account.classifyCode(Integer.parseInt(AccountManager.getInstance().getAccount().getIdentity()));
        cardContainer.setVisibility(View.VISIBLE);
        if (code == 1) {
            agentPanelOne.setVisibility(View.VISIBLE);
            agentPanel.setVisibility(View.GONE);
        } else {
            agentPanelOne.setVisibility(View.GONE);
            agentPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showFullInfo(String projectId, String projectName, String productFeature, String redEnvelopeId, int redEnvelopeType, String cover, ArrayList<String> featureList) {
        com.sankuai.waimai.router.common.DefaultUriRequest builder = new FragmentUriRequest(this, "/start_project_share");
        builder.putExtra("projectId", projectId);
        builder.putExtra("projectName", projectName);
        builder.putExtra("productFeature", productFeature);
        builder.putExtra("redEnvelopeId", redEnvelopeId);
        builder.putExtra("redEnvelopeType", redEnvelopeType);
        builder.putExtra("cover", cover);
        builder.putIntentStringArrayListExtra("list", featureList);
        com.sankuai.waimai.router.Router.startUri(builder);
    }

    @Override
    public void showDetail(final HouseDetail.ProjectInfo projectModel) {
        if (floatingView == null) {
            showMagnetRedEnvelope(projectModel.getRedbagUseState(), projectModel.getActivityType(), projectModel.getRedbagUseId(), projectModel.getRequiredNum());
        } else {
            MagnetView.addViewToActivity(getActivity(), floatingView);
        }
    }

    @Override
    public void showNearbyStores(final List<HouseDetail.SchoolDistrict> schoolDistrict) {
        //配套
        if (schoolDistrict != null && schoolDistrict.size() > 0) {
            referencePanel.setVisibility(View.VISIBLE);
            int index = 0;
            for (; index < schoolDistrict.size() && index < 3; index++) {
                HouseDetail.SchoolDistrict addressBean = schoolDistrict.get(index);

                View addressItem = LayoutInflater.from(getContext()).inflate(R.layout.rp_project_address_item_layout, null);
                TextView addressName = addressItem.findViewById(R.id.nameLabel);
                addressName.setText(addressBean.getName());
                TextView addressDes = addressItem.findViewById(R.id.addressDes);
                addressDes.setText(addressBean.getDescription());
                addressItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                referenceList.addView(addressItem);
            }
        } else {
            referencePanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTags(List<HouseDetail.PropertyConsultant> brokerLists) {
        this.brokerList = brokerLists;

        if (Account.classifyCode(Integer.parseInt(AccountManager.getInstance().getAccount().getIdentity())) == 1 && brokerLists != null && brokerLists.size() > 0) {
            commissionFrame.setVisibility(View.VISIBLE);
            commissionCount.setText(String.format(getString(R.string.app_broker_consultant_count), brokerLists.size()));
            for (int i = 0; i < brokerLists.size(); i++) {
                final HouseDetail.PropertyConsultant addressBean = brokerLists.get(i);

                View brokerItem = LayoutInflater.from(getContext()).inflate(R.layout.rp_project_broker_item_layout, null);
                SimpleDraweeView photoView = brokerItem.findViewById(R.id.brokerPhoto);
                photoView.setImageURI(addressBean.getImg());
                TextView titleView = brokerItem.findViewById(R.id.titleText);
                titleView.setText(addressBean.getName());
                TextView staffNumber = brokerItem.findViewById(R.id.brokerStaffNumber);
                staffNumber.setText(String.format(getString(R.string.app_staff_number), addressBean.getStarLevel()));
                TextView jobNumber = brokerItem.findViewById(R.id.brokerJobNumber);
                jobNumber.setText(String.format(getString(R.string.app_job_number), addressBean.getWorkingTime()));
                TextView serviceCount = brokerItem.findViewById(R.id.countText);
                serviceCount.setText(String.format(getString(R.string.app_involve_count), addressBean.getServiceNumber()));
                // A final copy of i lets each row's lambdas pass their own index to the copy and
                // open handlers.
                final int index = i;
                brokerItem.findViewById(R.id.copyWechatButton).setOnClickListener(v -> onCopyWechatClick(brokerLists, index, v));
                brokerItem.findViewById(R.id.openWechatButton).setOnClickListener(v -> onOpenWechatClick(brokerLists, index, v));
                // Rows after the third start hidden, matching the collapsed state in
                // onExpandPhotos.
                if (i > 2) {
                    brokerItem.setVisibility(View.GONE);
                }
                // Rows are 56 dp tall with an 8 dp bottom margin, for example 112 px and 16 px at
                // density 2.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (56 * getResources().getDisplayMetrics().density));
                params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
                brokerItem.setLayoutParams(params);
                commissionList.addView(brokerItem);
            }

            // The expand button is needed only when more than three brokers exist.
            if (brokerLists.size() > 3) {
                expandButton.setVisibility(View.VISIBLE);
            } else {
                expandButton.setVisibility(View.GONE);
            }
        } else {
            commissionFrame.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHeader(final HouseDetail.ProjectInfo projectInfo) {
        // Builds a new floating entry only when none exists yet.
        if (floatingView == null) {
            showMagnetRedEnvelope(projectInfo.getRedbagUseState(), projectInfo.getActivityType(), projectInfo.getRedbagUseId(), projectInfo.getRequiredNum());
        } else {
            // The countdown restarts only when the existing floating view was created for
            // activity type "4"; a plain image view is just re-added.
            MagnetView.addViewToActivity(getActivity(), floatingView);
            if (floatingView instanceof RedEnvelopeCountdownView) {
                ((RedEnvelopeCountdownView) floatingView).startCountdown();
            }
        }
    }

    /**
     * Creates a plain floating entry whose click detaches it and runs showRedEnvelopeDialog again
     * with the same project info.
     */
    public final void openMagnetViewForRedEnvelope(final HouseDetail.ProjectInfo projectInfo) {
        floatingView = new MagnetImageView(getContext());
        floatingView.setMagnetViewListener(new MagnetView.MagnetViewListener() {
            @Override
            public void onClick(MagnetView magnetView) {
                MagnetView.removeViewFromActivity(getActivity(), floatingView);
                showRedEnvelopeDialog(projectInfo);
            }
        });
        applyMagnetLayout();
        MagnetView.addViewToActivity(getActivity(), floatingView);
    }

    /**
     * Pins the view at top-end with a 219 dp top margin and a 6 dp end margin, for example 657 px
     * and 18 px at density 3; floatingView must already be assigned.
     */
    public final void applyMagnetLayout() {
        FrameLayout.LayoutParams floatViewLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        floatViewLayout.gravity = Gravity.END | Gravity.TOP;
        floatViewLayout.setMargins(0, (int) (219 * getResources().getDisplayMetrics().density), (int) (6 * getResources().getDisplayMetrics().density), 0);
        floatingView.setLayoutParams(floatViewLayout);
    }

    @Override
    public void showTitle(String projectId) {
        com.sankuai.waimai.router.common.DefaultUriRequest builder = new FragmentUriRequest(this, "/start_project_message");
        builder.putExtra("projectId", projectId);
        com.sankuai.waimai.router.Router.startUri(builder);
    }

    @Override
    public void showShareInfo(String projectId, String projectName, String ruleId, ArrayList<HouseDetail.Contact> contacts, double latitude, double longitude, double saleLatitude, double saleLongitude) {
        com.sankuai.waimai.router.common.DefaultUriRequest builder = new FragmentUriRequest(this, "/start_project_details_more");
        builder.putExtra("projectId", projectId);
        builder.putExtra("projectName", projectName);
        builder.putExtra("ruleId", ruleId);
        builder.putIntentParcelableArrayListExtra("list", contacts);
        builder.putExtra("latitude", latitude);
        builder.putExtra("longitude", longitude);
        builder.putExtra("saleLatitude", saleLatitude);
        builder.putExtra("saleLongitude", saleLongitude);
        com.sankuai.waimai.router.Router.startUri(builder);
    }

    @Override
    public void showSummary(final HouseDetail.ProjectInfo projectInfo) {
        if (Account.classifyCode(Integer.parseInt(AccountManager.getInstance().getAccount().getIdentity())) == 1 && !TextUtils.isEmpty(projectInfo.getRedEnvelopeId())) {
            redEnvelopeFrame.setVisibility(View.VISIBLE);
            // Types 1 and 2 use the same card layout with different type labels; both click
            // handlers end in presenter.shareProject.
            if (projectInfo.getRedbagType() == 1) {
                View card = LayoutInflater.from(getContext()).inflate(R.layout.rp_project_red_envelope_card_layout, null);
                ((TextView) card.findViewById(R.id.priceText)).setText(String.format(getString(R.string.app_red_envelope_amount), projectInfo.getRedbagAmount()));
                ((TextView) card.findViewById(R.id.typeLabel)).setText(R.string.app_red_envelope_type_normal);
                ((TextView) card.findViewById(R.id.scoreNameValue)).setText(projectInfo.getRedbagDescription());
                card.findViewById(R.id.shareActionLabel).setOnClickListener(this::onRedEnvelopeMoreClick);
                bottomRedEnvelopeFrame.addView(card);
            } else if (projectInfo.getRedbagType() == 2) {
                View card = LayoutInflater.from(getContext()).inflate(R.layout.rp_project_red_envelope_card_layout, null);
                ((TextView) card.findViewById(R.id.priceText)).setText(String.format(getString(R.string.app_red_envelope_amount), projectInfo.getRedbagAmount()));
                ((TextView) card.findViewById(R.id.typeLabel)).setText(R.string.app_red_envelope_type_random);
                ((TextView) card.findViewById(R.id.scoreNameValue)).setText(projectInfo.getRedbagDescription());
                card.findViewById(R.id.shareActionLabel).setOnClickListener(this::onRedEnvelopeRuleClick);
                bottomRedEnvelopeFrame.addView(card);
            } else if (projectInfo.getRedbagType() == 3) {
                // Type 3 uses the task card, which adds a status line, a remaining count and a
                // help list button.
                View card = LayoutInflater.from(getContext()).inflate(R.layout.rp_project_red_envelope_task_card_layout, null);
                ((TextView) card.findViewById(R.id.priceText)).setText(String.format(getString(R.string.app_red_envelope_amount), projectInfo.getRedbagAmount()));
                ((TextView) card.findViewById(R.id.typeLabel)).setText(R.string.app_red_envelope_type_task);
                TextView statusText = card.findViewById(R.id.subtitleText);
                // Use states "0" and "1" read as in progress, "2" as complete and "3" as received;
                // other states keep the layout text.
                switch (projectInfo.getRedbagUseState()) {
                    case "0":
                    case "1":
                        statusText.setText(R.string.app_red_envelope_status_in_progress);
                        break;
                    case "2":
                        statusText.setText(R.string.app_red_envelope_status_complete);
                        break;
                    case "3":
                        statusText.setText(R.string.app_red_envelope_status_received);
                        break;
                }
                TextView remainingText = card.findViewById(R.id.remainingCountText);
                if (!TextUtils.isEmpty(projectInfo.getRemainingNum())) {
                    remainingText.setVisibility(View.VISIBLE);
                    try {
                        // Zero shows the "none left" text; other numbers are shown as the raw
                        // string; a non-numeric value is caught and leaves the visible text as the
                        // layout set it.
                        if (Integer.parseInt(projectInfo.getRemainingNum()) == 0) {
                            remainingText.setText(R.string.app_red_envelope_remaining_none);
                        } else {
                            remainingText.setText(String.format(getString(R.string.app_red_envelope_remaining), projectInfo.getRemainingNum()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // INVISIBLE keeps the row's space when no remaining count is given.
                    remainingText.setVisibility(View.INVISIBLE);
                }
                ((TextView) card.findViewById(R.id.scoreNameValue)).setText(projectInfo.getRedbagDescription());
                card.findViewById(R.id.shareActionLabel).setOnClickListener(this::onRedEnvelopeDetailClick);
                card.findViewById(R.id.helpListButton).setOnClickListener(v -> onRedEnvelopeHelpClick(projectInfo, v));
                bottomRedEnvelopeFrame.addView(card);
            }
            int redbagType = projectInfo.getRedbagType();
            // Types 1 to 3 also show the share dialog fragment; type 4 adds no card and goes
            // straight to the red envelope dialog flow.
            if (redbagType == 1 || redbagType == 2 || redbagType == 3) {
                ShareDialogFragment.newInstance().showNow(getChildFragmentManager(), "ProjectDetailsRedEnvelopeDialogFragment");
            } else if (redbagType == 4) {
                showRedEnvelopeDialog(projectInfo);
            }
        } else {
            redEnvelopeFrame.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGlobalLayout() {
        scrollContainer.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void showCity(String isShow) {
        if ("1".equals(isShow)) {
            sharePosterIconOne.setImageResource(R.drawable.rp_project_share_poster_on_ic);
        } else if ("2".equals(isShow)) {
            sharePosterIconTwo.setImageResource(R.drawable.rp_project_share_poster_on_ic);
        }
    }

    @Override
    public void showPair(String projectId, String url) {
        com.sankuai.waimai.router.common.DefaultUriRequest builder = new FragmentUriRequest(this, "/start_building");
        builder.putExtra("projectId", projectId);
        builder.putExtra("url", url);
        com.sankuai.waimai.router.Router.startUri(builder);
    }

    /**
     * Scrolls to the top once and then unregisters itself, so later layout passes do not snap the
     * scroll position back.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            scrollContainer.scrollTo(0, 0);
            scrollContainer.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    };

    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onCloseClick(View v) {
        presenter.openAlbum();
    }

    private void onSharePosterOne(View v) {
        presenter.setShowState("1");
    }

    /**
     * The button's current text is the state: if it reads "expand" every row is shown, otherwise
     * only the first three stay visible.
     */
    private void onExpandPhotos(View v) {
        if (expandButton.getText().toString().equals(getString(R.string.app_project_expand_more_photo))) {
            expandButton.setText(R.string.app_project_not_gone_more_photo);
            expandButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.rp_ic_expand_up, 0);
            for (int i = 0; i < commissionList.getChildCount(); i++) {
                commissionList.getChildAt(i).setVisibility(View.VISIBLE);
            }
        } else {
            expandButton.setText(R.string.app_project_expand_more_photo);
            expandButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.rp_ic_expand_down, 0);
            for (int i = 0; i < commissionList.getChildCount(); i++) {
                if (i < 3) {
                    commissionList.getChildAt(i).setVisibility(View.VISIBLE);
                } else {
                    commissionList.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }
    }

    private void onSharePosterTwo(View v) {
        presenter.setShowState("2");
    }

    private void onShareDialogShow(View v) {
        wechatShareDialog.show();
    }

    private void onMoreInfoClick(View v) {
        presenter.showMoreInfo();
    }

    private void onTabSelectClick(View v) {
        presenter.openLocation(0);
    }

    private void onCreatePosterClick(View view) {
        presenter.showPriceDetails();
    }

    private void onPhotoClick(View v) {
        presenter.openCover();
    }

    private void onRefreshClick(View v) {
        presenter.toggleFavorite();
    }

    private void onRefreshClickTwo(View v) {
        presenter.toggleFavorite();
    }

    private void onLocateClick(View v) {
        presenter.shareProject();
    }

    private void onCheckClick(View v) {
        presenter.check();
    }

    private void onPosterClick(View v) {
        presenter.openAlbum();
    }

    private void onFollowClick(View v) {
        presenter.toggleRemind();
    }

    private void onSubscribeClick(View v) {
        presenter.toggleRefresh();
    }

    private void onMapLocateClick(View v) {
        presenter.openMessages();
    }

    private void onMapFullClick(View v) {
        presenter.openGroup();
    }

    /**
     * The tapped point is ignored; the location page opens at the currently selected map tab.
     */
    private void onMapClicked(LatLng latLng) {
        presenter.openLocation(mapTabLayout.getSelectedTabPosition());
    }

    private void onMapTouched(MotionEvent event) {
        // let the map handle gestures while a finger is down
        scrollContainer.requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
    }

    private void onTitleClick(View v) {
        presenter.openSchools();
    }

    private void onSampleHouseClick(View view) {
        presenter.openBuilding();
    }

    private void onRedEnvelopeMoreClick(View v) {
        presenter.shareProject();
    }

    private void onRedEnvelopeRuleClick(View v) {
        presenter.shareProject();
    }

    /**
     * Opens the help list for this project's envelope id.
     */
    private void onRedEnvelopeHelpClick(HouseDetail.ProjectInfo projectInfo, View view) {
        com.sankuai.waimai.router.common.DefaultUriRequest builder = new FragmentUriRequest(this, "/start_red_envelope_help_list");
        builder.putExtra("redEnvelopeId", projectInfo.getRedEnvelopeId());
        com.sankuai.waimai.router.Router.startUri(builder);
    }

    /**
     * The position refers to the adapter's displayed, filtered list, so the id comes from that
     * list and not from the full one.
     */
    private void onHouseTypeClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        //户型
        com.sankuai.waimai.router.common.DefaultUriRequest builder = new FragmentUriRequest(this, "/start_house_type_details");
        builder.putExtra("id", houseTypeAdapter.getData().get(position).getId());
        com.sankuai.waimai.router.Router.startUri(builder);
    }

    private void onRedEnvelopeDetailClick(View v) {
        presenter.shareProject();
    }

    private void onWechatPromoClick(View v) {
        presenter.shareTo(4);
    }

    private void onPromoClick(View v) {
        presenter.shareTo(1);
    }

    private void onWeiboClick(View v) {
        presenter.shareTo(3);
    }

    private void onQqClick(View v) {
        presenter.shareTo(2);
    }

    private void onPriceSheetShow(View v) {
        priceBottomSheet.show();
    }

    private void onPriceSheetDismiss(View v) {
        priceBottomSheet.dismiss();
    }

    private void onMoreDialogShow(View v) {
        moreBottomSheet.show();
    }

    private void onMoreDialogDismiss(View v) {
        moreBottomSheet.dismiss();
    }

    /**
     * Dismisses the shared dialog before leaving for the bind status page.
     */
    private void onWechatBindClick(View v) {
        smartRedEnvelopeDialog.dismiss();
        com.sankuai.waimai.router.Router.startUri(getContext(), "/start_wechat_bind_status");
    }

    private void onExpandDescriptionClick(View v) {
        // A limit of 3 lines counts as collapsed; any other limit is treated as expanded and
        // collapses back to 3.
        if (descriptionText.getMaxLines() == 3) {
            descriptionText.setMaxLines(Integer.MAX_VALUE);
            expandToggle.setText(R.string.app_set_up);
        } else {
            descriptionText.setMaxLines(3);
            expandToggle.setText(R.string.app_expand);
        }
    }

    private void onAreaClick(View v) {
        presenter.openTrend();
    }

    /**
     * Reports the contact with the row position before opening that consultant's link.
     */
    private void onOpenWechatClick(final List<HouseDetail.PropertyConsultant> model, final int position, final View v) {
        presenter.contactConsultant(model.get(position).getId(), position);
        LinkOpener.open(getContext(), model.get(position).getLink());
    }

    private void onCopyWechatClick(final List<HouseDetail.PropertyConsultant> model, final int position, final View v) {
        presenter.contactConsultant(model.get(position).getId(), position);

        // Copies the consultant's WeChat id as plain text to the system clipboard, then shows a
        // confirmation toast.
        ClipData clipData = ClipData.newPlainText("WeChat", model.get(position).getWechat());
        ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(clipData);

        showToastById(R.string.app_copy_success);
    }

    private void onPoiPageSelected(int options1, int options2, int options3) {
        // Only the first picker level is used; the other two indices are ignored.
        presenter.onOptionSelected(options1);
    }

    private void showToastMessage(String message) {
        // Countdown messages go through the presenter instead of being shown here directly.
        presenter.onCountdownMessage(message);
    }

    /**
     * Shows the toggle only when the last laid-out line is ellipsized; with no Layout yet, the
     * toggle is left unchanged.
     */
    private void updateDescriptionToggle() {
        Layout layout = descriptionText.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0 && layout.getEllipsisCount(lines - 1) > 0) {
                expandToggle.setVisibility(View.VISIBLE);
                return;
            }
            expandToggle.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLocation(double latitude, double longitude) {
        mapContainer.setVisibility(View.VISIBLE);
        String[] tabNames = getResources().getStringArray(R.array.rp_store_poi_tab_array);
        for (int i = 0; i < tabNames.length; i++) {
            // Adding the first tab selects it before its custom view exists, so the map tab
            // listener skips it and the search is started explicitly below.
            mapTabLayout.addTab(mapTabLayout.newTab());
            TabLayout.Tab tab = mapTabLayout.getTabAt(i);
            TextView tabLabel = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.rp_project_filter_item_layout, null);
            tab.setCustomView(tabLabel);
            tabLabel.setText(tabNames[i]);
        }
        aMap = mapView.getMap();
        aMap.setOnMapClickListener(this::onMapClicked);
        // Zoom buttons are off; the touch listener stops the outer scroll view from taking map
        // drags.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnMapTouchListener(this::onMapTouched);
        centerLatLng = new LatLng(latitude, longitude);
        poiSearch = new PoiSearch(getContext(), null);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int code) {
                // A failed code or a missing result leaves the map and the list as they were.
                if (code != AMapException.CODE_AMAP_SUCCESS || result == null || result.getPois() == null) {
                    return;
                }
                // Each successful result clears all markers and rows, then redraws the centre
                // marker and one marker per POI.
                aMap.clear();
                poiListContainer.removeAllViews();
                MarkerOptions centerMarker = new MarkerOptions();
                centerMarker.position(centerLatLng);
                Context context = getContext();
                ImageView markerIcon = new ImageView(context);
                markerIcon.setImageResource(R.drawable.rp_ic_map_location);
                // Marker icons are rendered from views, so the label text appears directly on the
                // map.
                centerMarker.icon(BitmapDescriptorFactory.fromView(markerIcon));
                aMap.addMarker(centerMarker);
                for (int i = 0; i < result.getPois().size(); i++) {
                    PoiItem poi = result.getPois().get(i);
                    MarkerOptions poiMarker = new MarkerOptions();
                    TextView markerLabel = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.rp_project_poi_marker_layout, null);
                    int markerHeight = (int) (24 * getResources().getDisplayMetrics().density);
                    markerLabel.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, markerHeight));
                    markerLabel.setText(poi.getTitle());
                    poiMarker.icon(BitmapDescriptorFactory.fromView(markerLabel));
                    double poiLatitude = poi.getLatLonPoint().getLatitude();
                    double poiLongitude = poi.getLatLonPoint().getLongitude();
                    poiMarker.position(new LatLng(poiLatitude, poiLongitude));
                    aMap.addMarker(poiMarker);
                    // Only the first three POIs also get a row in the list below the map.
                    if (i < 3) {
                        View poiItem = LayoutInflater.from(getContext()).inflate(R.layout.rp_project_poi_item_layout, null);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, (int) (14 * getResources().getDisplayMetrics().density), 0, 0);
                        poiItem.setLayoutParams(params);
                        TextView poiName = poiItem.findViewById(R.id.titleText);
                        TextView poiDistance = poiItem.findViewById(R.id.distanceText);
                        poiName.setText(poi.getTitle());
                        int distance = poi.getDistance();
                        Object distanceValue = "";
                        // Distances of 1000 m or more are shown in km to 2 decimals using rounding
                        // mode 4, half up: 1234 m becomes 1.234 and then "1.23".
                        if (distance >= 1000) {
                            String kilometers = "" + distance / 1000.0F;
                            distanceValue = new BigDecimal(kilometers).setScale(2, 4).toString();
                        }
                        String distanceFormat = getString(distance < 1000 ? R.string.app_distance_meter : R.string.app_distance_kilometer);
                        // Shorter distances are passed as the raw integer metres, for example 850,
                        // into the metre format.
                        if (distance < 1000) {
                            distanceValue = poi.getDistance();
                        }
                        poiDistance.setText(String.format(distanceFormat, distanceValue));
                        poiListContainer.addView(poiItem);
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int code) {
            }
        });
        // Searches are limited to a 3000 m radius around the project.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 3000));
        ((TextView) mapTabLayout.getTabAt(0).getCustomView().findViewById(R.id.filterItemLabel)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        searchPoi(0);
    }

    /**
     * Requires setLocation to have run first; it sets the query for the chosen type with an empty
     * city, 20 results on page 1, and searches asynchronously.
     */
    public final void searchPoi(int index) {
        String[] typeArray = getResources().getStringArray(R.array.rp_store_poi_type_array);
        // An index outside the type array skips the search, but the camera still recentres.
        if (index >= 0 && index < typeArray.length) {
            PoiSearch.Query query = new PoiSearch.Query(typeArray[index], "");
            query.setPageSize(20);
            query.setPageNum(1);
            poiSearch.setQuery(query);
            poiSearch.searchPOIAsyn();
        }
        // Animates to the project at zoom 13 with no tilt or bearing.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(centerLatLng, 13, 0, 0));
        aMap.animateCamera(cameraUpdate);
    }

    @Override
    public void showAddressParts(String projectId, String projectName, String ruleId) {
        com.sankuai.waimai.router.common.DefaultUriRequest builder = new FragmentUriRequest(this, "/start_report");
        builder.putExtra("projectId", projectId);
        builder.putExtra("projectName", projectName);
        builder.putExtra("ruleId", ruleId);
        com.sankuai.waimai.router.Router.startUri(builder);
    }

    /**
     * Inflates one incentive row; it is used for both the inline panel and the "more" sheet.
     */
    public final View createIncentiveRow(final HouseDetail.AmountIncentive incentive) {
        View amountSummaryItem = LayoutInflater.from(getContext()).inflate(R.layout.rp_project_commission_tag_item_layout, null);
        TextView storeName = amountSummaryItem.findViewById(R.id.nameLabel);
        TextView commissionAmountStandard = amountSummaryItem.findViewById(R.id.discountTab);
        TextView developerRewardAmount = amountSummaryItem.findViewById(R.id.developerRewardAmount);
        // An empty store name leaves the row's layout text unchanged.
        if (!TextUtils.isEmpty(incentive.getStoreName())) {
            storeName.setText(String.format(getString(R.string.app_store_name), incentive.getStoreName()));
        }
        commissionAmountStandard.setText(incentive.getCommissionStandard());

        // The reward is hidden, with its space kept, when it is empty or equals the "no reward"
        // string.
        if (TextUtils.isEmpty(incentive.getRewardAmount()) || getString(R.string.app_no_reward).equals(incentive.getRewardAmount())) {
            developerRewardAmount.setVisibility(View.INVISIBLE);
        } else {
            developerRewardAmount.setVisibility(View.VISIBLE);
            developerRewardAmount.setText(String.format(getString(R.string.app_developer_reward_amount), incentive.getRewardAmount()));
        }
        return amountSummaryItem;
    }

    /**
     * Binds the shared price tab handler; the lambda passes the tab itself along with the clicked
     * view.
     */
    public final void bindTabListener(TextView startSellTab) {
        startSellTab.setOnClickListener(v -> onTabTextClick(startSellTab, v));
    }

    /**
     * Resets both price tabs, then bolds the tapped one and shows its panel; selected state is set
     * only while both tabs are visible.
     */
    private void onTabTextClick(TextView tab, View v) {
        resetTopTabs();
        boolean tabVisible = tabStartSell.getVisibility() == View.VISIBLE && tabSecondary.getVisibility() == View.VISIBLE;
        if (tabVisible) tab.setSelected(true);
        tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The view id, not the tab parameter, decides which panel shows.
        if (v.getId() == R.id.startSellTab) {
            bodyPanelOne.setVisibility(View.VISIBLE);
            bodyPanelTwo.setVisibility(View.GONE);
        } else if (v.getId() == R.id.secondaryTab) {
            bodyPanelOne.setVisibility(View.GONE);
            bodyPanelTwo.setVisibility(View.VISIBLE);
        }
    }

    public final void resetTopTabs() {
        tabStartSell.setSelected(false);
        tabSecondary.setSelected(false);
        tabStartSell.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tabSecondary.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Binds the shared info tab handler for one of the three info tabs.
     */
    public final void bindInfoTabListener(TextView info) {
        info.setOnClickListener(v -> onInfoTabClick(info, v));
    }

    /**
     * Deselects all three info tabs, then selects and bolds the tapped one and shows only its
     * panel.
     */
    private void onInfoTabClick(TextView v, View o) {
        resetInfoTabs();
        v.setSelected(true);
        v.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (o.getId() == R.id.discountTab) {
            statusPanel.setVisibility(View.VISIBLE);
            tagLayout.setVisibility(View.GONE);
            descriptionView.setVisibility(View.GONE);
        } else if (o.getId() == R.id.propertyRuleTab) {
            statusPanel.setVisibility(View.GONE);
            tagLayout.setVisibility(View.VISIBLE);
            descriptionView.setVisibility(View.GONE);
        } else if (o.getId() == R.id.projectInfoTab) {
            statusPanel.setVisibility(View.GONE);
            tagLayout.setVisibility(View.GONE);
            descriptionView.setVisibility(View.VISIBLE);
        }
    }

    public final void resetInfoTabs() {
        tabFirst.setSelected(false);
        tabSecond.setSelected(false);
        fixedTab.setSelected(false);
        tabFirst.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tabSecond.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        fixedTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Keeps the full plan list in houseTypes while the displayed data holds one category, so each
     * filter works from the full set.
     */
    public static class HouseTypeAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<HouseDetail.FamilyInfo.FamilyPlan, BaseViewHolder> implements Filterable {

        public List<HouseDetail.FamilyInfo.FamilyPlan> houseTypes;

        public HouseTypeAdapter() {
            super(R.layout.rp_project_house_type_item_layout);
        }

        @Override
        public void setNewInstance(List<HouseDetail.FamilyInfo.FamilyPlan> data) {
            super.setNewInstance(data);
            houseTypes = data;
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                public FilterResults performFiltering(CharSequence constraint) {
                    List<HouseDetail.FamilyInfo.FamilyPlan> filterHouseTypes = new ArrayList<>();
                    for (HouseDetail.FamilyInfo.FamilyPlan type : houseTypes) {
                        // Plans are kept only when their category exactly equals the constraint
                        // text.
                        if (constraint.toString().equals(type.getCategory())) {
                            filterHouseTypes.add(type);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = filterHouseTypes;

                    return results;
                }

                @SuppressWarnings("unchecked")
                @Override
                public void publishResults(CharSequence constraint, FilterResults results) {
                    List<HouseDetail.FamilyInfo.FamilyPlan> types = (List<HouseDetail.FamilyInfo.FamilyPlan>) results.values;
                    // Diffs against the shown list using the callback set in onCreateView.
                    HouseTypeAdapter.this.setDiffNewData(types);
                }
            };
        }

        @Override
        public void convert(BaseViewHolder helper, HouseDetail.FamilyInfo.FamilyPlan item) {
            ((SimpleDraweeView) helper.findView(R.id.houseTypePhoto)).setImageURI(item.getImg());

            String houseTypeStr = "";
            // Count parts with empty values are skipped, so rooms "3", halls "2" and no toilets
            // give 3 + room suffix + 2 + hall suffix.
            if (!TextUtils.isEmpty(item.getRoomCount())) {
                houseTypeStr = houseTypeStr + item.getRoomCount() + getContext().getResources().getString(R.string.app_family);
            }
            if (!TextUtils.isEmpty(item.getHallCount())) {
                houseTypeStr = houseTypeStr + item.getHallCount() + getContext().getResources().getString(R.string.app_hall);
            }
            if (!TextUtils.isEmpty(item.getToiletCount())) {
                houseTypeStr = houseTypeStr + item.getToiletCount() + getContext().getResources().getString(R.string.app_toilets);
            }
            helper.setText(R.id.houseTypeStructure, houseTypeStr);
            helper.setText(R.id.subtitleText, item.getName());

            int productType = item.getProductType();
            String[] houseTypeArray = getContext().getResources().getStringArray(R.array.rp_house_type_array);
            // Product types 1 to 6 pick the array entry at type − 1; other values set no label
            // here.
            if (productType >= 1 && productType <= 6) {
                helper.setText(R.id.typeLabel, houseTypeArray[productType - 1]);
            }
            helper.setText(R.id.commissionText, String.format(getContext().getResources().getString(R.string.app_house_type_price), item.getPrice()));
            helper.setText(R.id.houseTypeArea, String.format(getContext().getResources().getString(R.string.app_house_type_area), item.getArea()));
            // An empty commission hides the field; its text is still formatted and set.
            helper.setGone(R.id.priceText, TextUtils.isEmpty(item.getCommission()));
            helper.setText(R.id.priceText, String.format(getContext().getResources().getString(R.string.app_house_type_commission), item.getCommission()));
        }
    }
}
