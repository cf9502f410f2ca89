package app.team.members;

import app.model.AgentInfo;

import core.mvp.OrderView;

import java.util.List;

/**
 * setTitle receives a string resource id, not literal text.
 */
public interface TeamMemberView extends OrderView {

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
