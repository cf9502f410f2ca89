/*
 * Shows the city's coupons in a plain list and passes taps on a row's take button to
 * SpecialOffersPresenter. The presenter is created in onCreateView and loads once there. After a
 * take it reloads and calls showCoupons again, which replaces the adapter's whole list. Each row's
 * button reads the coupon's state and invalidState to show take, taken or gone.
 */
package app.modules.business.city.view.specialoffers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.R;
import app.model.CouponResponse;
import base.ui.BaseFragment;
import core.mvp.list.adapter.BaseAdapter;

/**
 * 特惠专场: the city's special offers (ordinarySelect/preferentialActList), each a coupon the user
 * can take once (ordinaryUpdate/addCoupon) while some are left.
 */
public class SpecialOffersFragment extends BaseFragment {

    public CouponAdapter adapter;
    public SpecialOffersPresenter presenter;

    public static SpecialOffersFragment newInstance() {
        Bundle args = new Bundle();
        SpecialOffersFragment fragment = new SpecialOffersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_list, container, false);
        getActivity().setTitle(R.string.home_offers_title);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CouponAdapter();
        // Registering coupon_take sends its taps to the item-child listener below, with the row's
        // position.
        adapter.addChildClickViewIds(R.id.coupon_take);
        // The presenter field is assigned a few lines later, before any tap can arrive.
        adapter.setOnItemChildClickListener((a, v, position) -> presenter.take(adapter.getItem(position)));
        // The empty view is set before loading, so an empty response shows the empty layout.
        adapter.setEmptyView(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);
        presenter = new SpecialOffersPresenter(this);
        presenter.load();
        return view;
    }

    public void showCoupons(List<CouponResponse.Coupon> coupons) {
        adapter.setList(coupons);
    }

    public static class CouponAdapter extends BaseAdapter<CouponResponse.Coupon> {
        public CouponAdapter() {
            super(R.layout.home_item_coupon);
        }

        @Override
        public void convert(BaseViewHolder holder, CouponResponse.Coupon item) {
            holder.setText(R.id.coupon_name, item.getName());
            holder.setText(R.id.coupon_value, getContext().getString(R.string.home_coupon_value, item.getDenominations()));
            holder.setText(R.id.coupon_info, getContext().getString(R.string.home_coupon_info, item.getEndDate(), item.getLessNum()));
            // A flag counts as on only when it equals the string "1"; any other value, null
            // included, counts as off.
            boolean taken = "1".equals(item.getState());
            boolean gone = "1".equals(item.getInvalidState());
            // Taken takes priority over gone: a coupon with both flags at "1" shows taken. The
            // button is enabled only when neither flag is set.
            holder.setText(R.id.coupon_take, taken ? R.string.home_coupon_taken : gone ? R.string.home_coupon_gone : R.string.home_coupon_take);
            holder.getView(R.id.coupon_take).setEnabled(!taken && !gone);
        }
    }
}
