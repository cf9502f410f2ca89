/*
 * Collects feedback text and up to three pictures and submits them through ProfileFormPresenter,
 * closing the screen with the server's message. PhotoAdapter is given openGallery as its add
 * action. Chosen paths are appended to the adapter, and its data list is what gets submitted.
 */
package app.module.city.business.view.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import app.R;
import app.photo.grid.GridSpacingDecoration;
import app.photo.grid.PhotoAdapter;
import app.ui.mine.ProfileFormPresenter;
import app.ui.mine.ProfileFormView;
import base.ui.BaseFragment;
import common.ui.image.PictureImageEngine;

/**
 * 意见反馈: the text and up to three pictures from the gallery (batchUpload, userFeedback); empty
 * text is refused.
 */
public class FeedbackFragment extends BaseFragment implements ProfileFormView {

    private static final int REQUEST_PICTURES = 188;
    private static final int MAX_PICTURES = 3;

    public EditText feedbackInput;
    public PhotoAdapter pictureAdapter;
    public ProfileFormPresenter presenter;

    public static FeedbackFragment newInstance() {
        Bundle bundle = new Bundle();
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_fragment_feedback, container, false);
        feedbackInput = view.findViewById(R.id.feedback_input);
        RecyclerView pictureList = view.findViewById(R.id.pictures);
        // Three columns, matching the divisor used for the cell size below.
        pictureList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Three square cells with four 16dp gaps, as the other picture forms lay them out.
        float gap = 16 * getResources().getDisplayMetrics().density;
        // For example, 1080 px wide at density 3: gap is 48, and each cell is (1080 - 192) / 3 =
        // 296 px.
        int itemSize = (int) ((getResources().getDisplayMetrics().widthPixels - gap * 4) / 3);
        pictureList.addItemDecoration(new GridSpacingDecoration((int) gap));
        // MAX_PICTURES goes to the adapter as well as setting the gallery's limit.
        pictureAdapter = new PhotoAdapter(this, itemSize, v -> openGallery(), MAX_PICTURES);
        pictureList.setAdapter(pictureAdapter);
        presenter = new ProfileFormPresenter(this);
        // The text is trimmed before the presenter sees it, so input of only spaces arrives empty.
        view.findViewById(R.id.submit).setOnClickListener(v -> presenter.submitFeedback(
                feedbackInput.getText().toString().trim(), pictureAdapter.getData()));
        return view;
    }

    private void openGallery() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isWeChatStyle(true)
                .isCompress(true)
                .maxSelectNum(MAX_PICTURES - pictureAdapter.getData().size())
                .imageEngine(PictureImageEngine.getInstance())
                .forResult(REQUEST_PICTURES);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICTURES && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> pictures = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia picture : pictures) {
                // Each picture's compressed path is appended after those already in the list.
                pictureAdapter.addItem(picture.getCompressPath());
            }
        }
    }

    @Override
    public void onResult(String message) {
        showToast(message);
        getActivity().finish();
    }
}
