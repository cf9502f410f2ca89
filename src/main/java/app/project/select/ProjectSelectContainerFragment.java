/*
 * Hosts a project list under a toolbar with a back button and a formatted title. newInstance
 * stores the title and an int filter in the arguments. onCreateView builds a ProjectSelectFragment
 * from those arguments with select mode off. After recreation it instead takes the child that
 * onSaveInstanceState saved under the fragment key. In both cases it puts the child into the root
 * container. Back finishes the whole activity, not just this fragment.
 */
package app.project.select;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.fragment.app.FragmentTransaction;

import app.R;
import base.ui.BaseFragment;

public class ProjectSelectContainerFragment extends BaseFragment {

    public static ProjectSelectContainerFragment newInstance(String name, int filter) {

        Bundle args = new Bundle();
        args.putString(KEY_TITLE, name);
        args.putInt(KEY_FILTER, filter);
        ProjectSelectContainerFragment fragment = new ProjectSelectContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_project_select, container, false);

        // top view
        View topView = view.findViewById(R.id.top_view);
        topView.findViewById(R.id.btn_back)
                .setOnClickListener(view1 -> onBackClick(view1));

        // title
        TextView titleText = topView.findViewById(R.id.tv_tool_bar_title);
        // Works only when the fragment was made by newInstance, since getArguments() is
        // dereferenced here; the stored title fills the format string.
        titleText.setText(String.format(getString(R.string.format_current_asked_for), getArguments().getString(KEY_TITLE)));

        // project list
        if (savedInstanceState == null) {
            projectFragment = ProjectSelectFragment.newInstanceWithTitle(
                    false,
                    getArguments().getInt(KEY_FILTER),
                    getArguments().getString(KEY_TITLE));
        } else {
            // Reusing the saved child keeps its state after recreation; this lookup needs the same
            // key that onSaveInstanceState passed to putFragment.
            projectFragment = (BaseFragment) getFragmentManager().getFragment(savedInstanceState, KEY_FRAGMENT);
        }

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // replace removes whatever the root container held before, so running this on each
        // onCreateView leaves a single child tagged by its class name.
        fragmentTransaction.replace(R.id.root, projectFragment, projectFragment.getClass().getName());
        fragmentTransaction.commit();

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The null check covers a save that happens before onCreateView has assigned the child.
        if (projectFragment != null) {
            getFragmentManager().putFragment(outState, KEY_FRAGMENT, projectFragment);
        }
    }

    private void onBackClick(final View view) {
        getActivity().finish();
    }

    public BaseFragment projectFragment;

    private static final String KEY_FRAGMENT = "fragment";
    private static final String KEY_TITLE = "title";
    /**
     * The filter is stored under "position", the same key ProjectSelectFragment uses for its own
     * filter argument.
     */
    private static final String KEY_FILTER = "position";
}
