/*
 * Edits the signed-in user's family details: grandparents' and mother's names, marital status,
 * spouse name, anniversary date and a list of family members. The form is filled from the user
 * held by PreferenceUtil. After each member is added or removed, the adapter's list is copied back
 * to both the local user and DataCache.userDTO. Tapping the check mark validates the form, which
 * also stores a fresh FamilyDTO on the local user, then sends the whole user to the API and closes
 * the screen whatever the result. The marital status popup and the date picker are built on first
 * use and reused afterwards.
 */
package com.renteno.app;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteno.app.adapter.ChildrenAdaptper;
import com.renteno.app.adapter.StringPopupAdatper;
import com.renteno.app.api.BaseAPIHelper;
import com.renteno.app.config.App;
import com.renteno.app.config.PreferenceUtil;
import com.renteno.app.config.SnackbarUtils;
import com.renteno.app.config.ToastUtils;
import com.renteno.app.dialog.DialogAddChildren;
import com.renteno.app.model.FamilyDTO;
import com.renteno.app.model.FamilyMemberDTO;
import com.renteno.app.model.UserDTO;
import com.renteno.app.utils.DataCache;
import com.renteno.app.views.CustomAutoCompletePopup;
import com.renteno.app.views.EditText;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Extends BaseActivityTabMenu, whose mActivity, setUpToolbar, showDialog and progress dialog
 * methods are used throughout.
 */
public class FamilyInfoActivity extends BaseActivityTabMenu {

    @BindView(R.id.etGrandFatherName)
    EditText etGrandFatherName;
    @BindView(R.id.etGrandMotherName)
    EditText etGrandMotherName;
    @BindView(R.id.etMotherName)
    EditText etMotherName;
    @BindView(R.id.tvM)
    TextView tvMaritialStatus;
    @BindView(R.id.panelHusbanWifeName)
    LinearLayout panelHusbandWife;
    @BindView(R.id.childrenLayout)
    RecyclerView rvChildrens;
    @BindView(R.id.etHusbandOrWifeName)
    EditText etHusbandOrWifeName;
    @BindView(R.id.tvAniversary)
    TextView tvAnniversary;
    @BindView(R.id.label_add_members)
    TextView tvAddMembersLabel;

    /**
     * Created lazily on the first anniversary tap and reused, so it keeps the last date the user
     * picked.
     */
    private DatePickerDialog dateDialog;
    private CustomAutoCompletePopup marritialPopup;
    private StringPopupAdatper marritialAdapter;
    /**
     * Holds the chosen anniversary date. It starts at the time onCreate runs and also sets the
     * picker's starting date and maximum date.
     */
    private Calendar c;
    private ChildrenAdaptper childrenAdaptper;
    private UserDTO userDTO;

