/*
 * Shows a project's entries as a refreshable list in which each row lays out its images as a grid,
 * three per row. newInstance stores the project id and type in the arguments, and onCreateView
 * reads them back, builds the adapter and presenter, and starts loading. ImageGridAdapter builds
 * the image rows by hand each time a row is bound. Tapping an image routes to a preview screen
 * with that row's whole URL list and the tapped index.
 */
package app.project.detail2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.R;
import app.model.ProjectEntry;
import app.project.detail.remote.PagedApiImpl;
import app.util.ExpandableTextHelper;

import base.ui.BaseListFragment;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import core.mvp.list.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class ProjectDetailFragment extends BaseListFragment<ProjectEntry> implements DetailView {
    /**
     * The keys stored here are read back by the same strings in onCreateView and passed to the
     * presenter's setArgs, so both places must use matching keys.
     */
    public static ProjectDetailFragment newInstance(String projectId, String type) {
        Bundle args = new Bundle();
        args.putString("projectId", projectId);
        args.putString("type", type);
        ProjectDetailFragment fragment = new ProjectDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds the fragment used for routing, plus the screen width and spacing in pixels, which
     * convert uses to size each square image.
     */
    public static class ImageGridAdapter extends BaseAdapter<ProjectEntry> {
        public Fragment fragment;
        public int width;
        public int spacing;

        public ImageGridAdapter(Fragment fragment, int widthPixels, int spacing) {
            super(R.layout.layout_detail_grid_item);
            this.fragment = fragment;
            this.width = widthPixels;
            this.spacing = spacing;
        }

        /**
         * Binds one entry: the status badge, the title, and an image grid rebuilt from the item's
         * pipe-joined URL string.
         */
        @Override
        public void convert(BaseViewHolder helper, ProjectEntry item) {
            helper.setText(R.id.tv_type, item.getType());
            TextView status = (TextView) helper.findView(R.id.tv_status);
            status.setText(item.getStatusText());
            // Status 0 hides the badge, and 1 and 2 show it with different backgrounds; any other
            // value leaves the badge as it already is.
            switch (item.getStatus()) {
                case 0:
                    helper.setGone(R.id.bg_status, true);
                    break;
                case 1:
                    helper.setGone(R.id.bg_status, false);
                    helper.setImageDrawable(R.id.bg_status, getContext().getResources().getDrawable(R.drawable.bg_detail_status_favor));
                    break;
                case 2:
                    helper.setGone(R.id.bg_status, false);
                    helper.setImageDrawable(R.id.bg_status, getContext().getResources().getDrawable(R.drawable.bg_detail_status_choose));
                    break;
            }
            TextView title, subtitle;
            title = (TextView) helper.findView(R.id.tv_title);
            subtitle = (TextView) helper.findView(R.id.tv_fans);
            title.setText(item.getTitle());
            ExpandableTextHelper.bindExpandToggle(title, subtitle, 2);

            LinearLayout layout = (LinearLayout) helper.findView(R.id.ll_content);
            // Clears the rows added for whatever item this recycled holder showed before, so old
            // images never stay, including when the new item has no images.
            layout.removeAllViews();
            if (TextUtils.isEmpty(item.getImages())) {
                return;
            }
            // Image URLs are joined with '|'
            String[] imageUrls = item.getImages().split("[|]");
            // split uses the class [|] because a bare | would be regex alternation; trailing empty
            // pieces are dropped, so a string made only of separators yields no URLs and is caught
            // by the size check below.
            ArrayList<String> images = new ArrayList<>();
            Collections.addAll(images, imageUrls);
            if (images.size() == 0) {
                return;
            }
            // Rows round up, so 4 images give (4 - 1) / 3 + 1 = 2 rows and 3 images give 1.
            int size = images.size();
            // Three images per row
            int lines = (size - 1) / 3 + 1;
            // Each image is a square of the width less four spacings, split three ways: width 1080
            // with spacing 42 gives (1080 - 168) / 3 = 304 pixels.
            int imageSize = (width - spacing * 4) / 3;

            for (int i = 0; i < lines; i++) {
                LinearLayout line = new LinearLayout(getContext());
                line.setOrientation(LinearLayout.HORIZONTAL);
                // Fills list indexes i*3 to i*3+2 and stops early on a last row that is only
                // partly filled.
                for (int j = i * 3; j < (i + 1) * 3; j++) {
                    if (j >= size) {
                        break;
                    }
                    SimpleDraweeView imageView = new SimpleDraweeView(getContext());
                    imageView.setImageURI(images.get(j));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
                    // Only the first two columns get an end margin, so the third image sits
                    // against the row's end.
                    if (j % 3 != 2) {
                        params.setMarginEnd(spacing);
                    }
                    imageView.setLayoutParams(params);
                    // The click lambda needs an effectively final copy of the loop index.
                    int finalJ = j;
                    imageView.setOnClickListener(v -> openPreview(finalJ, images, v));
                    line.addView(imageView);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each row gets a top margin of one spacing, so the first row is also spaced from
                // the top.
                params.setMargins(0, spacing, 0, 0);
                layout.addView(line, params);
            }
        }

        /**
         * Routes to the preview path through the held fragment, passing the tapped index and this
         * item's full URL list.
         */
        private void openPreview(int position, ArrayList<String> images, View view) {
            com.sankuai.waimai.router.common.DefaultUriRequest request = new com.sankuai.waimai.router.common.FragmentUriRequest(fragment, "/preview");
            request.putExtra("position", position);
            request.putExtra("list", images);
            com.sankuai.waimai.router.Router.startUri(request);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_grid_recycler, container, false);

        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.content_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Spacing is 14 density-independent pixels converted to pixels, for example 42 at density
        // 3.
        adapter = new ImageGridAdapter(this, getResources().getDisplayMetrics().widthPixels, (int) (14 * getResources().getDisplayMetrics().density));
        initAdapter();

        // Arguments must be set before start, because start refreshes and the load request reads
        // projectId and type.
        presenter = new ProjectDetailPresenter(this, new PagedApiImpl());
        getPresenter().setArgs(getArguments().getString("projectId"), getArguments().getString("type"));
        getPresenter().start();
        return root;
    }

    @Override
    public void showEmpty() {
        // The empty state is shown through the adapter's empty-view layout.
        adapter.setEmptyView(R.layout.layout_empty_interest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter when the view is destroyed, pairing the start call in
        // onCreateView.
        getPresenter().detach();
    }

    /**
     * Narrows the base class's presenter field to this screen's presenter type; this holds only
     * after onCreateView has assigned it.
     */
    public ProjectDetailPresenter getPresenter() {
        return (ProjectDetailPresenter) presenter;
    }
}
