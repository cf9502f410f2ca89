/*
 * Declares the form's presenter. init stores the screen arguments, onIdCardChanged derives an age
 * from an id card number, and submit validates the input before opening the next screen.
 */
package app.island.ui;

import app.main.module.business.ui.information.data.InformationDepictData;

import core.mvp.Presenter;

public interface IslandPresenter extends Presenter {

    /**
     * 传递对象 初始化
     */
    void init(String projectType, String projectId, String preparationId, boolean isEcho);

    /**
     * 身份证号码变更，计算年龄
     */
    void onIdCardChanged(String idCard);

    /**
     * 校验输入,跳岛屿明细页面
     */
    void submit(String languageId, String name, String wxId, String city, String area, String strategy, InformationDepictData depictData);
}
