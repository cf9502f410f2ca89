/*
 * Keeps the title, cover URL and video URL given by setVideoInfo, and on subscribe sends them to
 * the view as a title and a cover-plus-video setup. The fields stay null until setVideoInfo runs,
 * so the caller must call it before subscribe.
 */
package app.player;

import app.player.factory.PlayerFactory;

import core.mvp.BasePresenter;

/**
 *
 * @description: 播放视频接口实现类
 */

public class VideoPresenterImpl extends BasePresenter implements PlayerPresenter {

    public final PlayerView view;
    public String title;
    public String coverUrl;
    public String videoUrl;

    public VideoPresenterImpl(PlayerView view, PlayerFactory factory) {
        this.view = view;
    }

    @Override
    public void subscribe() {
        super.subscribe();

        view.setTitle(title);
        view.showCover(coverUrl, videoUrl);
    }

    @Override
    public void setVideoInfo(String title, String imgUrl, String videoUrl) {
        this.title = title;
        this.coverUrl = imgUrl;
        this.videoUrl = videoUrl;
    }

}
