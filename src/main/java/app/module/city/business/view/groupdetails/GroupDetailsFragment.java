/*
 * Shows one travel plan fetched by id. GroupDetailsPresenter loads it and calls showPlan, which
 * fills the header texts and hands the plan's itinerary items to ItemAdapter. The id comes from
 * the arguments under "id", and the presenter is started only after every view it may fill exists.
 */
package app.module.city.business.view.groupdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.item.list.ItemAdapter;
import app.model.TravelPlan;
import app.project.group.data.GroupRemoteSourceImpl;

import base.ui.BaseFragment;

/**
 * 集团详情: one route plan of a project, as its row in the route plans shows it, with its matters
 * and its itinerary (the plan items, read only).
 */
public class GroupDetailsFragment extends BaseFragment implements GroupDetailsView {

    public TextView routeText;
    public TextView priceText;
    public TextView islandTimeText;
    public TextView closeTimeText;
    public TextView enrollText;
    public TextView matterText;
    public ItemAdapter adapter;
    public GroupDetailsPresenter presenter;

    public static GroupDetailsFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        GroupDetailsFragment fragment = new GroupDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tour_fragment_group_details, container, false);
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        routeText = view.findViewById(R.id.tv_route);
        priceText = view.findViewById(R.id.tv_price);
        islandTimeText = view.findViewById(R.id.island_time);
        closeTimeText = view.findViewById(R.id.end_close_time);
        enrollText = view.findViewById(R.id.tv_enroll_number);
        matterText = view.findViewById(R.id.tv_matter);
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ItemAdapter();
        list.setAdapter(adapter);
        presenter = new GroupDetailsPresenter(this, new GroupRemoteSourceImpl(), getArguments().getString("id"));
        presenter.start();
        return view;
    }

    @Override
    public void showPlan(TravelPlan plan) {
        routeText.setText(plan.getRoute().getName());
        // Each string resource receives its values as placeholders: the price gets the expenses,
        // the island time gets both start and end time, and the close time gets the end close
        // time.
        priceText.setText(getString(R.string.price_from, plan.getExpenses()));
        islandTimeText.setText(getString(R.string.island_time, plan.getIslandTime(), plan.getEndTime()));
        closeTimeText.setText(getString(R.string.end_close_time, plan.getEndCloseTime()));
        // The enroll number goes in as text through String.valueOf, so the resource takes it as a
        // string argument.
        enrollText.setText(getString(R.string.enroll_number, String.valueOf(plan.getEnrollNumber())));
        // A plan without a matter shows an empty text instead of failing.
        matterText.setText(plan.getMatter() == null ? "" : plan.getMatter().getMatterComment());
        // setNewInstance replaces the adapter's list with the plan's items rather than appending
        // to it.
        adapter.setNewInstance(plan.getPlanning());
    }
}
