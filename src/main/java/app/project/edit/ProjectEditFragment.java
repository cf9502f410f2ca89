/*
 * Shows a form for editing a project. It has a title, a description, one of three option strings
 * chosen in a bottom picker, an associated project chosen on another screen, and up to nine
 * gallery pictures. onCreateView wires the views, the picture grid and a ProjectEditPresenterImpl,
 * which validates the form on submit and calls back onSubmitSuccess or an empty-field method.
 * Gallery results (request 188) and project-screen results (request 100) arrive in
 * onActivityResult. On success, an event is posted on the EventBus and the activity closes.
 */
package app.project.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.ui.BaseFragment;
import account.service.AccountManager;
import app.R;
import com.app.client.main.project.edit.data.ProjectEditedEvent;
import com.app.client.main.project.edit.data.ProjectRemoteSourceImpl;
import app.photo.grid.GridSpacingDecoration;
import app.photo.grid.PhotoAdapter;
import common.ui.image.PictureImageEngine;

import com.brinoza.business.city.widget.BottomPicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ProjectEditFragment extends BaseFragment implements ProjectEditView{

    public EditText titleInput;
    public EditText descriptionInput;
    public TextView ownerText;
    public PhotoAdapter pictureAdapter;
    public ProjectEditPresenter presenter;
    /**
     * Holds the index into options of the picked entry and is sent as its decimal string. If the
     * picker is never used, the default 0 submits "0".
     */
    public int selectedOption = 0;
    public BottomPicker<String> projectPicker;
    public List<String> options = new ArrayList<>();
    public TextView projectText;
    public String projectName;
    /**
     * Set only from the project-selection result; while it is null, the presenter stops with
     * showOwnerEmpty.
     */
    public String projectId;

    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onSubmitClick(View view) {
        // Description comes first and then title, matching the parameter order of
        // submitProjectEdit.
        presenter.submitProjectEdit(descriptionInput.getText().toString(), titleInput.getText().toString(), pictureAdapter.getData(), projectId, selectedOption + "");
    }

    private void onPictureSelectClick(View view) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isWeChatStyle(true)
                .isCompress(true)
                .maxSelectNum(9 - pictureAdapter.getData().size())
                .imageEngine(PictureImageEngine.getInstance())
                .forResult(188);
    }

    private void showProjectPicker(View view) {
        projectPicker.show();
    }

    public static ProjectEditFragment newInstance() {
        Bundle bundle = new Bundle();
        ProjectEditFragment fragment = new ProjectEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSubmitSuccess() {
        EventBus.getDefault().post(new ProjectEditedEvent());
        getActivity().finish();
    }

    @Override
    public void showTitleEmpty() {
        showToastById(R.string.enter_project_title);
    }

    @Override
    public void showOwnerEmpty() {
        showToastById(R.string.enter_project_owner);
    }

    @Override
    public void showDescriptionEmpty() {
        showToastById(R.string.enter_project_description);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: pictures picked from the gallery, 100: project chosen on the selection page
        if(requestCode == 188 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> pictures = PictureSelector.obtainMultipleResult(data);
            if(pictures != null && pictures.size() > 0) {
                for(int i=0; i < pictures.size(); i++) {
                    // Adds the compressed path, matching the isCompress(true) request; the
                    // presenter later opens these paths as files to upload.
                    pictureAdapter.addItem(pictures.get(i).getCompressPath());
                }
            }
        } else if(requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // onSelectProject starts that screen with request code 100 and isSelect true; the
            // result supplies the id that is submitted and the name that is shown.
            projectId = data.getStringExtra("projectId");
            projectName = data.getStringExtra("projectName");
            projectText.setText(projectName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_edit, container, false);
        AccountManager.getInstance().getAccount().checkLogin();
        view.findViewById(R.id.iv_back).setOnClickListener(v-> onBackClick(v));
        view.findViewById(R.id.iv_submit).setOnClickListener(v-> onSubmitClick(v));
        titleInput = view.findViewById(R.id.et_input);
        // This order fixes the index stored in selectedOption: great 0, good 1, bad 2.
        options.add(getString(R.string.great));
        options.add(getString(R.string.good));
        options.add(getString(R.string.bad));
        ownerText = view.findViewById(R.id.tv_project_owner);
        descriptionInput = view.findViewById(R.id.et_description);
        projectText = view.findViewById(R.id.tv_associate_project);
        RecyclerView pictureList = view.findViewById(R.id.rv_list);
        pictureList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        int spanPadding = (int) (16 * getResources().getDisplayMetrics().density);
        // Subtracts four 16 dp gaps across three columns. At density 2 on a 1080 px screen: (1080
        // - 128) / 3 = 317 px per cell, and the padding is 32 px.
        int itemSize = (int) ((getResources().getDisplayMetrics().widthPixels - (16 * getResources().getDisplayMetrics().density * 4)) / 3);
        pictureList.addItemDecoration(new GridSpacingDecoration(spanPadding));
        // Uses the same limit of nine as onPictureSelectClick.
        pictureAdapter = new PhotoAdapter(this, itemSize, v -> onPictureSelectClick(v), 9);
        pictureList.setAdapter(pictureAdapter);
        // The presenter keeps this fragment as its view and casts it to Fragment to bind
        // subscriptions to its lifecycle.
        presenter = new ProjectEditPresenterImpl(this, new ProjectRemoteSourceImpl());
        presenter.start();
        view.findViewById(R.id.ll_owner).setOnClickListener(v -> showProjectPicker(v));
        view.findViewById(R.id.rl_project).setOnClickListener(v -> onSelectProject(v));
        projectPicker = new BottomPicker<>(getContext());
        projectPicker.setTitle(R.string.choose_project_owner);
        // Only the first-column index is used, since the other two option columns are set to null.
        projectPicker.setOnOptionSelectedListener((options1, option2, options3) -> {
            onOptionSelected(options1, option2, options3);
        });
        projectPicker.setOptions(options, null, null);
        return view;
    }

    private void onSelectProject(View view) {
        com.sankuai.waimai.router.common.DefaultUriRequest routeBuilder = new com.sankuai.waimai.router.common.FragmentUriRequest(this, "/start_project_owner");
        routeBuilder.putExtra("isSelect", true);
        routeBuilder.activityRequestCode(100);
        com.sankuai.waimai.router.Router.startUri(routeBuilder);
    }

    private void onOptionSelected(int option1, int option2, int option3) {
        ownerText.setText(options.get(option1));
        selectedOption = option1;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        if(projectPicker != null) {
            // Dismissed only if the picker has been created, which happens near the end of
            // onCreateView.
            projectPicker.dismiss();
        }
    }
}
