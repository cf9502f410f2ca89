package app.modules.business.city.view.todohistorylist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.R;
import app.model.TravelPlan;
import app.project.group.GroupDetailFragment;

import base.ui.BaseListFragment;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;

/**
 * 历史任务: the finished tasks, each row as a project's route plans show it; a row opens the task
 * detail as an ended task.
 */
public class TodoHistoryListFragment extends BaseListFragment<TravelPlan> {

    public static TodoHistoryListFragment newInstance() {
        return new TodoHistoryListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tour_fragment_todo_history_list, container, false);
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        refreshLayout = view.findViewById(R.id.srl_refresh);
        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Converts 10dp of spacing to pixels using the screen density: at density 3 that is 30
        // pixels. The cast drops any fraction, so 10 × 2.625 = 26.25 becomes 26.
        recyclerView.addItemDecoration(new GroupDetailFragment.ItemSpaceDecoration((int) (10 * getResources().getDisplayMetrics().density)));
        adapter = new GroupDetailFragment.GroupAdapter();
        // The tapped row's plan is read from the adapter's data at that position.
        adapter.setOnItemClickListener((quickAdapter, row, position) -> openTask(adapter.getData().get(position)));
        initAdapter();
        presenter = new TodoHistoryListPresenter(this);
        presenter.start();
        return view;
    }

    private void openTask(TravelPlan plan) {
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_todo_details");
        // isCurrent false tells the detail screen that the task has ended; id is the plan's own
        // id.
        request.putExtra("isCurrent", false);
        request.putExtra("id", plan.getId());
        Router.startUri(request);
    }

    @Override
    public void showEmpty() {
        adapter.setEmptyView(R.layout.layout_empty_view);
    }
}
