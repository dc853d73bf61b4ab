/*
 * Builds a form for adding a new child or editing an existing one, choosing the mode by whether a
 * child arrives in the intent under childDataKey. onCreate fills each row from that child through
 * the init methods. When the child's isInstSubCreate flag is set, it locks most rows through
 * disableField. The public fields and picker methods are shared with the click listeners, which
 * work with sex, guardianRef, the address codes, the pickers and the two submit methods.
 * Submission validates the fields, shows loading and sends request code 519 for add or 517 for
 * edit. The response callbacks hide loading and, on success, close with RESULT_OK.
 */
package hk.teltafen.education.activity;

import account.AccountManager;

import _e.AddressClickListener;
import _e.BirthdayClickListener;
import _e.FemaleClickListener;
import _e.GuardianRefClickListener;
import _e.GuardianshipPickListener;
import _e.GuardianshipSelectListener;
import _e.MaleClickListener;
import _e.SubmitClickListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import event.ResponseEvent;

import request.ChildRequest;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.ChildrenListResponse;
import hk.teltafen.education.http.bean.Dictionary;
import hk.teltafen.education.http.bean.business.AddressSelectedBean;

import java.util.ArrayList;
import java.util.List;

import util.DistanceUtils;
import util.ToastUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * 编辑孩子资料页面
 *
 */
public class EditChildInfoActivity extends BaseTitleActivity {

    /**
     * Intent extra key under which a caller passes the child to edit; when the extra is absent the
     * screen runs in add mode.
     */
    public static final String childDataKey = "CHILD_DATA";
    /**
     * Child being edited, or null in add mode; every init method branches on it, and updateChild
     * reads it without a null check, so that path assumes edit mode.
     */
    public ChildrenListResponse.Children child;

    public EditText nameEdit;
    public EditText idcardEdit;
    public EditText simpleAddressEdit;
    public EditText schoolEdit;
    public EditText guardianEdit;

    public TextView birthdayText;
    public TextView addressText;
    public TextView guardianRefText;

    public TextView submitButton;
    public ImageView addressIcon;

    public EditText guardianConcatEdit;

    /**
     * Region codes sent with both add and edit requests; they start empty, are seeded from the
     * child in initAddressViews only when non-empty, and are replaced when an address result
     * arrives in onActivityResult.
     */
    public String provinceCode = "";
    public String cityCode = "";
    public String countyCode = "";

    /**
     * Selected sex; updateSexButtons treats 1 as male and any other value as female, so the
     * default of 1 shows male selected in add mode.
     */
    public int sex = 1;
    /**
     * Guardianship code sent with both requests; it stays 0 unless the child has a relation name
     * in initGuardianRefViews.
     */
    public int guardianRef = 0;

    public ChildRequest childRequest;

    /**
     * Guardianship dictionary entries from the account manager; a null list is replaced by an
     * empty one below so showGuardianshipPicker can iterate it without checking.
     */
    public List<Dictionary> guardianships;

    public TextView maleButton;
    public TextView femaleButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window instead of resizing it when the keyboard opens, so the form
        // keeps its height.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_edit_child_info);
        // A missing extra gives null and selects add mode; when present, the extra must be a
        // ChildrenListResponse.Children or the cast throws.
        child = (ChildrenListResponse.Children) getIntent().getSerializableExtra(childDataKey);
        guardianships = AccountManager.getInstance().getDictionaryList().getGuardianship();
        if (guardianships == null) {
            guardianships = new ArrayList<>();
        }
        // Add mode shows btn_left and edit mode btn_right; edit mode also takes sex from the child
        // before initSexViews reads it.
        if (child == null) {
            sex = 1;
            setTitleText(getString(R.string.kk_add_child));
            findViewById(R.id.btn_left).setVisibility(View.VISIBLE);
        }else{
            sex = child.getSex();
            setTitleText(getString(R.string.kk_edit_child));
            findViewById(R.id.btn_right).setVisibility(View.VISIBLE);
        }
        // The request object is created before any listener is attached, so both submit methods
        // can use it.
        childRequest = new ChildRequest();
        // These init calls must follow the child and sex setup above, because each reads child and
        // initSexViews reads sex.
        initNameViews();
        initSexViews();
        initIdcardViews();
        initBirthdayViews();
        initAddressViews();
        initSchoolViews();
        initGuardianViews();
        initGuardianRefViews();
        initGuardianConcatViews();
        submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Uses the shared row layout: sets the label, hides the arrow, and binds the content field as
     * the name editor, prefilled from the child and locked when isInstSubCreate is set.
     */
    private void initNameViews() {
        RelativeLayout nameLayout = findViewById(R.id.layout_name);
        TextView label = nameLayout.findViewById(R.id.tv_item_name);
        label.setText(R.string.kk_name);
        View nextButton = nameLayout.findViewById(R.id.iv_next);
        nextButton.setVisibility(View.GONE);
        nameEdit = nameLayout.findViewById(R.id.tv_item_content);
        nameEdit.setHint(R.string.kk_hint_real_name);
        if (child != null) {
            if (!TextUtils.isEmpty(child.getName())) {
                nameEdit.setText(child.getName());
            }
            if (child.isInstSubCreate()) {
                disableField(nameLayout, nameEdit);
            }
        }
    }

