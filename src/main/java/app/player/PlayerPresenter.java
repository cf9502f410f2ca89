package app.player;

import core.mvp.Presenter;

/**
 * @description 播放视频接口
 */
public interface PlayerPresenter extends Presenter {

    /**
     * 设置视频信息
     * @param title 标题
     * @param imgUrl 封面图片
     * @param videoUrl 视频地址
     */
    void setVideoInfo(String title, String imgUrl, String videoUrl);
}
