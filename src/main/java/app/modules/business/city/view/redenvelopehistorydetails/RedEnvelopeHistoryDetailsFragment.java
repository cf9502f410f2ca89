/*
 * Detail screen for one received red envelope. onCreateView finds the views, builds the presenter
 * with the id, paints any row passed in from the list, and then starts the load. Every answer from
 * the presenter goes through showEnvelope, which rewrites all the fields and rebuilds the helper
 * rows. The complete button hands off to the presenter, which reloads afterwards, so the screen
 * refreshes through that same path.
 */
package app.modules.business.city.view.redenvelopehistorydetails;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;
import app.model.RedbagInfo;
import app.modules.business.city.view.history.RedEnvelopeHistoryFragment;
import app.partner.fetch.InfoFetcherImpl;
import app.redenvelope.data.RedEnvelopeRemoteSource;
import base.ui.BaseFragment;

/**
 * One received red envelope (redEnvelopeId is its redbagUseId): project, amount, state, date and
 * the users who helped; while its task runs it can be completed. The list's row is shown at once
 * (data, absent when a notification opens it) and replaced by the server's answer.
 */
public class RedEnvelopeHistoryDetailsFragment extends BaseFragment implements RedEnvelopeHistoryDetailsView {

    public TextView projectText;
    public TextView amountText;
    public TextView stateText;
    public TextView dateText;
    public View completeButton;
    public LinearLayout helpersLayout;
    public RedEnvelopeHistoryDetailsPresenter presenter;

    /**
     * data may be null; the id alone is enough for the presenter to load the envelope.
     */
    public static RedEnvelopeHistoryDetailsFragment newInstance(String redEnvelopeId, RedbagInfo data) {
        Bundle args = new Bundle();
        args.putString("redEnvelopeId", redEnvelopeId);
        args.putParcelable("data", data);
        RedEnvelopeHistoryDetailsFragment fragment = new RedEnvelopeHistoryDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.envelope_fragment_history_details, container, false);
        root.findViewById(R.id.backButton).setOnClickListener(v -> getActivity().finish());
        projectText = root.findViewById(R.id.projectText);
        amountText = root.findViewById(R.id.amountText);
        stateText = root.findViewById(R.id.stateText);
        dateText = root.findViewById(R.id.dateText);
        helpersLayout = root.findViewById(R.id.helpersLayout);
        completeButton = root.findViewById(R.id.completeButton);
        // The redEnvelopeId argument is the only key the presenter uses, both for loading and for
        // completing.
        presenter = new RedEnvelopeHistoryDetailsPresenter(this, new InfoFetcherImpl(), new RedEnvelopeRemoteSource(),
                getArguments().getString("redEnvelopeId"));
        completeButton.setOnClickListener(v -> presenter.complete());
        RedbagInfo data = getArguments().getParcelable("data");
        // Painting the passed row first fills the screen while the server request runs; the answer
        // then overwrites every field.
        if (data != null) {
            showEnvelope(data);
        }
        presenter.start();
        return root;
    }

    @Override
    public void showEnvelope(RedbagInfo info) {
        // A row without a project name is labelled with the share-customer string.
        projectText.setText(TextUtils.isEmpty(info.getProjectName())
                ? getString(R.string.envelope_share_customer) : info.getProjectName());
        amountText.setText(getString(R.string.envelope_amount_format, info.getRandomMoney()));
        // The state text comes from the history list's mapping, so both screens word a state the
        // same way.
        stateText.setText(RedEnvelopeHistoryFragment.stateText(info.getState()));
        dateText.setText(getString(R.string.envelope_details_claimed, info.getClaimDate()));
        // Only a running task can be completed.
        completeButton.setVisibility("0".equals(info.getState()) ? View.VISIBLE : View.GONE);
        // Rows are cleared before refilling, because showEnvelope runs for the passed row, for the
        // first load and for each reload after completing; without this the helpers would repeat.
        helpersLayout.removeAllViews();
        // A null helper list leaves this section empty.
        if (info.getAssistList() != null) {
            for (RedbagInfo.RedbagAssistInfo helper : info.getAssistList()) {
                View row = getLayoutInflater().inflate(R.layout.envelope_item_row, helpersLayout, false);
                ((TextView) row.findViewById(R.id.titleText)).setText(helper.getAssistName());
                ((TextView) row.findViewById(R.id.dateText)).setText(helper.getCreateDate());
                helpersLayout.addView(row);
            }
        }
    }
}
