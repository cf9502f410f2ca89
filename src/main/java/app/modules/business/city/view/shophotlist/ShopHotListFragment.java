/*
 * A variant of ShopListFragment. It builds the same list through createList, with the hot-push
 * title and the push button label, and then routes button taps to the presenter's togglePush by
 * position.
 */
package app.modules.business.city.view.shophotlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;
import app.modules.business.city.view.shoplist.ShopListFragment;

/**
 * Hot push of the micro-shop: every project of the shop with its push state; a tap on the button
 * pushes the project as hot or takes the push back.
 */
public class ShopHotListFragment extends ShopListFragment {

    public static ShopHotListFragment newInstance() {
        Bundle args = new Bundle();
        ShopHotListFragment fragment = new ShopHotListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = createList(inflater, container, R.string.share_shop_hot, R.string.share_shop_push);
        // Setting the child click listener replaces any one set before, so button taps here only
        // toggle the push of the tapped project.
        adapter.setOnItemChildClickListener((a, view, position) -> getPresenter().togglePush(position));
        return root;
    }
}
