/*
 * Loads the province tree for the signed-in user's id, flattens it into one list of cities tagged
 * with their province name, and fills the adapter. A tap writes the city's name and code into a
 * result intent and closes the activity. The current city comes from the "city" argument, which
 * both the header and each row's selected mark read.
 */
package app.module.city.business.view.citylist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import account.service.AccountManager;
import app.R;
import app.model.CityItem;
import app.network.ApiClient;
import base.ui.BaseFragment;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.mvp.list.adapter.BaseAdapter;
import core.net.ResponseMapper;

/**
 * 选择城市: the cities of nodeSelect/getCitiesList under their provinces, with the city the caller
 * hands over as the current one. A picked city goes back to the caller as "city" (name) and
 * "code".
 */
public class CityListFragment extends BaseFragment {

    /**
     * Created in onCreateView; load's callback writes into it, so it must exist before load runs.
     */
    public CityAdapter adapter;

    public static CityListFragment newInstance(String city) {
        Bundle args = new Bundle();
        args.putString("city", city);
        CityListFragment fragment = new CityListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_city_list, container, false);
        getActivity().setTitle(R.string.home_city_title);
        // May be null or empty when no city is set; the header then shows the placeholder.
        String city = getArguments().getString("city");
        ((TextView) view.findViewById(R.id.city_current)).setText(getString(R.string.home_city_current,
                city == null || city.isEmpty() ? getString(R.string.home_city_none) : city));
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CityAdapter();
        // Looks the row up by position in the adapter's current data.
        adapter.setOnItemClickListener((a, v, position) -> pick(adapter.getItem(position)));
        recyclerView.setAdapter(adapter);
        load();
        return view;
    }

    private void load() {
        // The user id comes from the signed-in account, so an account must be present before this
        // screen loads.
        ApiClient.INSTANCE.getApi().listCities(AccountManager.getInstance().getAccount().getUserId())
                .map(new ResponseMapper<>())
                .compose(new LoadingTransformer<>(this))
                .as(RxLife.as(this))
                .subscribe(new SuccessConsumer<List<CityItem>>(this) {
                    @Override
                    public void accept(List<CityItem> provinces) throws Exception {
                        super.accept(provinces);
                        showCities(provinces);
                    }
                }, new ErrorConsumer(this));
    }

    /** Each city is shown with its province's name as its letter (the group it belongs to). */
    private void showCities(List<CityItem> provinces) {
        // Example: province A with cities X and Y, and province B with none, gives the list X, Y,
        // both lettered A.
        List<CityItem> cities = new ArrayList<>();
        for (CityItem province : provinces) {
            // A province without children adds nothing, so the list can end up empty.
            if (province.getChildren() != null) {
                for (CityItem city : province.getChildren()) {
                    // The province name is written into the city's letter field, which the row
                    // shows as its province; this changes the items the server returned.
                    city.setLetter(province.getName());
                    cities.add(city);
                }
            }
        }
        // setList replaces any earlier data.
        adapter.setList(cities);
    }

    private void pick(CityItem city) {
        Intent data = new Intent();
        data.putExtra("city", city.getName());
        data.putExtra("code", city.getCode());
        // The result is set on the activity before finish, so the caller receives it.
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    public class CityAdapter extends BaseAdapter<CityItem> {
        public CityAdapter() {
            super(R.layout.home_item_city);
        }

        @Override
        public void convert(BaseViewHolder holder, CityItem item) {
            holder.setText(R.id.city_name, item.getName());
            holder.setText(R.id.city_province, item.getLetter());
            // Runs on every bind. Item names must be non-null, since equals is called on them; a
            // null argument marks no row.
            holder.setVisible(R.id.city_selected, item.getName().equals(getArguments().getString("city")));
        }
    }
}
