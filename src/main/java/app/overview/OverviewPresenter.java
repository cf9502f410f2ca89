/*
 * Loads customers for the current search text, gives each a sort letter and sorts them before
 * handing them to the view. searchName is shared state: the fragment sets it directly before the
 * first load, and search replaces it and reloads.
 */
package app.overview;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.customer.data.CustomerModel;
import app.model.Customer;

import com.github.promeg.pinyinhelper.Pinyin;
import com.rxjava.rxlife.RxLife;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import java.util.Collections;
import java.util.List;

/**
 * Loads the user's customers whose name or phone holds the search text, sorted by letter.
 */
public class OverviewPresenter extends BasePresenter {
    public final OverviewView view;
    public final CustomerModel model;
    public String searchName;

    public OverviewPresenter(OverviewView view, CustomerModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void load() {
        // Lettering and sorting run inside the stream, before the list reaches the view.
        model.listCustomers(searchName)
                .map(OverviewPresenter::sortByLetter)
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<List<Customer>>(view) {
                    @Override
                    public void accept(List<Customer> customers) throws Exception {
                        super.accept(customers);
                        view.showCustomers(customers);
                    }
                }, new ErrorConsumer(view));
    }

    public void search(String keyword) {
        searchName = keyword;
        load();
    }

    /**
     * The pinyin initial of the name's first character, A to Z, or "#".
     */
    public static List<Customer> sortByLetter(List<Customer> customers) {
        for (Customer customer : customers) {
            String name = customer.getCustomerName();
            // Only the first character is converted; "alice" gives "a" and then "A", while "3M"
            // gives "3", which fails the A to Z check and becomes "#".
            String pinyin = TextUtils.isEmpty(name) ? "" : Pinyin.toPinyin(name.charAt(0));
            String letter = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
            customer.setSortLetter(letter.matches("[A-Z]") ? letter : "#");
        }
        // The order comes from Customer's own compareTo, not from this method.
        Collections.sort(customers);
        // The same list is changed in place and returned.
        return customers;
    }
}