    private void initSexViews() {
        maleButton = findViewById(R.id.tv_select_sex_male);
        femaleButton = findViewById(R.id.tv_select_sex_female);
        LinearLayout sexSelector = findViewById(R.id.layout_sex_select);
        TextView sexDisplay = findViewById(R.id.tv_sex_display);
        // A locked child gets read-only text from DistanceUtils.getSexText in place of the
        // selector, so the male and female buttons get no listeners and updateSexButtons is not
        // called in that case.
        if (child != null && child.isInstSubCreate()) {
            sexDisplay.setVisibility(View.VISIBLE);
            sexDisplay.setText(DistanceUtils.getSexText(sex));
        }else{
            sexSelector.setVisibility(View.VISIBLE);
            maleButton.setOnClickListener(new MaleClickListener(this));
            femaleButton.setOnClickListener(new FemaleClickListener(this));
            updateSexButtons();
        }
    }

    /**
     * Reads only sex: a value of 1 highlights male and greys female, and any other value, such as
     * 2 or 0, does the reverse.
     */
    public void updateSexButtons() {
        if (sex == 1) {
            maleButton.setBackgroundResource(R.drawable.bg_select_male_item);
            maleButton.setTextColor(getResources().getColor(R.color.ebiaoxin_theme_color));
            femaleButton.setBackgroundResource(R.drawable.bg_select_item);
            femaleButton.setTextColor(getResources().getColor(R.color.ebiaoxin_third_text_color));
        }else{
            maleButton.setBackgroundResource(R.drawable.bg_select_item);
            maleButton.setTextColor(getResources().getColor(R.color.ebiaoxin_third_text_color));
            femaleButton.setBackgroundResource(R.drawable.bg_select_female_item);
            femaleButton.setTextColor(getResources().getColor(R.color.ebiaoxin_theme_color));
        }
    }

    /**
     * Same row setup as the name, with the required mark hidden, because submit accepts an empty
     * ID card and only checks the format when text is present.
     */
    private void initIdcardViews() {
        RelativeLayout idCardLayout = findViewById(R.id.layout_idcard);
        TextView label = idCardLayout.findViewById(R.id.tv_item_name);
        label.setText(R.string.kk_student_id);
        View nextButton = idCardLayout.findViewById(R.id.iv_next);
        nextButton.setVisibility(View.GONE);
        View requiredMark = idCardLayout.findViewById(R.id.tv_required);
        requiredMark.setVisibility(View.GONE);
        idcardEdit = idCardLayout.findViewById(R.id.tv_item_content);
        idcardEdit.setHint(R.string.kk_hint_idcard);
        if (child != null) {
            if (!TextUtils.isEmpty(child.getIdcard())) {
                idcardEdit.setText(child.getIdcard());
            }
            if (child.isInstSubCreate()) {
                disableField(idCardLayout, idcardEdit);
            }
        }
    }

