/*
 * House type screen. onCreateView builds the presenter and asks it to load the id from the
 * arguments. The presenter then calls back showHouseType, which sets the title and appends, for
 * each floor plan, an image followed by key-value rows made by addRow. All rows go into the one
 * LinearLayout list, so list must be set before any callback arrives.
 */
package app.module.city.business.view.housetypedetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.R;
import app.model.FamilyInfo;
import app.model.HouseDetail;
import app.project.details.data.ProjectRepository;
import base.ui.BaseFragment;

/**
 * A house type of a project: its floor plan and its facts.
 */
public class HouseTypeDetailsFragment extends BaseFragment implements HouseTypeView {

    public TextView title;
    public LinearLayout list;
    public HouseTypePresenter presenter;

    public static HouseTypeDetailsFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        HouseTypeDetailsFragment fragment = new HouseTypeDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.details_fragment_list, container, false);
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        title = view.findViewById(R.id.title);
        list = view.findViewById(R.id.list);
        // A new ProjectRepository is made each time the view is created, and the load starts at
        // once, before the view is returned.
        presenter = new HouseTypePresenter(this, new ProjectRepository());
        presenter.load(getArguments().getString("id"));
        return view;
    }

    @Override
    public void showHouseType(FamilyInfo info) {
        title.setText(info.getName());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        String[] types = getResources().getStringArray(R.array.rp_house_type_array);
        for (HouseDetail.FamilyInfo.FamilyPlan plan : info.getPlans()) {
            SimpleDraweeView image = (SimpleDraweeView) inflater.inflate(R.layout.details_item_plan_image, list, false);
            image.setImageURI(plan.getImg());
            list.addView(image);
            // The layout value is a formatted string of the room, hall and toilet counts, in that
            // order.
            addRow(inflater, R.string.details_layout, getString(R.string.details_layout_value,
                    plan.getRoomCount(), plan.getHallCount(), plan.getToiletCount()));
            // productType is a 1-based index into rp_house_type_array. With three entries, type 2
            // shows types[1], while 0, negatives or 4 leave the row out instead of indexing out of
            // range.
            if (plan.getProductType() >= 1 && plan.getProductType() <= types.length) {
                addRow(inflater, R.string.details_product_type, types[plan.getProductType() - 1]);
            }
            addRow(inflater, R.string.details_area, plan.getArea());
            addRow(inflater, R.string.details_orientation, plan.getFamilyOrientation());
            addRow(inflater, R.string.details_average_price, plan.getPrice());
            addRow(inflater, R.string.details_commission, plan.getCommission());
            addRow(inflater, R.string.details_sale_status, plan.getSaleStatus());
        }
    }

    /**
     * key is a string resource id and value is plain text. Each row is inflated against list for
     * its layout params and then appended, so rows stay in call order.
     */
    private void addRow(LayoutInflater inflater, int key, String value) {
        View row = inflater.inflate(R.layout.details_item_key_value, list, false);
        ((TextView) row.findViewById(R.id.key)).setText(key);
        ((TextView) row.findViewById(R.id.value)).setText(value);
        list.addView(row);
    }
}
