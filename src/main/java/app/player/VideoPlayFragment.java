/*
 * Shows one video with a cover image and a title, taking the title, cover URL and video URL from
 * the arguments that newInstance stores. In onCreateView the fragment binds its views, hands the
 * three values to a VideoPresenterImpl through setVideoInfo and then calls subscribe, which calls
 * back setTitle and showCover. Pause, resume and destroy are forwarded to the static Jzvd player
 * controls, so playback follows the fragment's lifecycle.
 */
package app.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.R;
import app.player.factory.PlayerFactoryImpl;

import base.ui.BaseFragment;

import com.brinoza.business.city.widget.SmartJzvdStd;

import cn.jzvd.Jzvd;

/**
 *
 * @description: 视频播放界面
 */

public class VideoPlayFragment extends BaseFragment implements PlayerView {

    public PlayerPresenter presenter;

    public TextView titleView;

    public SmartJzvdStd videoPlayer;

    public static VideoPlayFragment newInstance(String title, String imgUrl, String videoUrl) {

        Bundle args = new Bundle();
        // The keys "title", "coverUrl" and "videoUrl" must match the getString calls in
        // onCreateView, or the presenter receives null for that value.
        args.putString("title", title);
        args.putString("coverUrl", imgUrl);
        args.putString("videoUrl", videoUrl);

        VideoPlayFragment fragment = new VideoPlayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showCover(String imgUrl, String videoUrl) {
        videoPlayer.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Glide.with(this) ties the image request to this fragment's lifecycle, so the load stops
        // when the fragment goes away.
        com.bumptech.glide.Glide.with(this).load(imgUrl).into(videoPlayer.posterImageView);

        // The player's own title is passed as an empty string; the title is shown in the header's
        // TextView instead.
        videoPlayer.setUp(videoUrl, "");
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_play, container, false);

        View header = rootView.findViewById(R.id.header_layout);
        header.findViewById(R.id.left_image).setOnClickListener(this::onBackClick);
        titleView = header.findViewById(R.id.title_text);
        videoPlayer = rootView.findViewById(R.id.video_player);

        presenter = new VideoPresenterImpl(this, new PlayerFactoryImpl());
        // setVideoInfo must run before subscribe, because subscribe reads the stored values and
        // would otherwise pass nulls to the view.
        presenter.setVideoInfo(getArguments().getString("title"), getArguments().getString("coverUrl"),
                getArguments().getString("videoUrl"));
        presenter.subscribe();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the subscribe call made in onCreateView.
        presenter.unsubscribe();
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses whichever Jzvd video is playing while the fragment is paused; onResume resumes
        // it.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every Jzvd player when the fragment is destroyed, not only when its view is.
        Jzvd.releaseAllVideos();
    }
}
