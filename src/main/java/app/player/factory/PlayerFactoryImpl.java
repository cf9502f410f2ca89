package app.player.factory;

/**
 * @description 播放视频创建工厂实现类
 */
public class PlayerFactoryImpl implements PlayerFactory {
}
