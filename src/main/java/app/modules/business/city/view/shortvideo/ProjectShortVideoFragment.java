/*
 * Shows one article as a short video screen: the title and content text, the video in a JzvdStd
 * player with the article's picture loaded by Glide as its cover, and a share button. Sharing goes
 * through ProjectPosterPresenter, which receives the share type from the arguments and the video
 * URL. Playback is released whenever the fragment pauses.
 */
package app.modules.business.city.view.shortvideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;
import app.model.Article;
import app.modules.business.city.view.poster.ProjectPosterPresenter;
import base.ui.BaseFragment;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * A short video of the share toolbox: the article's video in the Jzvd player, with its picture as
 * the cover; sharing sends the video's link with the picture as thumbnail.
 */
public class ProjectShortVideoFragment extends BaseFragment {

    public ProjectPosterPresenter presenter;
    public JzvdStd videoPlayer;

    /**
     * The share type and the article are stored as fragment arguments so they survive recreation;
     * onCreateView reads both back.
     */
    public static ProjectShortVideoFragment newInstance(int shareType, Article projectShareUtils) {
        Bundle args = new Bundle();
        args.putInt("shareType", shareType);
        args.putParcelable("projectShareUtils", projectShareUtils);
        ProjectShortVideoFragment fragment = new ProjectShortVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.share_fragment_short_video, container, false);
        Article given = getArguments().getParcelable("projectShareUtils");
        // Opened without an article (straight from its route), the screen stays empty.
        Article article = given != null ? given : new Article();
        root.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        ((TextView) root.findViewById(R.id.titleText)).setText(article.getTitle());
        ((TextView) root.findViewById(R.id.contentText)).setText(article.getContent());
        videoPlayer = root.findViewById(R.id.videoPlayer);
        // The target is the player's own poster image view, so the cover appears inside the
        // player.
        com.bumptech.glide.Glide.with(this).load(article.getImageUrl()).into(videoPlayer.posterImageView);
        videoPlayer.setUp(article.getVideoUrl(), article.getTitle());

        // The presenter gets the same article object that fills the screen, so it shares what is
        // shown.
        presenter = new ProjectPosterPresenter(this, getArguments().getInt("shareType"), article);
        root.findViewById(R.id.shareButton).setOnClickListener(v -> presenter.share(article.getVideoUrl()));
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every Jzvd player, so the video stops when the user leaves the screen.
        Jzvd.releaseAllVideos();
    }
}
