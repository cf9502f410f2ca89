/*
 * Holds one map of query parameters, filled by setSearch, setStatus and setScope. load sends the
 * whole map to StoreDataSource, assigns each agent an index letter, sorts the list in the stream
 * and passes it to the view. setSearch and setStatus reload immediately; setScope only stores its
 * value, so it must be called before a load for that load to use it. Requests show loading through
 * LoadingTransformer and are bound to the view through RxLife, which casts it to Fragment.
 */
package app.store.list;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.model.AgentSummary;
import app.model.ApiResponse;
import app.store.list.data.StoreDataSource;
import app.util.ExpandableTextHelper;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class StoreListPresenterImpl
        extends BasePresenter
        implements StoreListPresenter {
    public final StoreListView view;
    public final StoreDataSource dataSource;

    /**
     * Persists across loads. A new value for a key replaces the old one, and no key is ever
     * removed, so calling setScope twice with different identities can leave both companyId and
     * storeId set.
     */
    public Map<String, String> searchParams = new HashMap<>();

    public StoreListPresenterImpl(StoreListView view, StoreDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    @Override
    public void load() {
        super.load();

        // Lettering and sorting run in doOnNext, ahead of the loading transformer and the
        // subscriber, and change the response in place, so showStores always receives the sorted
        // list.
        dataSource.loadStores(searchParams)
                .doOnNext(response -> sortByInitial(response))
                .compose(new LoadingTransformer<>(view))
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResponse<AgentSummary>>(view) {
                    @Override
                    public void accept(ApiResponse<AgentSummary> agentSummaryApiResponse) throws Exception {
                        super.accept(agentSummaryApiResponse);
                        view.showStores(agentSummaryApiResponse.getData());
                    }
                }, new ErrorConsumer(view));
    }

    // Assigns each entry an index letter from the pinyin initial of its name, then sorts the list
    private static void sortByInitial(ApiResponse<AgentSummary> response) {
        // Entries with an empty name are skipped and keep whatever letter they already had.
        for (int i = 0; i < response.getData().size(); i++) {
            String companyName = response.getData().get(i).getAgentName();
            if (TextUtils.isEmpty(companyName)) continue;

            // A first character that isInvalidXmlChar rejects gets the catch-all letter "#".
            if (ExpandableTextHelper.isInvalidXmlChar(companyName.charAt(0))) {
                response.getData().get(i)
                        .setLetter("#");
            } else {
                // For a Chinese first character such as 张 the pinyin is ZHANG, so the initial is
                // Z; an initial outside A–Z, such as a digit, becomes "#".
                String pinyin = com.github.promeg.pinyinhelper.Pinyin.toPinyin(companyName.charAt(0));

                // Empty pinyin leaves the entry's letter unset.
                if (!TextUtils.isEmpty(pinyin)) {
                    String initial = pinyin.substring(0, 1).toUpperCase();

                    // The initial is one character, so this is a membership test on A–Z plus "#".
                    if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".contains(initial)) {
                        response.getData().get(i)
                                .setLetter(initial);
                    } else {
                        response.getData().get(i)
                                .setLetter("#");
                    }
                }
            }
        }

        // Uses AgentSummary's natural ordering, so AgentSummary must be Comparable.
        Collections.sort(response.getData());
    }

    @Override
    public void setSearch(String keyword) {
        searchParams.put("search", keyword);

        load();
    }

    @Override
    public void setStatus(int optionIndex) {
        // Index 0 stores an empty status and any other index stores "2"; the key stays in the map
        // either way.
        if (optionIndex != 0) {
            searchParams.put("status", "2");
        } else {
            searchParams.put("status", "");
        }
        load();
    }

    @Override
    public void setScope(String indentity, String id) {
        // Identities other than "company" or "store" leave the parameters unchanged, and no load
        // is started.
        if ("company".equals(indentity))
            searchParams.put("companyId", id);
        else if ("store".equals(indentity))
            searchParams.put("storeId", id);
    }
}
