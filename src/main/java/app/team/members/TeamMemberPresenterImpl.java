/*
 * Fetches team members for a TeamMemberView using a parameter map that loadTeamMembers fills once
 * and every later fetch reuses. subscribe calls fetchMembers, which queries the repository and
 * marks each returned member as checked. The request then shows loading, binds to the fragment's
 * lifecycle, and passes the list to showMembers, with failures going to ErrorConsumer.
 */
package app.team.members;

import androidx.fragment.app.Fragment;

import app.R;
import app.model.AgentInfo;
import app.team.members.data.TeamMemberRepository;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import com.rxjava.rxlife.RxLife;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamMemberPresenterImpl extends BasePresenter implements TeamMemberPresenter {

    public final TeamMemberView view;
    /**
     * Holds the "type" and "agentId" query keys. It is shared between loadTeamMembers and every
     * fetch.
     */
    public final Map<String, String> params;
    public final TeamMemberRepository repository;

    public TeamMemberPresenterImpl(TeamMemberView view, TeamMemberRepository repository) {
        this.view = view;
        this.repository = repository;
        this.params = new HashMap<>();
    }

    @Override
    public void loadTeamMembers(int type, String agentId) {
        // Screen type 1 maps to API type "2" and type 2 maps to "3". Any other value adds no
        // "type" key and sets no title.
        if (type == 1) {
            this.params.put("type", "2");
            view.setTitle(R.string.direct_drivers);
        } else if (type == 2) {
            this.params.put("type", "3");
            view.setTitle(R.string.grading);
        }
        // Always stored, even when null, since HashMap accepts null values.
        this.params.put("agentId", agentId);
    }

    @Override
    public void subscribe() {
        super.subscribe();
        fetchMembers();
    }

    public final void fetchMembers() {
        repository.queryMembers(params)
                .doOnNext(agentInfos -> {
                    for (AgentInfo agentInfo : agentInfos) {
                        agentInfo.setChecked(true);
                    }
                })
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<List<AgentInfo>>(view) {
                    @Override
                    public void accept(List<AgentInfo> agentInfos) throws Exception {
                        super.accept(agentInfos);
                        view.showMembers(agentInfos);
                    }
                }, new ErrorConsumer(view));
    }
}