    /**
     * Birthday is held in a selectable text rather than an editor. When the row is not locked, the
     * arrow and the text share one listener, so either one opens the same handler.
     */
    private void initBirthdayViews() {
        RelativeLayout birthdayLayout = findViewById(R.id.layout_birthday);
        TextView label = birthdayLayout.findViewById(R.id.tv_item_name);
        label.setText(R.string.kk_birthday);
        birthdayText = birthdayLayout.findViewById(R.id.tv_item_select);
        birthdayText.setHint(R.string.kk_birthday_zero);
        if (child != null && !TextUtils.isEmpty(child.getBirthday())) {
            birthdayText.setText(child.getBirthday());
        }
        if (child != null && child.isInstSubCreate()) {
            View nextButton = birthdayLayout.findViewById(R.id.iv_next);
            // INVISIBLE keeps the arrow's space, so the locked row keeps the same alignment as the
            // others.
            nextButton.setVisibility(View.INVISIBLE);
            disableField(birthdayLayout, birthdayText);
        }else{
            BirthdayClickListener birthdayListener = new BirthdayClickListener(this);
            View nextButton = birthdayLayout.findViewById(R.id.iv_next);
            nextButton.setOnClickListener(birthdayListener);
            birthdayText.setOnClickListener(birthdayListener);
        }
    }

    /**
     * Prefills the region text by joining the province, city and county names with no separator,
     * so names A, B and C show as ABC. Codes are copied only when non-empty, so missing ones stay
     * empty. The area text and its icon share one click listener, whether or not the child is
     * locked.
     */
    private void initAddressViews() {
        addressText = findViewById(R.id.tv_area_text);
        addressIcon = findViewById(R.id.iv_address_right);
        simpleAddressEdit = findViewById(R.id.et_address_inputer);
        simpleAddressEdit.setHint(R.string.kk_hint_simple_address);
        if (child != null) {
            StringBuilder addressPrefix = new StringBuilder();
            if (!TextUtils.isEmpty(child.getProvinceName())) {
                addressPrefix.append(child.getProvinceName());
            }
            if (!TextUtils.isEmpty(child.getCityName())) {
                addressPrefix.append(child.getCityName());
            }
            if (!TextUtils.isEmpty(child.getCountyName())) {
                addressPrefix.append(child.getCountyName());
            }
            // When none of the three names is present, the text is left unset and shows its layout
            // default.
            if (!TextUtils.isEmpty(addressPrefix.toString())) {
                addressText.setText(addressPrefix.toString());
            }
            if (!TextUtils.isEmpty(child.getSimpleAddress())) {
                simpleAddressEdit.setText(child.getSimpleAddress());
            }
            if (!TextUtils.isEmpty(child.getProvince())) {
                provinceCode = child.getProvince();
            }
            if (!TextUtils.isEmpty(child.getCity())) {
                cityCode = child.getCity();
            }
            if (!TextUtils.isEmpty(child.getCounty())) {
                countyCode = child.getCounty();
            }
            if (child.isInstSubCreate()) {

            }
        }
        AddressClickListener addressListener = new AddressClickListener(this);
        addressText.setOnClickListener(addressListener);
        addressIcon.setOnClickListener(addressListener);
    }

    /**
     * School row with the required mark hidden. It is not locked even for a flagged child, and
     * both submit paths send its trimmed text, which may be empty.
     */
    private void initSchoolViews() {
        RelativeLayout schoolLayout = findViewById(R.id.layout_school);
        TextView label = schoolLayout.findViewById(R.id.tv_item_name);
        label.setText(R.string.kk_school);
        View nextButton = schoolLayout.findViewById(R.id.iv_next);
        nextButton.setVisibility(View.GONE);
        View requiredMark = schoolLayout.findViewById(R.id.tv_required);
        requiredMark.setVisibility(View.GONE);
        schoolEdit = schoolLayout.findViewById(R.id.tv_item_content);
        schoolEdit.setHint(R.string.kk_hint_school);
        if (child != null) {
            if (!TextUtils.isEmpty(child.getSchool())) {
                schoolEdit.setText(child.getSchool());
            }
            if (child.isInstSubCreate()) {

            }
        }
    }

    /**
     * Guardian name row; it is prefilled from the child and locked for a flagged child, and both
     * submit paths require it to be non-empty unless locked.
     */
    private void initGuardianViews() {
        RelativeLayout guardianLayout = findViewById(R.id.layout_guardian);
        TextView label = guardianLayout.findViewById(R.id.tv_item_name);
        label.setText(R.string.kk_guardian);
        View nextButton = guardianLayout.findViewById(R.id.iv_next);
        nextButton.setVisibility(View.GONE);
        guardianEdit = guardianLayout.findViewById(R.id.tv_item_content);
        guardianEdit.setHint(R.string.kk_hint_guardian);
        if (child != null) {
            if (!TextUtils.isEmpty(child.getGuardian())) {
                guardianEdit.setText(child.getGuardian());
            }
            if (child.isInstSubCreate()) {
                disableField(guardianLayout, guardianEdit);
            }
        }
    }

