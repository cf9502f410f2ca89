package app.player;

import core.mvp.OrderView;

/**
 * @description 播放视频界面接口
 */
public interface PlayerView extends OrderView {

    /**
     * 显示视频封面
     * @param imgUrl 封面图片
     * @param videoUrl 视频地址
     */
    void showCover(String imgUrl, String videoUrl);

    /**
     * 设置标题
     * @param title 标题
     */
    void setTitle(String title);
}
