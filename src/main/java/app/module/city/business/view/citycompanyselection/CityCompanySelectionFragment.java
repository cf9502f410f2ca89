/*
 * Reads the current city name from CityManager and shows it, or a placeholder when it is empty,
 * then opens the city list with that name. The list answers through onActivityResult with a code
 * and a name. Those two become a new CityOption, which is stored as the current company before the
 * change is broadcast and the screen closes.
 */
package app.module.city.business.view.citycompanyselection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import app.R;
import app.model.CityOption;
import app.service.CityManager;
import app.service.MainService;
import base.ui.BaseFragment;

/**
 * 城市分公司选择: shows the current city company and picks another city on /start_city_list; the
 * pick becomes the current company (MainService.setCurrentCompany) and the screens that show the
 * city hear of it (MainService.notifySwitchCity).
 */
public class CityCompanySelectionFragment extends BaseFragment {

    /**
     * Request code that ties the city list's answer to this screen in onActivityResult.
     */
    public static final int REQUEST_CITY = 1;

    public static CityCompanySelectionFragment newInstance() {
        Bundle args = new Bundle();
        CityCompanySelectionFragment fragment = new CityCompanySelectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_city_company, container, false);
        getActivity().setTitle(R.string.home_city_company_title);
        // Read once here; the click listener captures this value instead of reading the name again
        // at click time.
        String current = CityManager.getService().getCurrentCity().getName();
        ((TextView) view.findViewById(R.id.city_current)).setText(getString(R.string.home_city_current,
                TextUtils.isEmpty(current) ? getString(R.string.home_city_none) : current));
        view.findViewById(R.id.city_choose).setOnClickListener(v -> chooseCity(current));
        return view;
    }

    private void chooseCity(String current) {
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_city_list");
        request.putExtra("city", current);
        // The request code routes the result back to this fragment's onActivityResult.
        request.activityRequestCode(REQUEST_CITY);
        Router.startUri(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves the current company untouched.
        if (requestCode == REQUEST_CITY && resultCode == Activity.RESULT_OK && data != null) {
            CityOption company = new CityOption();
            // "code" and "city" are the extra keys under which the city list puts its pick.
            company.setId(data.getStringExtra("code"));
            company.setName(data.getStringExtra("city"));
            MainService service = CityManager.getService();
            // Stored first, so the notice goes out only after the new company is in place.
            service.setCurrentCompany(company);
            service.notifySwitchCity();
            getActivity().finish();
        }
    }
}
