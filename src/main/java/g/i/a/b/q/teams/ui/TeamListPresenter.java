/*
 * Loads and filters the team list. setType, setSearchName and setLoginFlag fill a params map, and
 * loadTeams passes that map to the data source. Each returned member then gets an index letter,
 * the list is sorted, and the result goes to the view. setType only stores its value, so it must
 * be called before start, while the other two setters store and reload at once. A non-empty result
 * goes to showTeamMembers; an empty result or an error goes to showEmpty.
 */
package g.i.a.b.q.teams.ui;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import g.i.a.b.q.teams.ui.data.TeamListDataSource;
import app.model.AgentInfo;
import app.util.ExpandableTextHelper;

import com.github.promeg.pinyinhelper.Pinyin;
import com.rxjava.rxlife.RxLife;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamListPresenter extends BasePresenter implements TeamFilter {

    public final TeamListView view;
    public final TeamListDataSource dataSource;

    /**
     * The remote data source also writes agentId into this map, and all values stay in it between
     * loads.
     */
    public Map<String, String> params;

    public TeamListPresenter(TeamListView view, TeamListDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;

        params = new HashMap<>();
    }


    @Override
    public void start() {
        super.start();
        loadTeams();
    }

    /**
     * Sets each member's sort letter from the first character of the name. An invalid XML
     * character gives #. Otherwise the first letter of the pinyin is upper-cased and kept if it is
     * A to Z, else # is used; for example, pinyin zhang gives Z. An empty name or an empty pinyin
     * leaves the sort letter as it was.
     */
    public static void assignIndexLetters(List<AgentInfo> teams) {

        for (int i = 0; i < teams.size(); i++) {
            String name = teams.get(i).getName();
            if (TextUtils.isEmpty(name))
                continue;
            if (ExpandableTextHelper.isInvalidXmlChar(name.charAt(0))) {
                teams.get(i).setSortLetter("#");

            } else {
                String pinyin = Pinyin.toPinyin(name.charAt(0));
                if (!TextUtils.isEmpty(pinyin)) {
                    String indexFirstLetter = pinyin.substring(0, 1).toUpperCase();
                    if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".contains(indexFirstLetter)) {
                        teams.get(i).setSortLetter(indexFirstLetter);
                    } else {
                        teams.get(i).setSortLetter("#");
                    }
                }
            }

        }

        // Sorts with AgentInfo's own ordering, after every letter has been set.
        Collections.sort(teams);
    }

    public final void loadTeams() {
        // Letters are set in doOnNext before the loading transformer, so the view gets an already
        // sorted list. RxLife binds the subscription to the view cast to Fragment, so any view
        // passed in must be a Fragment.
        dataSource.fetchTeams(params)
                .doOnNext(TeamListPresenter::assignIndexLetters)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment)view))
                .subscribe(new SuccessConsumer<List<AgentInfo>>(view) {
                    @Override
                    public void accept(List<AgentInfo> results) throws Exception {
                        super.accept(results);

                        // Only non-empty lists reach showTeamMembers; an empty list goes to
                        // showEmpty.
                        if (results.size() > 0)
                            view.showTeamMembers(results);
                        else
                            view.showEmpty();
                    }
                }, new ErrorConsumer(view) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        // After the base consumer handles the error, the list is cleared the same
                        // way as for an empty result.
                        view.showEmpty();
                    }
                });



    }


    @Override
    public void setType(String type) {
        // Only stores the value and does not reload, so it is sent with the next start or setter
        // call.
        params.put("type", type);
    }

    @Override
    public void setSearchName(String name) {
        // Stored under the key searcName, then the list reloads at once.
        params.put("searcName", name);
        loadTeams();
    }

    @Override
    public void setLoginFlag(String loginFlag) {
        params.put("loginFlag", loginFlag);
        loadTeams();
    }
}
