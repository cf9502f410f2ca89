/*
 * A form screen that creates or edits one account record for the role passed in its arguments.
 * onCreateView binds every row and input, wires the row taps and bottom pickers, then builds the
 * presenter and starts it. The presenter calls back through the AddEditorView methods to show
 * rows, fill pickers, bind a loaded record or close the screen. Picker callbacks and the radio
 * group store the chosen ids in teacherId, subjectId and radioValue, and onSaveClick sends those
 * ids with the text fields to the presenter. Each picker's backing list must be set by its show or
 * set method before the user picks from it.
 */
package app.agent.form;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinoza.business.city.widget.BottomPicker;

import org.greenrobot.eventbus.EventBus;

import account.service.AccountManager;
import app.IdRes;
import app.LayoutRes;
import app.StringRes;
import app.agent.form.data.AgentDataStub;
import app.agent.form.data.RemoteAgentRepository;
import app.model.AgentInfo;
import app.model.CommissionRatio;
import app.model.RatioInfo;
import base.ui.BaseFragment;

import java.util.List;

public class AddEditorFragment extends BaseFragment implements AddEditorView {

    /**
     * Built in onCreateView from the arguments and released in onDestroyView; every tap handler
     * forwards to it, and handlers are only attached in onCreateView, so it is never null when one
     * runs.
     */
    public AddEditorPresenter presenter;

    public TextView nameView;

    public RelativeLayout teacherRow;

    public RelativeLayout parentRow;

    public RelativeLayout studentRow;

    public TextView hintView;

    public EditText nameEdit;

    public EditText codeEdit;

    public EditText phoneEdit;

    public EditText emailEdit;

    public EditText addressEdit;

    public RadioGroup genderGroup;

    public CheckBox activeCheck;

    public RadioButton yesRadio;

    public RadioButton noRadio;

    /**
     * Gender value sent by save: "" until a radio is checked, then "1" for rb_yes or "0" for
     * rb_no, or whatever raw value bindDetail copied in.
     */
    public String radioValue = "";

    /**
     * Set by showTeacherPicker; onTeacherPicked indexes it with the picker's first column, so it
     * must be in the same order as the names the picker shows.
     */
    public List<AgentInfo> teachers;
    public TextView teacherText;

    /**
     * Set by showPersonnelPicker and indexed by onPersonnelPicked in the same way, so its order
     * must match the names shown.
     */
    public List<AgentInfo> personnels;
    public TextView personnelText;

    /**
     * Sent as the parent dept id on save and used as the filter for loadOptions type 2 and
     * loadCategories. Starts empty, is preset from the account for role types 60 and 61, and is
     * overwritten by either picker or by bindDetail modes "2" and "3".
     */
    public String teacherId = "";

    public RelativeLayout nameRow;

    public RelativeLayout schoolRow;
    public TextView ownerText;

    public RelativeLayout gradeRow;

    public BottomPicker<String> teacherPicker;

    public BottomPicker<String> subjectPicker;

    public RelativeLayout subjectRow;

    /**
     * Sent as the post id on save; set by onSubjectPicked or by bindDetail, empty otherwise.
     */
    public String subjectId = "";

    public RelativeLayout levelRow;

    public TextView subjectText;

    public TextView levelText;

    public TextView gradeText;

    /**
     * Set together with subjectNames in showSubjectPicker and read with the same index, so entry i
     * of each list must describe the same item.
     */
    public List<CommissionRatio> subjects;

    public List<String> subjectNames;

    public BottomPicker<String> levelPicker;

    public List<String> levelNames;

    /**
     * Second picker column: levelOptions.get(i) lists the choices under levelNames.get(i).
     */
    public List<List<String>> levelOptions;
    public BottomPicker<String> personnelPicker;
    public RelativeLayout personnelRow;

