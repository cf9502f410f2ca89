/*
 * Loads either the company summaries or the store records from RecordSource, depending on index,
 * with an optional company filter kept in params. Before the view sees them, each row gets an
 * upper-case index letter from its name and the list is sorted in place, so the view only has to
 * show them. setIndex switches the kind and loads; load is also called from outside to refresh.
 */
package app.module.city.business.view.companystorelist;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.data.records.RecordSource;
import app.model.ApiResponse;
import app.model.StoreInfo;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import com.github.promeg.pinyinhelper.Pinyin;
import com.rxjava.rxlife.RxLife;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists the stores (index 0), of one company when a company id is set, or the companies (index
 * 1), each with the index letter of its name.
 */
public class CompanyStoreListPresenter extends BasePresenter {

    public final CompanyStoreListView view;
    public final RecordSource source;
    /**
     * Holds only companyId when one was given; an empty or null id leaves the map empty, so no
     * filter is sent.
     */
    public final Map<String, String> params = new HashMap<>();
    public int index;

    public CompanyStoreListPresenter(CompanyStoreListView view, RecordSource source) {
        this.view = view;
        this.source = source;
    }

    public void setCompanyId(String companyId) {
        if (!TextUtils.isEmpty(companyId)) {
            params.put("companyId", companyId);
        }
    }

    public void setIndex(int index) {
        this.index = index;
        load();
    }

    @Override
    public void load() {
        // The source call follows index: 1 fetches company summaries, anything else store records;
        // doOnNext sets the letters and sorts before the response reaches the view.
        super.load();
        (index == 1 ? source.fetchSummaries(params) : source.fetchRecords(params))
                .doOnNext(this::sortByLetter)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResponse<StoreInfo>>(view) {
                    @Override
                    public void accept(ApiResponse<StoreInfo> response) throws Exception {
                        super.accept(response);
                        view.showItems(response.getData());
                    }
                }, new ErrorConsumer(view));
    }

    /** The upper-case pinyin initial of the name, or "#" when it is no letter. */
    private void sortByLetter(ApiResponse<StoreInfo> response) {
        for (StoreInfo info : response.getData()) {
            String name = index == 1 ? info.getCompanyName() : info.getStoreName();
            // Only the first character counts, turned into pinyin and cut to its first letter in
            // upper case; an empty or null name gets "#" directly.
            String letter = TextUtils.isEmpty(name) ? "#" : Pinyin.toPinyin(name.charAt(0)).substring(0, 1).toUpperCase();
            // Anything other than a single letter A to Z, such as a digit or a symbol, is filed
            // under "#".
            info.setSortLetter(letter.matches("[A-Z]") ? letter : "#");
        }
        // Sorts the response's own list in place by StoreInfo's natural order, and the view and
        // its index bar use that order.
        Collections.sort(response.getData());
    }
}
