/*
 * Shows the logged-in account and lets the user change its parts. onCreateView binds the views,
 * routes each row to its edit form and creates PersonInfoPresenter. onResume then asks the
 * presenter for the account, which arrives in showAccount. The avatar row opens the gallery, and
 * the picked picture returns through onActivityResult to presenter.changeAvatar, which reports the
 * uploaded URL through showAvatar.
 */
package com.estate.business.city.view.personinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import java.util.List;

import account.model.Account;
import app.R;
import app.ui.mine.model.ProfileModelImpl;
import base.ui.BaseFragment;
import common.ui.image.PictureImageEngine;

/**
 * 个人信息: the account from the server, a new avatar picked from the gallery, and the forms that
 * change the nickname, gender, phone, password and WeChat number. The account is read again
 * whenever the screen comes back from one of them.
 */
public class PersonInfoFragment extends BaseFragment implements PersonInfoView {

    /** Request code of the gallery, as the other picture screens use it. */
    private static final int REQUEST_AVATAR = 188;

    public SimpleDraweeView avatarView;
    public TextView nicknameText;
    public TextView genderText;
    public TextView phoneText;
    public TextView wechatNumberText;
    /**
     * Created in onCreateView, which runs before onResume first calls loadAccount.
     */
    public PersonInfoPresenter presenter;

    public static PersonInfoFragment newInstance() {
        Bundle bundle = new Bundle();
        PersonInfoFragment fragment = new PersonInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_fragment_person_info, container, false);
        avatarView = view.findViewById(R.id.avatar);
        nicknameText = view.findViewById(R.id.nickname_value);
        genderText = view.findViewById(R.id.gender_value);
        phoneText = view.findViewById(R.id.phone_value);
        wechatNumberText = view.findViewById(R.id.wechat_number_value);
        view.findViewById(R.id.change_avatar).setOnClickListener(v -> openGallery());
        view.findViewById(R.id.nickname).setOnClickListener(v -> open("/start_nickname"));
        view.findViewById(R.id.gender).setOnClickListener(v -> open("/start_gender"));
        view.findViewById(R.id.phone).setOnClickListener(v -> open("/start_phone"));
        view.findViewById(R.id.password).setOnClickListener(v -> open("/start_password"));
        view.findViewById(R.id.wechat_number).setOnClickListener(v -> openWechatNumber());
        presenter = new PersonInfoPresenter(this, new ProfileModelImpl());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first show and each time the screen returns from a form, so changes made there
        // appear here.
        presenter.loadAccount();
    }

    private void open(String path) {
        Router.startUri(new FragmentUriRequest(this, path));
    }

    /** The WeChat number form starts from the number shown here. */
    private void openWechatNumber() {
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_wechat_number");
        // Sends the text shown now, which is whatever the last showAccount set.
        request.putExtra("number", wechatNumberText.getText().toString());
        Router.startUri(request);
    }

    private void openGallery() {
        // Opens the gallery for images only, one at most, compressed, in WeChat style. The pick
        // comes back to onActivityResult under REQUEST_AVATAR.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isWeChatStyle(true)
                .isCompress(true)
                .maxSelectNum(1)
                .imageEngine(PictureImageEngine.getInstance())
                .forResult(REQUEST_AVATAR);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled pick are ignored.
        if (requestCode == REQUEST_AVATAR && resultCode == Activity.RESULT_OK) {
            // One picture at most; compression is on, so its compressed file is the one sent.
            List<LocalMedia> pictures = PictureSelector.obtainMultipleResult(data);
            // A null or empty pick sends nothing.
            if (pictures != null && !pictures.isEmpty()) {
                presenter.changeAvatar(pictures.get(0).getCompressPath());
            }
        }
    }

    @Override
    public void showAccount(Account account) {
        // Shows the account's photo. After an upload, showAvatar replaces it without waiting for a
        // reload.
        avatarView.setImageURI(account.getPhoto());
        nicknameText.setText(account.getName());
        // sex is "1" for male and "2" for female; anything else shows nothing.
        genderText.setText("1".equals(account.getSex()) ? getString(R.string.profile_male)
                : "2".equals(account.getSex()) ? getString(R.string.profile_female) : "");
        phoneText.setText(account.getPhone());
        wechatNumberText.setText(account.getWechatNumber());
    }

    @Override
    public void showAvatar(String url) {
        // Receives the URL the presenter got back from the upload, which is already stored in the
        // account.
        avatarView.setImageURI(url);
    }
}
