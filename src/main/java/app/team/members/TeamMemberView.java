package app.team.members;

import app.model.AgentInfo;

import common.mvp.base.IView;

import java.util.List;

/**
 * setTitle receives a string resource id, not literal text.
 */
public interface TeamMemberView extends IView {

    /**
     * 设置标题
     *
     * @param titleRes 资源标题
     */
    void setTitle(int titleRes);

    /**
     * 展示团队成员
     *
     * @param members 团队成员列表
     */
    void showMembers(List<AgentInfo> members);
}
