/*
 * Shows a project's articles as a shareable list and hands item clicks to a presenter; the layout
 * and adapter depend on a list mode that the presenter chooses. The ShareType comes in through the
 * newInstance arguments. onCreateView builds the two share dialogs and the presenter, gives the
 * presenter the ShareType and starts it. The presenter then calls setShareType, and the items
 * arrive through showProjects, which installs one of four adapters. The presenter answers clicks
 * by opening a dialog or by calling startVideoShare or startPosterShare to route to another
 * screen, and dialog buttons call presenter share methods before dismissing.
 */
package app.share.project;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brinoza.business.city.widget.ShareQQDialog;
import com.brinoza.business.city.widget.ShareWechatDialog;

import app.DrawableIds;
import app.IdRes;
import app.LayoutRes;
import app.model.Article;
import app.model.ShareType;
import g.i.a.b.q.teams.remote.TeamMemberRemoteSource;
import app.util.ExpandableTextHelper;
import core.mvp.list.adapter.BaseAdapter;
import base.ui.BaseListFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.List;

public class ProjectShareFragment extends BaseListFragment<Article> implements ProjectShareView {

    /**
     * List mode set by the presenter before showProjects runs: -1 and 0 give the status list, 1
     * the image list, 2 the video list and 3 the two-column poster grid. It stays 0 until
     * setShareType is called.
     */
    public int shareType;
    /**
     * Built once per view in onCreateView and shown only when the presenter asks; each button
     * forwards to the presenter and then dismisses the dialog.
     */
    public ShareWechatDialog wechatDialog;

    public ShareQQDialog qqDialog;