    /**
     * Stores the picked date in c and shows it as dd-MM-yyyy. The picker's month is zero-based, so
     * month + 1 is written: month index 0 with day 5 becomes "05-01-" followed by the four-digit
     * year. The string is parsed and formatted again with the same pattern, so the text shown
     * equals dateString.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            try {
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String dateString = String.format("%02d-%02d-%04d", dayOfMonth, month + 1, year);
                DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                Date date = df.parse(dateString);
                tvAnniversary.setText(df.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_info);
        // Binding uses mActivity, so it must already point at this activity by the time this runs.
        ButterKnife.bind(mActivity);
        setUpToolbar(true);
        setToolbarTitle(R.string.label_family_info);
        userDTO = PreferenceUtil.getUser();
        rvChildrens.setLayoutManager(new LinearLayoutManager(mActivity));
        childrenAdaptper = new ChildrenAdaptper();
        // On delete the member leaves the adapter, and the adapter's remaining list replaces the
        // members on both DataCache.userDTO and the local user sent by updateData. The count label
        // is then refreshed.
        childrenAdaptper.setListener(new ChildrenAdaptper.Listener() {
            @Override
            public void onClickDelete(FamilyMemberDTO object) {
                childrenAdaptper.delete(object);
                DataCache.userDTO.setFamilyMembers(childrenAdaptper.getFamilyMembers());
                userDTO.setFamilyMembers(childrenAdaptper.getFamilyMembers());
                SnackbarUtils.showSnackBar(mActivity, "Member Removed.");
                tvAddMembersLabel.setText(getString(R.string.label_add_family_member_with_count, childrenAdaptper.getItemCount()));
            }
        });
        rvChildrens.setAdapter(childrenAdaptper);
        // This label without a count stays only if fillForm finds no members.
        tvAddMembersLabel.setText(getString(R.string.label_add_family_member));
        marritialPopup = new CustomAutoCompletePopup(mActivity);
        // c must exist before any date tap, which can only happen after onCreate returns.
        c = Calendar.getInstance();
        fillForm();
    }

    /**
     * Copies the stored family record into the fields. The spouse panel is shown only when the
     * stored status is exactly "Married". The member loop adds each stored member to the adapter
     * and writes the adapter's list and count back on every pass.
     */
    private void fillForm() {
        if (userDTO.getFamily() != null) {
            etGrandFatherName.setText(userDTO.getFamily().getGrandFathersName());
            etGrandMotherName.setText(userDTO.getFamily().getGrandMothersName());
            etMotherName.setText(userDTO.getFamily().getMotherName());
            tvMaritialStatus.setText(userDTO.getFamily().getMaritalStatus());
            if (userDTO.getFamily().getMaritalStatus().equals("Married")) {
                panelHusbandWife.setVisibility(View.VISIBLE);
            } else {
                panelHusbandWife.setVisibility(View.GONE);
            }
            etHusbandOrWifeName.setText(userDTO.getFamily().getHusbandWifeName());
            tvAnniversary.setText(userDTO.getFamily().getDoa());

        }

        if (userDTO.getFamilyMembers() != null && userDTO.getFamilyMembers().size() > 0) {
            for (FamilyMemberDTO item : userDTO.getFamilyMembers()) {
                childrenAdaptper.add(item);
                userDTO.setFamilyMembers(childrenAdaptper.getFamilyMembers());
                tvAddMembersLabel.setText(getString(R.string.label_add_family_member_with_count, childrenAdaptper.getItemCount()));
            }
        }
    }

    @OnClick(R.id.btnAddChildren)
    public void onClickBtnAddChildren() {
        DialogAddChildren dialogAddChildren = new DialogAddChildren();
        dialogAddChildren.setListener(new DialogAddChildren.Listener() {
            @Override
            public void onClickOk(FamilyMemberDTO memberDTO) {
                childrenAdaptper.add(memberDTO);
                DataCache.userDTO.setFamilyMembers(childrenAdaptper.getFamilyMembers());
                userDTO.setFamilyMembers(childrenAdaptper.getFamilyMembers());
                tvAddMembersLabel.setText(getString(R.string.label_add_family_member_with_count, childrenAdaptper.getItemCount()));
            }
        });
        showDialog(dialogAddChildren);
    }

    @OnClick(R.id.layoutMaritalStatus)
    public void onClickMaritialStatus() {
        // The popup is configured once on first tap with the two fixed choices. Later taps only
        // show it again.
        if (marritialAdapter == null) {
            List<String> maritalStatusList = new ArrayList<>();
            maritalStatusList.add("Married");
            maritalStatusList.add("Single");
            marritialPopup.setAnchorView(tvMaritialStatus);
            marritialAdapter = new StringPopupAdatper(mActivity, new StringPopupAdatper.ListItemClick() {
                @Override
                public void OnSelectedKeywords(String keyword) {
                    tvMaritialStatus.setText(keyword);
                    marritialPopup.dismiss();
                    // Only "Single" hides the spouse panel; the other option, "Married", shows it.
                    if (keyword.equals("Single")) {
                        panelHusbandWife.setVisibility(View.GONE);
                    } else {
                        panelHusbandWife.setVisibility(View.VISIBLE);
                    }
                }
            });
            marritialAdapter.addKeywordsToList(maritalStatusList);
            marritialPopup.setAdapter(marritialAdapter);
        }
        marritialPopup.show();
    }

