/*
 * Shows a searchable list of customer summaries for one preparation id. The list is first filled
 * from the fragment arguments and later reloaded through CustomerPresenter, which queries the
 * model and calls showList back. A keyboard search sends the keyword to the presenter, two
 * EventBus events trigger a reload, and tapping a row routes to the customer progress screen.
 */
package app.customer.progress;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.ui.BaseFragment;
import app.IdRes;
import app.LayoutRes;
import app.customer.progress.data.CustomerListModelImpl;
import app.island.remote.EmptyResult;
import app.trade.detail.data.IntHolder;
import app.model.CustomerBrief;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerListFragment extends BaseFragment implements CustomerListDisplay {

    public CustomerListView presenter;
    public CustomerAdapter adapter;

    public static CustomerListFragment newInstance(String prepId, ArrayList<CustomerBrief> list) {
        Bundle args = new Bundle();
        args.putString("id", prepId);
        args.putParcelableArrayList("list",list);
        CustomerListFragment fragment = new CustomerListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showList(List<CustomerBrief> list) {
        adapter.setList(list);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so each created view holds exactly
        // one registration; EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(LayoutRes.fragment_customer, container, false);
        EditText editText = view.findViewById(IdRes.search_edit);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard search action starts a query, and returning false leaves other
            // actions to their default handling. An empty field searches with an empty keyword.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            presenter.search(v.getText().toString());
            return true;
        });
        RecyclerView recyclerView = view.findViewById(IdRes.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new CustomerAdapter());
        adapter.setEmptyView(LayoutRes.view_empty);
        // The customer, landing and preparation ids come from the adapter's current data, so they
        // match whatever list was shown last.
        adapter.setOnItemClickListener((quickAdapter, view1, position) -> {
            com.sankuai.waimai.router.common.DefaultUriRequest builder = new com.sankuai.waimai.router.common.FragmentUriRequest(this,"/start_customer_progress");
            builder.putExtra("customerId",adapter.getData().get(position).getCustomerId());
            builder.putExtra("landingId",adapter.getData().get(position).getLandingId());
            builder.putExtra("preparationId",adapter.getData().get(position).getPreparationId());
            com.sankuai.waimai.router.Router.startUri(builder);
        });
        // The argument list is shown before the presenter is created.
        showList(getArguments().getParcelableArrayList("list"));
        presenter = new CustomerPresenter(this,new CustomerListModelImpl());
        // setPrepId also clears the keyword, so a refresh before any search queries with an empty
        // keyword.
        presenter.setPrepId(getArguments().getString("id"));
        presenter.start();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
        // Pairs with the registration in onCreateView, so events stop reaching a fragment that has
        // no view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both subscribers ignore their payload and reload on the main thread with the stored
     * preparation id and keyword.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnDealEvent(EmptyResult empty) {
        presenter.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomerEvent(IntHolder wrappedInt) {
        presenter.refresh();
    }

    public static class CustomerAdapter extends BaseQuickAdapter<CustomerBrief, BaseViewHolder> {

        public CustomerAdapter() {
            super(LayoutRes.item_customer);
        }

        @Override
        public void convert(BaseViewHolder helper, CustomerBrief item) {
            SimpleDraweeView image = helper.findView(IdRes.customer_img);
            image.setImageURI(item.getCustomerImg());
            helper.setText(IdRes.customer_name, item.getCustomerName());
            helper.setText(IdRes.status, item.getStatusStr());
            // Every status label gets the same fixed colour, whatever its text.
            helper.setTextColor(IdRes.status, Color.parseColor("#334485"));
        }
    }
}
