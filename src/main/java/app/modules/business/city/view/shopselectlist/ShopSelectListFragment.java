/*
 * Reuses the shop list to pick a project. createList builds the same list with a select title and
 * no action button, and a tapped row reaches openProject through the presenter's onItemClick. The
 * hot and add buttons are not wired here.
 */
package app.modules.business.city.view.shopselectlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;
import app.model.SupermarketItem;
import app.modules.business.city.view.shoplist.ShopListFragment;

/**
 * Picks a project of the micro-shop for the red-envelope form (request code 112): the tapped
 * project goes back as projectId and projectName.
 */
public class ShopSelectListFragment extends ShopListFragment {

    public static ShopSelectListFragment newInstance() {
        Bundle args = new Bundle();
        ShopSelectListFragment fragment = new ShopSelectListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createList(inflater, container, R.string.share_shop_select_title, 0);
    }

    @Override
    public void openProject(SupermarketItem item) {
        // Sets RESULT_OK with the project's id and name, then finishes, so the caller reads both
        // from its result intent.
        Intent data = new Intent();
        data.putExtra("projectId", item.getProjectId());
        data.putExtra("projectName", item.getProjectName());
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
