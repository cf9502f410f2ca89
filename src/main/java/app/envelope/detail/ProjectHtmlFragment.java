/*
 * Shows an HTML string, passed in as the "content" argument, as styled text in a single TextView
 * of the fragment_project_html layout.
 */
package app.envelope.detail;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.R;
import base.ui.BaseFragment;

public class ProjectHtmlFragment extends BaseFragment {

    public static ProjectHtmlFragment newInstance(String htmlContent) {
        Bundle args = new Bundle();
        args.putString("content", htmlContent);
        ProjectHtmlFragment fragment = new ProjectHtmlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_project_html, container, false);

        TextView textView = layout.findViewById(R.id.item_html_text);
        // The text is parsed from the stored argument each time the view is created, so it is
        // rebuilt after the fragment's view is recreated.
        textView.setText(Html.fromHtml(getArguments().getString("content")));
        return layout;
    }
}
