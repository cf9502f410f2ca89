/*
 * Shows one image whose address arrives through the fragment arguments. newInstance stores the
 * address under the "url" key. onCreateView inflates the layout and sizes the image view, then
 * builds the presenter, which hands the address straight back through setUrl so the image view
 * loads it. The presenter lives from view creation until onDestroyView.
 */
package app.image.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.IdRes;
import app.LayoutRes;
import app.image.model.ImageModelImpl;

import com.facebook.drawee.view.SimpleDraweeView;

import base.ui.BaseFragment;

public class ImageFragment extends BaseFragment implements ImageView2 {

    public SimpleDraweeView imageView;
    public ImagePresenter presenter;

    public static ImageFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);

        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_image, container, false);

        imageView = view.findViewById(IdRes.image);
        // The width comes from the screen height minus 216 dp, then scaled. For example, a height
        // of 1920 px at density 3 gives (1920 - 648) * 0.51111114 ≈ 650 px after the cast
        // truncates.
        imageView.getLayoutParams().width = (int) ((
                getResources().getDisplayMetrics().heightPixels -
                        getResources().getDisplayMetrics().density * 216
        ) * 0.51111114f);

        presenter = new ImagePresenterImpl(this, new ImageModelImpl());
        // Needs arguments set, as newInstance does; without them getArguments() returns null here.
        presenter.loadImage(getArguments().getString("url"));
        presenter.start();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
    }

    @Override
    public void setUrl(String url) {
        imageView.setImageURI(url);
    }
}