    @OnClick(R.id.layoutAnniversary)
    public void onClickAnniversary() {
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        // The maximum date is taken from c when the dialog is first built. No pick can change c
        // before then, so the limit is the moment the screen was created.
        if (dateDialog == null) {
            dateDialog = new DatePickerDialog(mActivity, R.style.datepicker, mDateSetListener, mYear, mMonth, mDay);
            dateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            dateDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        }
        dateDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true shows the main_menu items, including the check mark.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up button closes the screen without saving.
            case android.R.id.home:
                finish();
                break;
            case R.id.checkMark:
                updateData();
                break;
        }
        // Every item is reported as handled, including ids not matched above.
        return true;
    }

    /**
     * Sends nothing unless validate passes, and validate has already put the form's values on
     * userDTO. On a non-null response the returned user is saved and a success toast shown. A null
     * response or a failure shows the generic error. The screen finishes in all three cases.
     */
    private void updateData() {

        if (validate()) {
            showProgressDialog();
            App.getAPIHelper().updateUserDTO(userDTO, new BaseAPIHelper.OnRequestComplete<UserDTO>() {
                @Override
                public void onSuccess(UserDTO object) {
                    dismissProgressDialog();
                    if (object != null) {
                        PreferenceUtil.setUser(object);
                        ToastUtils.showToast(mActivity, R.string.information_updated_success_msg);
                        finish();
                    } else {
                        ToastUtils.showToast(mActivity, R.string.error_something_went_wrong);
                        finish();
                    }
                }

                @Override
                public void onFailure(String errorMessage, int errorCode) {
                    dismissProgressDialog();
                    ToastUtils.showToast(mActivity, R.string.error_something_went_wrong);
                    finish();
                }
            });
        }

    }

    /**
     * Reads every field and builds a FamilyDTO before checking anything, so userDTO.setFamily runs
     * even when validation fails. Checks run in order and only the first empty field gets a
     * snackbar. The spouse name and anniversary are never required.
     */
    private boolean validate() {
        boolean valid = false;
        String grandFatherName = etGrandFatherName.getText().toString();
        String grandMotherName = etGrandMotherName.getText().toString();
        String motherName = etMotherName.getText().toString();
        String maritalStatus = tvMaritialStatus.getText().toString();
        String husbandOrWifeName = etHusbandOrWifeName.getText().toString();
        String anniversaryDate = tvAnniversary.getText().toString();

        FamilyDTO familyDTO = new FamilyDTO();
        // Copying the existing id keeps the update pointed at the same family record. A user
        // without a family sends a FamilyDTO without an id.
        if (userDTO.getFamily() != null) {
            familyDTO.setId(userDTO.getFamily().getId());
        }

        familyDTO.setGrandFathersName(grandFatherName);
        familyDTO.setGrandMothersName(grandMotherName);
        familyDTO.setMotherName(motherName);
        familyDTO.setMaritalStatus(maritalStatus);
        familyDTO.setHusbandWifeName(husbandOrWifeName);
        familyDTO.setDoa(anniversaryDate);

        userDTO.setFamily(familyDTO);

        if (grandFatherName.isEmpty()) {
            SnackbarUtils.showSnackBar(mActivity, R.string.enter_grand_father_name);
        } else if (grandMotherName.isEmpty()) {
            SnackbarUtils.showSnackBar(mActivity, R.string.enter_grand_mother_name);
        } else if (motherName.isEmpty()) {
            SnackbarUtils.showSnackBar(mActivity, R.string.enter_mother_name);
        } else if (maritalStatus.isEmpty() || maritalStatus.toLowerCase().contains("marital")) {
            // The placeholder hint text counts as no selection
            SnackbarUtils.showSnackBar(mActivity, R.string.please_enter_marital_status);
        } else {
            valid = true;
        }
        return valid;
    }

}
