/*
 * Lets the user pick a gender with a radio group, preselected from the stored account. It saves
 * the choice through ProfileFormPresenter and closes on the reply.
 */
package app.module.city.business.view.gender;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import account.service.AccountManager;
import app.R;
import app.ui.mine.ProfileFormPresenter;
import app.ui.mine.ProfileFormView;
import base.ui.BaseFragment;

/**
 * 性别: changes the account's gender (updateSex, "1" male, "2" female), starting from the stored
 * one.
 */
public class GenderFragment extends BaseFragment implements ProfileFormView {

    public RadioGroup genderGroup;
    public ProfileFormPresenter presenter;

    public static GenderFragment newInstance() {
        Bundle bundle = new Bundle();
        GenderFragment fragment = new GenderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_fragment_gender, container, false);
        genderGroup = view.findViewById(R.id.gender_group);
        // Any stored value other than "1" or "2" leaves both buttons unchecked.
        String sex = AccountManager.getInstance().getAccount().getSex();
        if ("1".equals(sex)) {
            genderGroup.check(R.id.male);
        } else if ("2".equals(sex)) {
            genderGroup.check(R.id.female);
        }
        presenter = new ProfileFormPresenter(this);
        view.findViewById(R.id.save).setOnClickListener(v -> save());
        return view;
    }

    private void save() {
        int checked = genderGroup.getCheckedRadioButtonId();
        // Male gives "1" and female "2"; with nothing checked the id is -1, which matches neither,
        // so "" is sent.
        presenter.saveSex(checked == R.id.male ? "1" : checked == R.id.female ? "2" : "");
    }

    @Override
    public void onResult(String message) {
        // Shows the presenter's message and closes, whatever the message says.
        showToast(message);
        getActivity().finish();
    }
}