    /**
     * The relation is picked rather than typed. The guardianRef code is copied from the child only
     * when the child has a relation name, so a child with a code but no name keeps 0.
     */
    private void initGuardianRefViews() {
        RelativeLayout guardianRefLayout = findViewById(R.id.layout_guardian_ref);
        TextView label = guardianRefLayout.findViewById(R.id.tv_item_name);
        label.setText(R.string.kk_guardian_ref);
        guardianRefText = guardianRefLayout.findViewById(R.id.tv_item_select);
        guardianRefText.setHint(R.string.kk_select_guardian_ref);
        if (child != null && !TextUtils.isEmpty(child.getGuardianRefName())) {
            guardianRefText.setText(child.getGuardianRefName());
            guardianRef = child.getGuardianRef();
        }
        if (child != null && child.isInstSubCreate()) {
            View nextButton = guardianRefLayout.findViewById(R.id.iv_next);
            nextButton.setVisibility(View.INVISIBLE);
            // Locked relation text is given a fixed dark colour before disableField lowers the
            // alpha, so it reads like the other dimmed fields.
            guardianRefText.setEnabled(false);
            guardianRefText.setTextColor(getResources().getColor(R.color.black_231F20));
            disableField(guardianRefLayout, guardianRefText);
        }else{
            GuardianRefClickListener guardianRefListener = new GuardianRefClickListener(this);
            View nextButton = guardianRefLayout.findViewById(R.id.iv_next);
            nextButton.setOnClickListener(guardianRefListener);
            guardianRefText.setOnClickListener(guardianRefListener);
        }
    }

    /**
     * Phone prefill prefers getGrardianConcat1 and falls back to getGrardianConcat; updateChild
     * picks the old value the same way when checking for a change.
     */
    private void initGuardianConcatViews() {
        RelativeLayout guardianConcatLayout = findViewById(R.id.layout_guardian_phone);
        TextView label = guardianConcatLayout.findViewById(R.id.tv_item_name);
        label.setText(R.string.kk_guardian_concat_phone);
        View nextButton = guardianConcatLayout.findViewById(R.id.iv_next);
        nextButton.setVisibility(View.GONE);
        guardianConcatEdit = guardianConcatLayout.findViewById(R.id.tv_item_content);
        guardianConcatEdit.setHint(R.string.kk_hint_guardian_concat);
        if (child != null) {
            if (!TextUtils.isEmpty(child.getGrardianConcat1())) {
                guardianConcatEdit.setText(child.getGrardianConcat1());
            }else if (!TextUtils.isEmpty(child.getGrardianConcat())) {
                guardianConcatEdit.setText(child.getGrardianConcat());
            }
            if (child.isInstSubCreate()) {
                disableField(guardianConcatLayout, guardianConcatEdit);
            }
        }
    }

    public void showBirthdayPicker() {
        // The picker uses default builder settings; the chosen value goes only to the listener
        // passed to the builder.
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(this, new GuardianshipSelectListener(this));
        pickerBuilder.build().show();
    }

