/*
 * Edits one useful expression or writes a new one. The data argument, which may be null, picks the
 * title, fills the input and decides whether delete shows. Saving and deleting go to
 * UsefulExpressionsEditPresenter, which is given the same data and answers through
 * showEmptyContent or onSaved.
 */
package app.modules.business.city.view.usefulexpressionsedit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.R;
import app.model.AccountInfo;
import app.report.data.ReportDataSourceImpl;

import base.ui.BaseFragment;

/**
 * 常用语编辑: the text of a useful expression, saved as a new one when none is given; an
 * expression being edited can also be deleted.
 */
public class UsefulExpressionsEditFragment extends BaseFragment implements UsefulExpressionsEditView {

    public EditText contentInput;
    public UsefulExpressionsEditPresenter presenter;

    public static UsefulExpressionsEditFragment newInstance(AccountInfo.Data data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        UsefulExpressionsEditFragment fragment = new UsefulExpressionsEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_fragment_useful_expressions_edit, container, false);
        AccountInfo.Data data = getArguments().getParcelable("data");
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        ((TextView) view.findViewById(R.id.title)).setText(data == null
                ? R.string.message_useful_add_title : R.string.message_useful_edit_title);
        contentInput = view.findViewById(R.id.content);
        View delete = view.findViewById(R.id.delete);
        // With no expression there is nothing to delete, so the button is hidden. Its listener is
        // still set below, but it cannot be tapped while the button is gone.
        if (data == null) {
            delete.setVisibility(View.GONE);
        } else {
            contentInput.setText(data.getContent());
        }
        presenter = new UsefulExpressionsEditPresenter(this, new ReportDataSourceImpl(), data);
        // The input is read at tap time, so save gets whatever the user has typed.
        view.findViewById(R.id.submit).setOnClickListener(v -> presenter.save(contentInput.getText().toString()));
        delete.setOnClickListener(v -> presenter.delete());
        return view;
    }

    @Override
    public void showEmptyContent() {
        showToastById(R.string.message_useful_empty);
    }

    @Override
    public void onSaved(String message) {
        // Shows the given message and then closes. The list screen reloads in its onResume, so the
        // change appears there.
        showToast(message);
        getActivity().finish();
    }
}
