/*
 * Shows the moments helper as a row of tabs, one per class from the server, above a list of that
 * class's posts. onCreateView builds the tabs and the list, then starts MomentsHelperPresenter,
 * whose result comes back through showClasses. Selecting a tab fills the list through selectClass.
 * Tapping a post routes to the details screen with the post as "data". The classes field is shared
 * by showClasses and selectClass, and it must be set before any tab exists.
 */
package com.estate.business.city.view.momentshelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import java.util.List;

import app.R;
import app.model.ClassSchedule;
import base.ui.BaseFragment;
import core.mvp.list.adapter.BaseAdapter;

/**
 * 朋友圈助手: ready-made posts for the user's WeChat moments (ordinarySelect/friendsAssistant), one
 * tab per class; a post opens on /start_moments_helper_details.
 */
public class MomentsHelperFragment extends BaseFragment {

    public TabLayout tabs;
    public ItemAdapter adapter;
    /**
     * Set by showClasses. selectClass reads it by tab position, so tab i always stands for
     * classes.get(i).
     */
    public List<ClassSchedule> classes;

    public static MomentsHelperFragment newInstance() {
        Bundle args = new Bundle();
        MomentsHelperFragment fragment = new MomentsHelperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_moments_helper, container, false);
        getActivity().setTitle(R.string.home_helper_title);
        tabs = view.findViewById(R.id.helper_tabs);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectClass(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ItemAdapter();
        // The post is read from the adapter at click time, so it is whatever item sits at that
        // position in the list now shown.
        adapter.setOnItemClickListener((a, v, position) -> openDetails(adapter.getItem(position)));
        // Shown while the list is empty, which showClasses forces when the server returns no
        // classes.
        adapter.setEmptyView(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);
        // Starts the load each time the view is created; the result arrives later in showClasses.
        new MomentsHelperPresenter(this).load();
        return view;
    }

    public void showClasses(List<ClassSchedule> classes) {
        // This is assigned before any tab is added. TabLayout selects the first tab added to an
        // empty layout, which calls selectClass(0) at once, and that method reads this field. For
        // three classes, adding the first tab fills the list with the posts of classes.get(0).
        this.classes = classes;
        tabs.removeAllTabs();
        for (ClassSchedule schedule : classes) {
            tabs.addTab(tabs.newTab().setText(schedule.getClassName()));
        }
        // With no classes, no tab is added or selected, so the list is cleared here to show the
        // empty view.
        if (classes.isEmpty()) {
            adapter.setList(null);
        }
    }

    private void selectClass(int position) {
        // Marks only the chosen class as selected and all others as unselected. position must be a
        // valid index into classes.
        for (int i = 0; i < classes.size(); i++) {
            classes.get(i).setSelected(i == position);
        }
        adapter.setList(classes.get(position).getListDate());
    }

    private void openDetails(ClassSchedule.ClassItem item) {
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_moments_helper_details");
        request.putExtra("data", item);
        Router.startUri(request);
    }

    public static class ItemAdapter extends BaseAdapter<ClassSchedule.ClassItem> {
        public ItemAdapter() {
            super(R.layout.home_item_helper);
        }

        @Override
        public void convert(BaseViewHolder holder, ClassSchedule.ClassItem item) {
            holder.setText(R.id.helper_title, item.getTitle());
            holder.setText(R.id.helper_content, item.getContent());
        }
    }
}