    /**
     * Maps each guardianship entry to its name in dictionary order, so a picked index points to
     * the same position in guardianships. The same names list is given to both the listener and
     * the picker.
     */
    public void showGuardianshipPicker() {
        List<String> guardianshipNames = new ArrayList();
        if (guardianshipNames.size() > 0) {
            guardianshipNames.clear();
        }
        for(Dictionary dic : guardianships){
            guardianshipNames.add(dic.getName());
        }
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this, new GuardianshipPickListener(this, guardianshipNames));
        OptionsPickerView<String> options = pickerBuilder.build();
        options.setPicker(guardianshipNames);
        options.show();
    }

    @Override
    public void onSuccess(ResponseEvent requestEvent) {
        // Ignores responses tagged for other screens. Codes 519 (add) and 517 (edit) each hide
        // loading, show a success toast, return RESULT_OK with an empty intent and finish.
        if(!isOwnRequest(requestEvent.getTag())) return;
        if (requestEvent.getRequestCode() == 519) {
            hideLoading();
            ToastUtils.show(getString(R.string.kk_child_add_success));
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }else if (requestEvent.getRequestCode() == 517) {
            hideLoading();
            ToastUtils.show(getString(R.string.kk_child_edit_success));
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onFailure(ResponseEvent requestEvent) {
        // For either own request code, loading is hidden before the base class handles the
        // failure; any other code is not passed to the base handler.
        if(!isOwnRequest(requestEvent.getTag())) return;
        if (requestEvent.getRequestCode() == 519) {
            hideLoading();
            super.onFailure(requestEvent);
        }else if (requestEvent.getRequestCode() == 517) {
            hideLoading();
            super.onFailure(requestEvent);
        }
    }

    @Override
    public void onError(ResponseEvent requestEvent) {
        // Same pattern as onFailure: only 519 and 517 hide loading and reach the base error
        // handler.
        if(!isOwnRequest(requestEvent.getTag())) return;
        if (requestEvent.getRequestCode() == 519) {
            hideLoading();
            super.onError(requestEvent);
        }else if (requestEvent.getRequestCode() == 517) {
            hideLoading();
            super.onError(requestEvent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepts only request code 21 with RESULT_OK and a non-null intent, then reads an
        // AddressSelectedBean from the KEY_BACK_DATA extra.
        if (requestCode == 21 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.getSerializableExtra("KEY_BACK_DATA") != null) {
                AddressSelectedBean addressSelectedBean = (AddressSelectedBean) data.getSerializableExtra("KEY_BACK_DATA");
                if (addressSelectedBean != null) {
                    // Unlike the prefill, names here are followed by spaces, so A, B and C show as
                    // "A B C"; with no county the text keeps a trailing space.
                    StringBuilder addressText = new StringBuilder();
                    if (!TextUtils.isEmpty(addressSelectedBean.getProvinceName())) {
                        addressText.append(addressSelectedBean.getProvinceName());
                        addressText.append(" ");
                    }
                    if (!TextUtils.isEmpty(addressSelectedBean.getCityName())) {
                        addressText.append(addressSelectedBean.getCityName());
                        addressText.append(" ");
                    }
                    if (!TextUtils.isEmpty(addressSelectedBean.getCountyName())) {
                        addressText.append(addressSelectedBean.getCountyName());
                    }
                    this.addressText.setText(addressText.toString());
                    // Codes are copied as returned, even when null or empty, replacing any codes
                    // seeded from the child.
                    provinceCode = addressSelectedBean.getProvinceCode();
                    cityCode = addressSelectedBean.getCityCode();
                    countyCode = addressSelectedBean.getCountyCode();
                }
            }
        }
        // The base handler runs for every result, including the address result handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks fields in screen order and stops at the first failure with a toast. Name, birthday,
     * guardian, relation name and phone are required, the phone must pass isValidPhone, and a
     * non-empty ID card must pass isIdCard. Address detail and school are sent as typed.
     */
    public void submitNewChild() {
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(getString(R.string.kk_hint_real_name));
            return;
        }
        String idcard = idcardEdit.getText().toString().trim();
        if (TextUtils.isEmpty(idcard)) {
            // An empty ID card is sent as an empty string, not rejected.
            idcard = "";
        }else if(!DistanceUtils.isIdCard(idcard)){
            ToastUtils.show(getString(R.string.kk_idcard_error));
            return;
        }
        String birthday = birthdayText.getText().toString().trim();
        if (TextUtils.isEmpty(birthday)) {
            ToastUtils.show(getString(R.string.kk_birthday_empty));
            return;
        }
        String guardian = guardianEdit.getText().toString().trim();
        if (TextUtils.isEmpty(guardian)) {
            ToastUtils.show(getString(R.string.kk_guardian_empty));
            return;
        }
        // Only the presence of the relation name is checked; the request sends the numeric
        // guardianRef field, not this text.
        String guardianRefName = guardianRefText.getText().toString().trim();
        if (TextUtils.isEmpty(guardianRefName)) {
            ToastUtils.show(getString(R.string.kk_guardian_ref_empty));
            return;
        }
        String guardianConcat = guardianConcatEdit.getText().toString().trim();
        if (TextUtils.isEmpty(guardianConcat)) {
            ToastUtils.show(getString(R.string.kk_guardian_concat_empty));
            return;
        }else if(!DistanceUtils.isValidPhone(guardianConcat)){
            ToastUtils.show(getString(R.string.kk_hint_telphone));
            return;
        }
        String simpleAddress = simpleAddressEdit.getText().toString().trim();
        String school = schoolEdit.getText().toString().trim();
        showLoading();
        // Code 519 ties the response to the add branch of the callbacks; the tag lets isOwnRequest
        // match it.
        childRequest.addChild(name, sex, idcard, birthday, provinceCode, cityCode, countyCode, simpleAddress, school, guardian, guardianRef, guardianConcat, 519, getRequestTag());
    }

    /**
     * Edit path. For a locked child, name, ID card, birthday, guardian and phone stay null, and
     * the relation name is not checked. For an unlocked child each is validated as in
     * submitNewChild, except that ID card and phone are sent as null when unchanged. Sex,
     * guardianRef, address codes, address detail and school are sent in both cases.
     */
    public void updateChild() {
        String name = null;
        if (!child.isInstSubCreate()) {
            name = nameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show(getString(R.string.kk_hint_real_name));
                return;
            }
        }
        String idcard = null;
        if (!child.isInstSubCreate()) {
            idcard = idcardEdit.getText().toString().trim();
            // The ID card is rechecked only when the child had none or the text differs. For
            // example, old X1 and text X1 sends null, while clearing a stored value sends an empty
            // string.
            if (TextUtils.isEmpty(child.getIdcard()) || !idcard.equals(child.getIdcard())) {
                if (TextUtils.isEmpty(idcard)) {
                    idcard = "";
                }else if(!DistanceUtils.isIdCard(idcard)){
                    ToastUtils.show(getString(R.string.kk_idcard_error));
                    return;
                }
            }else{
                idcard = null;
            }
        }
        String birthday = null;
        if (!child.isInstSubCreate()) {
            birthday = birthdayText.getText().toString().trim();
            if (TextUtils.isEmpty(birthday)) {
                ToastUtils.show(getString(R.string.kk_birthday_empty));
                return;
            }
        }
        String guardian = null;
        if (!child.isInstSubCreate()) {
            guardian = guardianEdit.getText().toString().trim();
            if (TextUtils.isEmpty(guardian)) {
                ToastUtils.show(getString(R.string.kk_guardian_empty));
                return;
            }
        }
        // Presence check only; the code actually sent is guardianRef.
        if (!child.isInstSubCreate()) {
            String guardianRefName = guardianRefText.getText().toString().trim();
            if (TextUtils.isEmpty(guardianRefName)) {
                ToastUtils.show(getString(R.string.kk_guardian_ref_empty));
                return;
            }
        }
        String guardianConcat = null;
        if (!child.isInstSubCreate()) {
            guardianConcat = guardianConcatEdit.getText().toString().trim();
            // The old phone uses the same precedence as the display. An unchanged, non-empty phone
            // is sent as null. A changed value must be non-empty and pass isValidPhone, so the
            // phone cannot be cleared here.
            String oldConcat = child.getGrardianConcat1();
            if (TextUtils.isEmpty(oldConcat)) {
                oldConcat = child.getGrardianConcat();
            }
            if (TextUtils.isEmpty(oldConcat) || !oldConcat.equals(guardianConcat)) {
                if (TextUtils.isEmpty(guardianConcat)) {
                    ToastUtils.show(getString(R.string.kk_guardian_concat_empty));
                    return;
                }else if(!DistanceUtils.isValidPhone(guardianConcat)){
                    ToastUtils.show(getString(R.string.kk_hint_telphone));
                    return;
                }
            }else {
                guardianConcat = null;
            }
        }
        // Address detail and school are sent even for a locked child, since neither row is locked.
        String simpleAddress = simpleAddressEdit.getText().toString().trim();
        String school = schoolEdit.getText().toString().trim();

        showLoading();
        // The lock flag travels with the null fields; code 517 sends the response to the edit
        // branch of the callbacks.
        childRequest.editChild(child.getId(), name, sex, idcard, birthday, provinceCode, cityCode, countyCode, simpleAddress, school, guardian, guardianRef, guardianConcat, child.isInstSubCreate(), 517, getRequestTag());
    }

    // 隐藏分隔线并禁用字段
    private void disableField(RelativeLayout view, TextView editText) {
        // Expects the row to contain a view with id line; an alpha of 0.66 dims the field while
        // leaving it readable.
        View line = view.findViewById(R.id.line);
        line.setVisibility(View.INVISIBLE);
        editText.setEnabled(false);
        editText.setAlpha(0.66f);
    }

}