    /**
     * Packs the five values onCreateView reads back; a fragment built without these arguments has
     * null getArguments() and onCreateView fails.
     */
    public static AddEditorFragment newInstance(boolean isAdd, String role, String id, String levelName, String levelId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAdd", isAdd);
        bundle.putString("role", role);
        bundle.putString("id", id);
        bundle.putString("levelName", levelName);
        bundle.putString("levelId", levelId);
        AddEditorFragment fragment = new AddEditorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onBackClick(View v) {
        getActivity().finish();
    }

    /**
     * Wired to teacherRow: asks for type 1 options filtered by the signed-in account's dept id.
     */
    private void onSchoolClick(View view) {
        presenter.loadOptions(1, AccountManager.getInstance().getAccount().getDeptId());
    }

    /**
     * Wired to schoolRow: type 2 options filtered by the current teacherId, which stays empty
     * unless a role preset, a picker or a bound record has set it.
     */
    private void onGradeClick(View view) {
        presenter.loadOptions(2, teacherId);
    }

    /**
     * The personnel picker has one column, so only first matters. The chosen entry becomes
     * teacherId, its name goes into both teacherText and personnelText, and the presenter is told
     * last.
     */
    private void onPersonnelPicked(int first, int second, int third) {
        teacherId = personnels.get(first).getId();
        teacherText.setText(personnels.get(first).getName());
        personnelText.setText(personnels.get(first).getName());
        presenter.onTeacherSelected(personnels.get(first).getId());
    }

    /**
     * Sets teacherId and ownerText from the picked entry; unlike the personnel pick, it does not
     * notify the presenter.
     */
    private void onTeacherPicked(int first, int second, int third) {
        teacherId = teachers.get(first).getId();
        ownerText.setText(teachers.get(first).getName());
    }

    /**
     * Wired to gradeRow: loads categories for the current teacherId.
     */
    private void onTeacherClick(View view) {
        presenter.loadCategories(teacherId);
    }

    /**
     * Wired to subjectRow: loads categories with an empty teacher id instead of the stored one.
     */
    private void onClearTeacher(View view) {
        presenter.loadCategories("");
    }

    /**
     * Takes the id from subjects and the label from subjectNames at the same index, and shows the
     * label in both subjectText and levelText.
     */
    private void onSubjectPicked(int first, int second, int third) {
        subjectId = subjects.get(first).getId();
        subjectText.setText(subjectNames.get(first));
        levelText.setText(subjectNames.get(first));
    }

    /**
     * Two-column pick: first chooses the level, second the option under it. With levelNames [A, B]
     * and levelOptions [[a1, a2], [b1]], picking (1, 0) formats level_format with B and b1 into
     * gradeText.
     */
    private void onLevelPicked(int first, int second, int third) {
        gradeText.setText(String.format(getString(StringRes.level_format), levelNames.get(first), levelOptions.get(first).get(second)));
    }

    /**
     * Wired to nameRow; sends the same request as onSchoolClick.
     */
    private void onNameClick(View view) {
        presenter.loadOptions(1, AccountManager.getInstance().getAccount().getDeptId());
    }

    /**
     * Only opens the picker; its items come from setLevelOptions, which must have run first.
     */
    private void onLevelClick(View view) {
        levelPicker.show();
    }

    /**
     * Any other checked id leaves radioValue unchanged.
     */
    private void onGenderChanged(RadioGroup group, int checkedId) {
        if (checkedId == IdRes.rb_yes) {
            radioValue = "1";
        } else if (checkedId == IdRes.rb_no) {
            radioValue = "0";
        }
    }

    /**
     * Fields go in the order save declares them: codeEdit fills the email slot and emailEdit the
     * flag slot, the same pairing bindDetail uses to fill them. gradeText's shown text is sent as
     * the scope name and the checkbox state as status.
     */
    private void onSaveClick(View view) {
        presenter.save(
                nameEdit.getText().toString(),
                codeEdit.getText().toString(),
                phoneEdit.getText().toString(),
                gradeText.getText().toString(),
                emailEdit.getText().toString(),
                addressEdit.getText().toString(),
                teacherId,
                subjectId,
                activeCheck.isChecked(),
                radioValue
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_add_editor, container, false);
        view.findViewById(IdRes.iv_back).setOnClickListener(this::onBackClick);
        nameView = view.findViewById(IdRes.tv_title);
        teacherRow = view.findViewById(IdRes.rl_teacher);
        teacherText = view.findViewById(IdRes.tv_teacher);
        parentRow = view.findViewById(IdRes.rl_parent);
        nameRow = view.findViewById(IdRes.rl_name);
        personnelText = view.findViewById(IdRes.tv_personnel);
        schoolRow = view.findViewById(IdRes.rl_school);
        ownerText = view.findViewById(IdRes.tv_owner);
        gradeRow = view.findViewById(IdRes.rl_grade);
        subjectText = view.findViewById(IdRes.tv_subject);
        subjectRow = view.findViewById(IdRes.rl_subject);
        levelText = view.findViewById(IdRes.tv_level);
        levelRow = view.findViewById(IdRes.rl_level);
        gradeText = view.findViewById(IdRes.tv_grade);
        studentRow = view.findViewById(IdRes.rl_student);
        personnelRow = view.findViewById(IdRes.rl_personnel);
        genderGroup = view.findViewById(IdRes.rg_gender);
        hintView = view.findViewById(IdRes.tv_hint);

        nameEdit = view.findViewById(IdRes.et_name);

        codeEdit = view.findViewById(IdRes.et_code);

        phoneEdit = view.findViewById(IdRes.et_phone);

        emailEdit = view.findViewById(IdRes.et_email);

        addressEdit = view.findViewById(IdRes.et_address);

        activeCheck = view.findViewById(IdRes.cb_active);

        yesRadio = view.findViewById(IdRes.rb_yes);
        noRadio = view.findViewById(IdRes.rb_no);

        // Integer.parseInt throws NumberFormatException if the account's role type is not numeric.
        int role = Integer.parseInt(AccountManager.getInstance().getAccount().getRoleType());
        // Role type 60 preselects the account's own dept as teacher and clears teacherText's
        // drawables; role type 61 shows the dept in ownerText and clears drawables on
        // personnelText and ownerText. Other role types leave teacherId empty.
        if (role == 60) {
            teacherId = AccountManager.getInstance().getAccount().getDeptId();
            teacherText.setText(AccountManager.getInstance().getAccount().getDeptName());
            teacherText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else if (role == 61) {
            teacherId = AccountManager.getInstance().getAccount().getDeptId();
            ownerText.setText(AccountManager.getInstance().getAccount().getDeptName());
            personnelText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            ownerText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Row to handler mapping: teacherRow and nameRow load type 1 options, schoolRow loads type
        // 2, gradeRow loads categories for teacherId and subjectRow loads them for an empty id.
        teacherRow.setOnClickListener(this::onSchoolClick);

        nameRow.setOnClickListener(this::onNameClick);

        // Every picker is created before the presenter starts, so callbacks fired during start
        // that fill and show pickers find them in place.
        personnelPicker = new BottomPicker<>(this.getContext());
        personnelPicker.setOnSelectListener(this::onPersonnelPicked);

        schoolRow.setOnClickListener(this::onGradeClick);

        teacherPicker = new BottomPicker<>(this.getContext());
        teacherPicker.setOnSelectListener(this::onTeacherPicked);

        gradeRow.setOnClickListener(this::onTeacherClick);

        subjectRow.setOnClickListener(this::onClearTeacher);

        subjectPicker = new BottomPicker<>(this.getContext());
        subjectPicker.setOnSelectListener(this::onSubjectPicked);

        levelRow.setOnClickListener(this::onLevelClick);

        levelPicker = new BottomPicker<>(this.getContext());
        levelPicker.setOnSelectListener(this::onLevelPicked);

        genderGroup.setOnCheckedChangeListener(this::onGenderChanged);

        view.findViewById(IdRes.btn_save).setOnClickListener(this::onSaveClick);

        // Built last so every view, picker and field the presenter may reach through the view
        // callbacks already exists.
        presenter = new AgentFormPresenter(this, new RemoteAgentRepository());
        presenter.setupEditor(
                getArguments().getBoolean("isAdd"),
                getArguments().getString("role"),
                getArguments().getString("id"),
                getArguments().getString("levelName"),
                getArguments().getString("levelId")
        );
        presenter.start();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter after the base teardown; the next onCreateView builds a new one.
        presenter.destroy();
    }

    /**
     * Only reveals parentRow and gradeRow, never hides them; the flag shows either hintView or
     * studentRow, never both.
     */
    @Override
    public void setParentMode(boolean parentMode) {
        parentRow.setVisibility(View.VISIBLE);
        gradeRow.setVisibility(View.VISIBLE);
        studentRow.setVisibility(parentMode ? View.GONE : View.VISIBLE);
        hintView.setVisibility(parentMode ? View.VISIBLE : View.GONE);
    }

    /**
     * Reveals personnelRow, levelRow and subjectRow; the flag shows either hintView or studentRow.
     */
    @Override
    public void setTeacherMode(boolean teacherMode) {
        personnelRow.setVisibility(View.VISIBLE);
        levelRow.setVisibility(View.VISIBLE);
        subjectRow.setVisibility(View.VISIBLE);
        studentRow.setVisibility(teacherMode ? View.GONE : View.VISIBLE);
        hintView.setVisibility(teacherMode ? View.VISIBLE : View.GONE);
    }

    /**
     * Reveals teacherRow and gradeRow; the flag shows either hintView or studentRow.
     */
    @Override
    public void setStudentMode(boolean studentMode) {
        teacherRow.setVisibility(View.VISIBLE);
        gradeRow.setVisibility(View.VISIBLE);
        studentRow.setVisibility(studentMode ? View.GONE : View.VISIBLE);
        hintView.setVisibility(studentMode ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps the entities for onTeacherPicked, loads the names as a single column and opens the
     * picker at once.
     */
    @Override
    public void showTeacherPicker(List<AgentInfo> teachers, List<String> names) {
        this.teachers = teachers;
        teacherPicker.setPicker(names, null, null);
        teacherPicker.show();
    }

    @Override
    public void setPersonnelName(String name) {
        personnelText.setText(name);
    }

    /**
     * Keeps the entities for onPersonnelPicked, loads the names as a single column and opens the
     * picker at once.
     */
    @Override
    public void showPersonnelPicker(List<AgentInfo> personnels, List<String> names) {
        this.personnels = personnels;
        personnelPicker.setPicker(names, null, null);
        personnelPicker.show();
    }

    /**
     * Stores names and entities side by side for onSubjectPicked, then fills and opens the
     * one-column picker.
     */
    @Override
    public void showSubjectPicker(List<CommissionRatio> subjects, List<String> names) {
        this.subjectNames = names;
        this.subjects = subjects;
        subjectPicker.setPicker(names, null, null);
        subjectPicker.show();
    }

    /**
     * Fills the two-column level picker without opening it; onLevelClick opens it later.
     */
    @Override
    public void setLevelOptions(List<String> levelNames, List<List<String>> grade) {
        this.levelNames = levelNames;
        this.levelOptions = grade;
        levelPicker.setPicker(levelNames, grade, null);
    }

    /**
     * The event is posted on the default bus before finish, so its subscribers hear of the change
     * even though this screen then closes.
     */
    @Override
    public void finishWithResult() {
        EventBus.getDefault().post(new AgentDataStub());
        getActivity().finish();
    }

    /**
     * Every mode fills the title and name field with the user's name, codeEdit with the email,
     * phoneEdit with the mobile and emailEdit with the flag, and checks the box only when status
     * is "1". Modes other than "1", "2" and "3" bind nothing more.
     */
    @Override
    public void bindDetail(RatioInfo ratioInfo, String mode) {
        nameView.setText(ratioInfo.getSysUser().getName());

        nameEdit.setText(ratioInfo.getSysUser().getName());

        codeEdit.setText(ratioInfo.getSysUser().getEmail());

        phoneEdit.setText(ratioInfo.getSysUser().getMobile());

        emailEdit.setText(ratioInfo.getSysUser().getFlag());

        activeCheck.setChecked("1".equals(ratioInfo.getSysUser().getStatus()));

        // Mode "1" binds the post into levelText and subjectId, the scope name into gradeText, and
        // the sex into the radios.
        if ("1".equals(mode)) {
            levelText.setText(ratioInfo.getSysUser().getPost().getName());

            subjectId = ratioInfo.getSysUser().getPost().getId();

            gradeText.setText(ratioInfo.getSysUser().getScopeName());

            yesRadio.setChecked("1".equals(ratioInfo.getSysUser().getSex()));
            noRadio.setChecked("0".equals(ratioInfo.getSysUser().getSex()));

            // Copied as is, so save sends the bound value even when it is neither "1" nor "0" and
            // no radio is checked.
            radioValue = ratioInfo.getSysUser().getSex();
        } else if ("2".equals(mode)) {
            // Modes "2" and "3" bind the same ratio name, ratio id and parent dept id; they differ
            // only in showing the dept name in teacherText or in ownerText.
            subjectText.setText(ratioInfo.getRatioName());

            subjectId = ratioInfo.getRatioId();

            teacherText.setText(ratioInfo.getSysUser().getParentDept().getName());

            teacherId = ratioInfo.getSysUser().getParentDept().getId();
        } else if ("3".equals(mode)) {
            subjectText.setText(ratioInfo.getRatioName());

            subjectId = ratioInfo.getRatioId();

            ownerText.setText(ratioInfo.getSysUser().getParentDept().getName());

            teacherId = ratioInfo.getSysUser().getParentDept().getId();
        }
    }

    @Override
    public void setOwnerName(String name) {
        personnelText.setText(name);
    }

    /**
     * Shows a string resource as the title; bindDetail later writes the user's name into the same
     * view.
     */
    @Override
    public void setTitle(int titleRes) {
        nameView.setText(getString(titleRes));
    }
}
