/*
 * Builds the share-gift screen. onCreateView inflates the layout, binds the two row containers and
 * then creates and starts the presenter. Results come back through showActivities and
 * showGiftProjects, and both draw their rows with the shared row helper. A share button hands its
 * activity to presenter.share. A project row routes to the project details screen with its id.
 */
package app.modules.business.city.view.redenvelopelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import java.util.List;

import app.R;
import app.model.ActivityList;
import app.model.ListDataWrapper;
import app.redenvelope.data.RedEnvelopeRemoteSource;
import base.ui.BaseFragment;

/**
 * 分享有礼: each share-gift activity with its share button, then the projects whose red envelopes
 * are given for sharing; a project opens its details, where its envelope is taken.
 */
public class ShareGiftListFragment extends BaseFragment implements ShareGiftView {

    /**
     * These are bound in onCreateView before the presenter exists, so the show methods always find
     * them set.
     */
    public LinearLayout activitiesLayout;
    public LinearLayout projectsLayout;
    public ShareGiftPresenter presenter;

    public static ShareGiftListFragment newInstance() {
        Bundle args = new Bundle();
        ShareGiftListFragment fragment = new ShareGiftListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.envelope_fragment_share_gift, container, false);
        root.findViewById(R.id.backButton).setOnClickListener(v -> getActivity().finish());
        activitiesLayout = root.findViewById(R.id.activitiesLayout);
        projectsLayout = root.findViewById(R.id.projectsLayout);
        // The presenter is created and started only after both containers are bound, because
        // everything it loads is drawn into them.
        presenter = new ShareGiftPresenter(this, new RedEnvelopeRemoteSource());
        presenter.start();
        return root;
    }

    @Override
    public void showActivities(List<ActivityList.Activity> activities) {
        // Clearing first means a second delivery replaces the rows instead of adding to them.
        activitiesLayout.removeAllViews();
        for (ActivityList.Activity activity : activities) {
            // Activity rows pass null content, so only the title text is set from the activity.
            View row = row(activitiesLayout, activity.getTitle(), null);
            TextView share = row.findViewById(R.id.actionButton);
            // The button is made visible only on activity rows. Project rows leave it as the row
            // layout has it.
            share.setVisibility(View.VISIBLE);
            share.setText(R.string.envelope_gift_share);
            // The lambda captures this loop's activity, so each button shares its own row's
            // activity.
            share.setOnClickListener(v -> presenter.share(activity));
        }
    }

    @Override
    public void showGiftProjects(List<ListDataWrapper.ListItem> projects) {
        projectsLayout.removeAllViews();
        for (ListDataWrapper.ListItem project : projects) {
            // The whole row is clickable, and a click hands only the project id onward.
            row(projectsLayout, project.getProjectName(), project.getProductFeature())
                    .setOnClickListener(v -> openProject(project.getProjectId()));
        }
    }

    /**
     * Inflates with attachToRoot false and then adds the row explicitly, so the inflated row
     * itself is returned and callers can find buttons in it. For example, the activity loop looks
     * up actionButton on the returned view.
     */
    private View row(LinearLayout parent, String title, String content) {
        View row = getLayoutInflater().inflate(R.layout.envelope_item_row, parent, false);
        ((TextView) row.findViewById(R.id.titleText)).setText(title);
        ((TextView) row.findViewById(R.id.contentText)).setText(content);
        parent.addView(row);
        return row;
    }

    private void openProject(String projectId) {
        // The request starts from this fragment. The details screen receives the id under the
        // extra key projectId.
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_project_details");
        request.putExtra("projectId", projectId);
        Router.startUri(request);
    }
}
