package app.player.factory;

/**
 * @description 播放视频创建工厂接口
 */
public interface PlayerFactory {
}
