/*
 * Album screen. onCreateView starts the presenter's load with the project id from the arguments,
 * and showGroups appends a title per group followed by one row per media item. An item without a
 * video path is a picture, and its row opens the gallery route with its index and the group's
 * picture list. An item with a video path opens the video player route with its title, cover and
 * video URLs.
 */
package app.modules.business.city.view.album;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import app.R;
import app.model.MediaGroup;
import app.project.details.data.ProjectRepository;
import base.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A project's album: each group's pictures and videos. A picture opens the gallery at it with the
 * other pictures of its group; a video opens the player.
 */
public class ProjectAlbumFragment extends BaseFragment implements AlbumView {

    public LinearLayout groupList;
    public AlbumPresenter presenter;

    public static ProjectAlbumFragment newInstance(String projectId) {
        Bundle args = new Bundle();
        args.putString("projectId", projectId);
        ProjectAlbumFragment fragment = new ProjectAlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.details_fragment_list, container, false);
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        ((TextView) view.findViewById(R.id.title)).setText(R.string.details_album);
        groupList = view.findViewById(R.id.list);
        presenter = new AlbumPresenter(this, new ProjectRepository());
        presenter.load(getArguments().getString("projectId"));
        return view;
    }

    @Override
    public void showGroups(List<MediaGroup> groups) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (MediaGroup group : groups) {
            TextView title = (TextView) inflater.inflate(R.layout.details_item_group_title, groupList, false);
            title.setText(group.getTypeName());
            groupList.addView(title);
            // Pictures are collected per group, so the gallery only pages through the pictures of
            // the group that was tapped.
            ArrayList<MediaGroup.MediaItem> pictures = new ArrayList<>();
            for (MediaGroup.MediaItem item : group.getDataList()) {
                View row = inflater.inflate(R.layout.details_item_media, groupList, false);
                ((SimpleDraweeView) row.findViewById(R.id.image)).setImageURI(item.getImgPath());
                TextView remarks = row.findViewById(R.id.text);
                if (TextUtils.isEmpty(item.getVideoPath())) {
                    // index counts pictures only. For items [picture A, video B, picture C], A
                    // gets 0 and C gets 1, matching their places in pictures.
                    int index = pictures.size();
                    pictures.add(item);
                    remarks.setText(item.getRemarks());
                    // The lambda holds the list itself, which is complete by the time a click
                    // happens, since clicks come after the loop ends.
                    row.setOnClickListener(v -> openGallery(index, pictures));
                } else {
                    // Video rows show their remarks inside the details_play_video string instead
                    // of on their own.
                    remarks.setText(getString(R.string.details_play_video, item.getRemarks()));
                    row.setOnClickListener(v -> openVideo(item));
                }
                groupList.addView(row);
            }
        }
    }

    private void openGallery(int index, ArrayList<MediaGroup.MediaItem> pictures) {
        // FragmentUriRequest starts the route from this fragment; index and list are the extras
        // the gallery receives.
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_project_gallery");
        request.putExtra("index", index);
        request.putIntentParcelableArrayListExtra("list", pictures);
        Router.startUri(request);
    }

    private void openVideo(MediaGroup.MediaItem item) {
        // Besides the video URL, the player receives the remarks as its title and the image path
        // as its cover.
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_video_player");
        request.putExtra("title", item.getRemarks());
        request.putExtra("coverUrl", item.getImgPath());
        request.putExtra("videoUrl", item.getVideoPath());
        Router.startUri(request);
    }
}
