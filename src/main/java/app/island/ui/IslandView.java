/*
 * Declares the callbacks that IslandPresenterImpl uses to fill the form, show a computed age and
 * open the detail screen. These sit on top of OrderView calls such as showToastById.
 */
package app.island.ui;

import app.model.ClientInfo;
import app.broker.api.OrderInfo;
import app.main.module.business.ui.information.data.InformationDepictData;
import core.mvp.OrderView;

public interface IslandView extends OrderView {

    /**
     * 填充跟进信息
     */
    void showDetail(ClientInfo clientInfo, InformationDepictData informationDepictData);

    /**
     * 跳岛屿明细页面
     */
    void openIslandExtend(OrderInfo islandData, boolean isEcho, ClientInfo landData, String idNumber, String projectType);

    /**
     * 显示年龄
     */
    void showAge(int age);
}
