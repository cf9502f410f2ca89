/*
 * List fragment showing customer progress records through ProgressAdapter and ProgressPresenter.
 * onCreateView builds the list and presenter, applies a filter from the fragment arguments and the
 * parent's search text, then starts loading. EventBus is registered in onCreateView and
 * unregistered in onDestroyView. While registered, search events re-run the search and IntHolder
 * events reload the list. Tapping a row routes to a detail page with the record's preparation id.
 */
package g.i.a.b.q.progress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.IdRes;
import app.LayoutRes;
import app.customer.CustomerListFragment;
import app.customer.event.CustomerSearchEvent;
import app.model.CustomerRecord;
import app.progress.data.ProgressRepositoryImpl;
import app.trade.detail.data.IntHolder;
import base.ui.BaseListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProgressFragment extends BaseListFragment<CustomerRecord> implements ProgressListView {
    /**
     * The tapped position indexes the adapter's current data list to find the record whose
     * preparation id is sent to the detail route.
     */
    private void openProgressDetail(BaseQuickAdapter adapter, View view, int position) {
        com.sankuai.waimai.router.common.DefaultUriRequest builder = new com.sankuai.waimai.router.common.FragmentUriRequest(this, "/start_customer_progress");
        builder.putExtra("progressId", ((CustomerRecord) listAdapter.getData().get(position)).getPreparationId());
        com.sankuai.waimai.router.Router.startUri(builder);
    }
    /**
     * The argument keys here must match the ones onCreateView reads back.
     */
    public static ProgressFragment newInstance(int type, String dateType, String dateStart, String dateEnd, String id) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("dateType", dateType);
        bundle.putString("dateStart", dateStart);
        bundle.putString("dateEnd", dateEnd);
        bundle.putString("id", id);
        ProgressFragment fragment = new ProgressFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showEmptyView() {
        listAdapter.setEmptyView(LayoutRes.layout_empty);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Registration here is paired with unregister in onDestroyView, so events reach this
        // fragment only while its view exists.
        EventBus.getDefault().register(this);
        View inflate = layoutInflater.inflate(LayoutRes.fragment_customer_progress, viewGroup, false);
        refreshLayout = inflate.findViewById(IdRes.refresh_layout);
        recyclerView = inflate.findViewById(IdRes.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new ProgressAdapter();
        listAdapter.setOnItemClickListener((adapter, view, i) -> openProgressDetail(adapter, view, i));
        initAdapter();
        presenter = new ProgressPresenter(this, new ProgressRepositoryImpl());
        // The search text comes from the parent only when it is a CustomerListFragment; otherwise
        // it is empty.
        String text = getParentFragment() instanceof CustomerListFragment ? (((CustomerListFragment) getParentFragment()).getInputText()) : "";
        // applyFilter must run before initData, since initData starts the first load with the
        // filter params.
        getProgressPresenter().applyFilter(getArguments().getInt("type"), getArguments().getString("dateType"), getArguments().getString("dateStart"), getArguments().getString("dateEnd"), text, getArguments().getString("id"));
        presenter.initData();
        return inflate;
    }

    /**
     * Sticky, so the most recent search event posted is also delivered on registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCustomerListSearchEvent(CustomerSearchEvent event) {
        getProgressPresenter().search(event.getKeyword());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The IntHolder's value is not read; any such event reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder holder) {
        presenter.refresh();
    }

    public ProgressView getProgressPresenter() {
        return (ProgressView) presenter;
    }
}
