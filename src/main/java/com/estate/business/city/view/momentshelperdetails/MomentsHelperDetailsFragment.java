/*
 * Shows one helper post, passed in as a parcelable under "data", and shares it to WeChat.
 * onCreateView fills the title, text and picture and wires up the share dialog. Each of the
 * dialog's three buttons passes a PayLauncher method to share as a Target. share first closes the
 * dialog. With no picture it sends at once; otherwise it saves the picture locally and sends once
 * the saved path is known.
 */
package com.estate.business.city.view.momentshelperdetails;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brinoza.business.city.widget.ShareWechatDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rxjava.rxlife.RxLife;

import app.R;
import app.model.ClassSchedule;
import app.upload.ImageSaver;
import base.ui.BaseFragment;
import common.util.PayLauncher;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import io.reactivex.Observable;

/**
 * One ready-made post of the moments helper, handed over as "data": its title, text and picture,
 * shared to WeChat friends, moments or favorites through {@link PayLauncher} (the picture, when
 * there is one, is saved first and goes along as the thumbnail).
 */
public class MomentsHelperDetailsFragment extends BaseFragment {

    public ClassSchedule.ClassItem item;
    /**
     * Created in onCreateView. It is dismissed in onDestroyView and at the start of every share.
     */
    public ShareWechatDialog shareDialog;

    public static MomentsHelperDetailsFragment newInstance(ClassSchedule.ClassItem data) {
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        MomentsHelperDetailsFragment fragment = new MomentsHelperDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_helper_details, container, false);
        getActivity().setTitle(R.string.home_helper_title);
        // This is the same key the list screen puts on its route request and that newInstance
        // uses.
        item = getArguments().getParcelable("data");
        ((TextView) view.findViewById(R.id.helper_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.helper_content)).setText(item.getContent());
        SimpleDraweeView image = view.findViewById(R.id.helper_image);
        // A null or empty image path hides the picture.
        image.setVisibility(TextUtils.isEmpty(item.getImgPath()) ? View.GONE : View.VISIBLE);
        image.setImageURI(item.getImgPath());
        shareDialog = new ShareWechatDialog(getContext());
        shareDialog.setOnShareClickListener(new ShareWechatDialog.OnShareClickListener() {
            @Override
            public void onMomentsClick() {
                share(PayLauncher::shareWebToMoments);
            }

            @Override
            public void onFavoriteClick() {
                share(PayLauncher::shareWebToFavorite);
            }

            @Override
            public void onFriendClick() {
                share(PayLauncher::shareWebToFriend);
            }
        });
        view.findViewById(R.id.helper_share).setOnClickListener(v -> shareDialog.show());
        return view;
    }

    /** One of PayLauncher's WeChat targets: title, text, link and local picture. */
    public interface Target {
        /**
         * share does not read the boolean this returns.
         */
        boolean send(String title, String text, String url, String imagePath);
    }

    private void share(Target target) {
        shareDialog.dismiss();
        // With no picture there is nothing to save, so the post goes out with no link and no local
        // image.
        if (TextUtils.isEmpty(item.getImgPath())) {
            target.send(item.getTitle(), item.getContent(), null, null);
            return;
        }
        // ImageSaver turns the picture path into the path of a copy in the app's external "share"
        // folder. That local path becomes imagePath, while the picture's own path goes as url.
        Observable.just(item.getImgPath())
                .compose(new ImageSaver(getContext().getExternalFilesDir("share").getPath()))
                .compose(new LoadingTransformer<>(this))
                .as(RxLife.as(this))
                .subscribe(new SuccessConsumer<String>(this) {
                    @Override
                    public void accept(String path) throws Exception {
                        super.accept(path);
                        // For a post whose imgPath is P, send receives the title, the content, P,
                        // and the path of the saved copy.
                        target.send(item.getTitle(), item.getContent(), item.getImgPath(), path);
                    }
                }, new ErrorConsumer(this));
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view goes away, so the dialog does not stay on screen after its
        // fragment has lost its view.
        shareDialog.dismiss();
        super.onDestroyView();
    }
}