    /**
     * This is how the ShareType is supplied: onCreateView reads it back under the same key, and a
     * fragment created without these arguments gets null from getArguments() there and fails.
     */
    public static ProjectShareFragment newInstance(@NonNull ShareType projectShareUtils) {

        Bundle args = new Bundle();
        args.putParcelable("projectShareUtilsType", projectShareUtils);
        ProjectShareFragment fragment = new ProjectShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shared by ImageAdapter and StatusAdapter: puts the article content into contentText and
     * passes that view, the expandText view and the value 2 to
     * ExpandableTextHelper.bindExpandToggle.
     */
    public static void bindProjectItem(BaseViewHolder helper, Article item) {
        TextView tvExpand = helper.findView(IdRes.contentText);
        TextView tvCollapse = helper.findView(IdRes.expandText);
        tvExpand.setText(item.getContent());
        ExpandableTextHelper.bindExpandToggle(tvExpand, tvCollapse, 2);
    }

    /**
     * Click handler for the image list (shareType 1): the share button starts the channel flow
     * through onItemClicked, and the cover goes to onPosterSelected, which routes to the poster
     * screen.
     */
    private void onVideoClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == IdRes.shareButton) {
            getPresenter().onItemClicked(position);
        } else if (view.getId() == IdRes.coverImage) {
            getPresenter().onPosterSelected(position);
        }
    }

    /**
     * Handler for the video list (shareType 2); only the share button is registered, so no other
     * id arrives here.
     */
    private void onCoverClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == IdRes.shareButton) {
            getPresenter().onItemClicked(position);
        }
    }

    /**
     * Handler for the status lists (shareType -1 and 0); it reacts only to the share button.
     */
    private void onPosterClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == IdRes.shareButton) {
            getPresenter().onItemClicked(position);
        }
    }

    /**
     * Handler for the poster grid (shareType 3): the cover goes to onVideoSelected, which records
     * the position and routes to the short video screen.
     */
    private void onImageClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == IdRes.shareButton) {
            getPresenter().onItemClicked(position);
        } else if (view.getId() == IdRes.coverImage) {
            getPresenter().onVideoSelected(position);
        }
    }

    @Override
    public void startVideoShare(int shareType, Article projectShareUtils) {
        // Puts the channel code and the chosen article in as extras; FragmentUriRequest starts the
        // route from this fragment.
        DefaultUriRequest routeBuilder = new com.sankuai.waimai.router.common.FragmentUriRequest(this, "/start_project_short_video");
        routeBuilder.putExtra("shareType", shareType);
        routeBuilder.putExtra("projectShareUtils", projectShareUtils);
        com.sankuai.waimai.router.Router.startUri(routeBuilder);
    }

    @Override
    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    @Override
    public void showProjects(List<Article> items) {

        // Builds a new layout manager and adapter on every call, so each reload starts from a
        // fresh adapter; a value outside -1..3 leaves both unchanged.
        switch (shareType) {
            case -1:
            case 0:
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                adapter = new StatusAdapter(shareType);
                adapter.addChildClickViewIds(IdRes.shareButton);
                adapter.setOnItemChildClickListener(this::onPosterClick);
                break;
            case 1:
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                adapter = new ImageAdapter();
                adapter.addChildClickViewIds(IdRes.shareButton, IdRes.coverImage);
                adapter.setOnItemChildClickListener(this::onVideoClick);
                break;
            case 2:
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                adapter = new VideoAdapter();
                adapter.addChildClickViewIds(IdRes.shareButton);
                adapter.setOnItemChildClickListener(this::onCoverClick);
                break;
            case 3:
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                // Walks backwards so that removing an entry does not shift the indices still to be
                // visited; clearing the old spacing first stops repeated loads from stacking
                // offsets.
                for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
                    if (recyclerView.getItemDecorationAt(i) instanceof SpaceItemDecoration) {
                        recyclerView.removeItemDecorationAt(i);
                    }
                }
                // 10dp in pixels, for example 30 px at density 3.
                recyclerView.addItemDecoration(new SpaceItemDecoration((int) (getResources().getDisplayMetrics().density * 10)));
                adapter = new PosterAdapter();
                adapter.addChildClickViewIds(IdRes.shareButton, IdRes.coverImage);
                adapter.setOnItemChildClickListener(this::onImageClick);
                break;
        }

        // Called after the new adapter is assigned, so that initAdapter works on it, and before
        // setNewInstance fills it with items.
        initAdapter();
        adapter.setNewInstance(items);
    }

    @Override
    public void showEmpty() {
        adapter.setEmptyView(LayoutRes.emptyView);
    }

    @Override
    public void startPosterShare(int shareType, Article projectShareUtils) {
        DefaultUriRequest routeBuilder = new com.sankuai.waimai.router.common.FragmentUriRequest(this, "/start_project_poster");
        routeBuilder.putExtra("shareType", shareType);
        routeBuilder.putExtra("projectShareUtils", projectShareUtils);
        com.sankuai.waimai.router.Router.startUri(routeBuilder);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and fills the refresh and list view fields that the base list
        // fragment works with.
        View root = inflater.inflate(LayoutRes.fragmentProjectShare, container, false);
        refreshLayout = root.findViewById(IdRes.refreshLayout);
        recyclerView = root.findViewById(IdRes.recyclerView);

        // The listeners call getPresenter() only when clicked, so it is fine that the presenter is
        // created further down.
        wechatDialog = new ShareWechatDialog(getContext());
        wechatDialog.setOnShareListener(new ShareWechatDialog.OnShareListener() {
            @Override
            public void onQzoneClick() {
                getPresenter().shareToQzone();
                wechatDialog.dismiss();
            }

            @Override
            public void onMomentsClick() {
                getPresenter().shareToWechatMoments();
                wechatDialog.dismiss();
            }

            @Override
            public void onSessionClick() {
                getPresenter().shareToWechatSession();
                wechatDialog.dismiss();
            }
        });

        qqDialog = new ShareQQDialog(getContext());
        qqDialog.setOnShareListener(new ShareQQDialog.OnShareListener() {
            @Override
            public void onQqClick() {
                getPresenter().shareToQq();
                qqDialog.dismiss();
            }

            @Override
            public void onCopyLinkClick() {
                getPresenter().copyLink();
                qqDialog.dismiss();
            }
        });

        // setShareUtils must come before start, because start reads the ShareType to set the list
        // mode and fetchData passes it to the data source.
        presenter = new ProjectSharePresenterImpl(this, new TeamMemberRemoteSource());
        getPresenter().setShareUtils((ShareType) getArguments().getParcelable("projectShareUtilsType"));
        presenter.start();
        return root;
    }

    @Override
    public void onDestroyView() {
        // The presenter is told first so it stops its work, then the dialogs are dismissed so
        // their windows do not outlive this view.
        super.onDestroyView();
        presenter.onDestroy();
        if (wechatDialog != null) {
            wechatDialog.dismiss();
        }
        if (qqDialog != null) {
            qqDialog.dismiss();
        }
    }

    /**
     * The cast holds because onCreateView assigns a ProjectSharePresenterImpl.
     */
    public ProjectSharePresenter getPresenter() {
        return (ProjectSharePresenter) presenter;
    }

    @Override
    public void showQqDialog() {
        // Reached from the presenter's onItemClicked when the channel code is 2.
        qqDialog.show();
    }

    @Override
    public void showWechatDialog() {
        // Reached from the presenter's onItemClicked when the channel code is 1.
        wechatDialog.show();
    }

    /**
     * Grid cell for shareType 3; the cover keeps the image's aspect ratio at a column width of
     * half the screen width minus 30dp.
     */
    public static class PosterAdapter extends BaseAdapter<Article> {

        public PosterAdapter() {
            super(LayoutRes.itemSharePoster);
        }

        @Override
        public void convert(BaseViewHolder helper, Article item) {
            SimpleDraweeView simpleDraweeView = helper.findView(IdRes.coverImage);
            simpleDraweeView.setImageURI(item.getImageUrl());

            float width = item.getImageWidth();
            float height = item.getImageHeight();

            // Example: a 1080 px screen at density 3 gives (1080 - 90) / 2 = 495 px; a 600x800
            // image then gets 800 / 600 * 495 = 660 px of height. An image width of zero makes the
            // float ratio infinite or NaN, and the int cast turns that into Integer.MAX_VALUE or
            // 0.
            int outWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            float layoutWidth = (outWidth - 30 * getContext().getResources().getDisplayMetrics().density) / 2;
            float moreHeight = height / width * layoutWidth;
            simpleDraweeView.getLayoutParams().height = (int) moreHeight;

            ((TextView) helper.findView(IdRes.dateText)).setText(item.getUpdateDate());
        }
    }

    /**
     * Row for shareType 2 with an inline JzvdStd player.
     */
    public static class VideoAdapter extends BaseAdapter<Article> {

        public VideoAdapter() {
            super(LayoutRes.itemShareVideo);
        }

        @Override
        public void convert(BaseViewHolder holder, Article item) {
            holder.setText(IdRes.titleText, item.getTitle());
            holder.setText(IdRes.dateText, item.getUpdateDate());
            // TextUtils.isEmpty is true for null or "", so a row without a date hides that line;
            // the other adapters do the same.
            holder.setGone(IdRes.dateText, TextUtils.isEmpty(item.getUpdateDate()));
            JzvdStd videoView = holder.findView(IdRes.videoPlayer);
            // The player height is a fixed fraction of the screen width, the same one ImageAdapter
            // uses for its cover container.
            videoView.getLayoutParams().height = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.49275362f);
            // Glide fills the player's poster image, and setUp passes the video URL with an empty
            // title.
            com.bumptech.glide.Glide.with(getContext()).load(item.getImageUrl()).into(videoView.posterImageView);
            videoView.setUp(item.getVideoUrl(), "");
        }
    }

    /**
     * Row for shareType 1: a cover inside a container sized like the video player, with title,
     * date and expandable content.
     */
    public static class ImageAdapter extends BaseAdapter<Article> {

        public ImageAdapter() {
            super(LayoutRes.itemShareImage);
        }

        @Override
        public void convert(BaseViewHolder holder, Article item) {
            FrameLayout videoLayout = holder.findView(IdRes.videoContainer);
            videoLayout.getLayoutParams().height = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.49275362f);
            holder.setText(IdRes.titleText, item.getTitle());
            holder.setText(IdRes.dateText, item.getUpdateDate());
            holder.setGone(IdRes.dateText, TextUtils.isEmpty(item.getUpdateDate()));
            SimpleDraweeView videoView = holder.findView(IdRes.coverImage);
            videoView.setImageURI(item.getImageUrl());

            bindProjectItem(holder, item);
        }
    }

    /**
     * Text row for shareType -1 and 0; with -1, the title also shows an icon for the item's own
     * type.
     */
    public static class StatusAdapter extends BaseAdapter<Article> {

        public final int statusType;

        public StatusAdapter(int statusType) {
            super(LayoutRes.itemShareStatus);
            this.statusType = statusType;
        }

        @Override
        public void convert(BaseViewHolder holder, Article item) {
            holder.setText(IdRes.dateText, item.getUpdateDate());
            holder.setGone(IdRes.dateText, TextUtils.isEmpty(item.getUpdateDate()));
            TextView titleView = holder.findView(IdRes.titleText);
            titleView.setText(item.getTitle());

            // Example: statusType -1 with item type 2 puts the video icon at the title's right
            // end. Status type 0 or item type 0 clears the icons, which recycled rows need because
            // they may still carry an icon from an earlier item; item types outside 1..3 leave the
            // drawables untouched.
            if (statusType != 0 && (item.getType() != 0)) {
                switch (item.getType()) {
                    case 1:
                        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.iconTypeImage, 0);
                        break;

                    case 2:
                        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.iconTypeVideo, 0);
                        break;

                    case 3:
                        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.iconTypePoster, 0);
                        break;
                }
            } else {
                titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            bindProjectItem(holder, item);
        }
    }

    // Two-column spacing: outer edges get the full spacing, the inner edge half of it on each side
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // getChildAdapterPosition returns NO_POSITION (-1) for a view that is being removed,
            // and -1 % 2 is -1, so such a view gets only the top offset.
            int position = parent.getChildAdapterPosition(view);
            int column = position % 2;

            // Every cell gets the full spacing above it.
            outRect.top = spacing;

            // Example with spacing 30: the left cell gets 30 left and 15 right, the right cell 15
            // left and 30 right, so the gap between columns adds up to 30 like the outer edges.
            if (column == 0) {
                outRect.left = spacing;
                outRect.right = spacing / 2;
            } else if (column == 1) {
                outRect.left = spacing / 2;
                outRect.right = spacing;
            }
        }
    }
}
