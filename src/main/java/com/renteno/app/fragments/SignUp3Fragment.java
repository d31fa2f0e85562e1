/*
 * Runs the last page of a multi-page sign-up. It collects family names, an optional list of family
 * members, marital status and an anniversary date, then checks the shared DataCache.userDTO filled
 * by the earlier pages. If a required field from the first or second page is missing, it posts a
 * Pager event to move back to that page. Otherwise it stores a FamilyDTO on the user, asks for a
 * password and email in a dialog, and calls the sign-up API. A successful response is saved
 * through PreferenceUtil, and the dashboard replaces the current activity.
 */
package com.renteno.app.fragments;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renteno.app.DashboardActivity;
import com.renteno.app.R;
import com.renteno.app.adapter.ChildrenAdaptper;
import com.renteno.app.adapter.StringPopupAdatper;
import com.renteno.app.api.BaseAPIHelper;
import com.renteno.app.config.App;
import com.renteno.app.config.Logger;
import com.renteno.app.config.PreferenceUtil;
import com.renteno.app.config.SnackbarUtils;
import com.renteno.app.config.ToastUtils;
import com.renteno.app.dialog.DialogAddChildren;
import com.renteno.app.dialog.DialogSetPassword;
import com.renteno.app.events.Pager;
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

public class SignUp3Fragment extends BaseFragment {
    @BindView(R.id.etGrandFatherName)
    EditText etGrandFatherName;
    @BindView(R.id.etGrandMotherName)
    EditText etGrandMotherName;
    @BindView(R.id.etMotherName)
    EditText etMotherName;
    /**
     * Built in onViewCreated. Its adapter is created on the first tap and reused afterwards, so
     * the choice list is filled only once.
     */
    private CustomAutoCompletePopup marritialPopup;
    private StringPopupAdatper marritialAdapter;

    @BindView(R.id.tvLabelGrandFather)
    TextView tvGrandFatherLabel;
    @BindView(R.id.etHusbandOrWifeName)
    EditText etHusbandOrWifeName;

    @BindView(R.id.cb)
    AppCompatCheckBox cbCheckBox;
    @BindView(R.id.panelHusbanWifeName)
    LinearLayout panelHusbandWife;
    @BindView(R.id.childrenLayout)
    RecyclerView rvChildrens;
    @BindView(R.id.label_add_members)
    TextView tvAddMembersLabel;
    @BindView(R.id.tvM)
    TextView tvMaritialStatus;
    @BindView(R.id.tvAniversary)
    TextView tvAnniversary;
    /**
     * Holds the members added through DialogAddChildren. Its list is copied into DataCache.userDTO
     * after each add.
     */
    private ChildrenAdaptper childrenAdaptper;
    /**
     * Starts at the current time in onViewCreated and moves to each date picked in the anniversary
     * dialog.
     */
    private Calendar c;
    /**
     * Built on the first tap and reused afterwards, so it keeps its own last selection between
     * openings.
     */
    private DatePickerDialog dateDialog;

    @Override
    public int getLayoutId() {
        return R.layout.signup_layout3;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvChildrens.setLayoutManager(new LinearLayoutManager(getActivity()));
        childrenAdaptper = new ChildrenAdaptper();
        childrenAdaptper.setListener(new ChildrenAdaptper.Listener() {
            @Override
            public void onClickDelete(FamilyMemberDTO member) {
                // Removes the member from the adapter, then shows the new count. For example, two
                // members left gives the counted label with 2.
                childrenAdaptper.delete(member);
                SnackbarUtils.showSnackBar(getActivity(), "Member Removed.");
                tvAddMembersLabel.setText(getString(R.string.label_add_family_member_with_count, childrenAdaptper.getItemCount()));
            }
        });
        rvChildrens.setAdapter(childrenAdaptper);
        // Starts with the label that has no count. The counted form is used once members are added
        // or removed.
        tvAddMembersLabel.setText(getString(R.string.label_add_family_member));
        marritialPopup = new CustomAutoCompletePopup(getActivity());
        c = Calendar.getInstance();
    }

    @OnClick(R.id.btnAdd)
    public void onClickBtnAddChildren() {
        DialogAddChildren dialogAddChildren = new DialogAddChildren();
        dialogAddChildren.setListener(new DialogAddChildren.Listener() {
            @Override
            public void onClickOk(FamilyMemberDTO memberDTO) {
                //Successly Added Children.
                childrenAdaptper.add(memberDTO);
                // The adapter's full list is copied into the shared user after each add, so the
                // sign-up request carries the members.
                DataCache.userDTO.setFamilyMembers(childrenAdaptper.getFamilyMembers());
                tvAddMembersLabel.setText(getString(R.string.label_add_family_member_with_count, childrenAdaptper.getItemCount()));
            }
        });
        showDialog(dialogAddChildren);
    }

    @OnClick(R.id.panelMaritialStatus)
    public void onClickMaritialStatus() {
        // The first tap builds the two-item list and its adapter. Later taps only show the same
        // popup again.
        if (marritialAdapter == null) {
            List<String> maritalStatusList = new ArrayList<String>();
            maritalStatusList.add("Married");
            maritalStatusList.add("Single");
            marritialPopup.setAnchorView(tvMaritialStatus);

            marritialAdapter = new StringPopupAdatper(getActivity(), new StringPopupAdatper.ListItemClick() {
                @Override
                public void OnSelectedKeywords(String keyword) {
                    tvMaritialStatus.setText(keyword);
                    marritialPopup.dismiss();

                    // Only the exact text Single hides the spouse-name panel, and Married, the
                    // other choice, shows it. validate still reads the hidden field's text either
                    // way.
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

    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        // Called when the user confirms a date. The month arrives zero-based, as Calendar uses it.
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            try {
                // Keeps c on the picked date. The dialog itself is built from c only once, on
                // first open.
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Builds dd-MM-yyyy text with the month shifted to one-based. For example, day 5
                // with month index 2 gives text starting 05-03-, followed by the year padded to
                // four digits.
                String dateString = String.format("%02d-%02d-%04d", dayOfMonth, month + 1, year);
                DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                // Parsing and reformatting with the same pattern returns the same text for a valid
                // date. If parsing throws, the error is only printed and the label keeps its old
                // value.
                Date date = df.parse(dateString);
                tvAnniversary.setText(df.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    @OnClick(R.id.panelAniversaryStatus)
    public void onClickAnniversary() {
        // These values seed the dialog only when it is first created. Later calls reuse the
        // existing dialog unchanged.
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        if (dateDialog == null) {
            dateDialog = new DatePickerDialog(getActivity(), R.style.datepicker, mDateSetListener,
                    mYear, mMonth, mDay);
            dateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // c still holds the time set in onViewCreated at this point, because only this
            // dialog's listener moves it. Dates after the moment the page opened therefore cannot
            // be chosen.
            dateDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        }
        dateDialog.show();
    }

    @OnClick(R.id.btnReg)
    public void onClickReg() {
        // Nothing is sent unless all three validation tiers pass. validate shows its own messages
        // and may switch pages.
        if (validate()) {
            DialogSetPassword dialogSetPassword = new DialogSetPassword();
            dialogSetPassword.setCallBack(new DialogSetPassword.CallBack() {
                @Override
                public void onClickOk(String password,String email) {
                    // The password and email from the dialog overwrite the shared user's values
                    // just before the request, so the email entered here is the one sent.
                    DataCache.userDTO.setPassword(password);
                    DataCache.userDTO.setEmailId(email);
                    Logger.debug(DataCache.userDTO.toString());
                    //User To Registaion
                    showProgressDialog();
                    // The progress dialog is dismissed in both callbacks, whether the request
                    // succeeds or fails.
                    App.getAPIHelper().signUp(new BaseAPIHelper.OnRequestComplete<UserDTO>() {
                        @Override
                        public void onSuccess(UserDTO object) {
                            dismissProgressDialog();
                            // The returned user is persisted first. Then the dashboard starts and
                            // the hosting activity finishes, so back navigation does not return to
                            // sign-up.
                            PreferenceUtil.setUser(object);

                            Intent intent = new Intent(getActivity(), DashboardActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }

                        @Override
                        public void onFailure(String errorMessage, int errorCode) {
                            dismissProgressDialog();
                            // Only the server's message is shown to the user; the error code is
                            // not used here.
                            ToastUtils.showToast(getActivity(), errorMessage);
                        }
                    });
                }
            });
            showDialog(dialogSetPassword);

        }
    }

    private boolean validate() {
        // Stays false unless every check in the family branch passes.
        boolean isValidate = false;

        // Each getter here must return a non-null string, or isEmpty throws. Text still containing
        // birth, gender or select counts as a placeholder that was never replaced. The WhatsApp
        // number must be exactly 10 characters and the pincode exactly 6, so a 9-digit number
        // fails.
        if (DataCache.userDTO.getFirstName().isEmpty()
                || DataCache.userDTO.getFathersName().isEmpty()
                || DataCache.userDTO.getDateOfBirth().isEmpty()
                || DataCache.userDTO.getDateOfBirth().toLowerCase().contains("birth")
                || DataCache.userDTO.getGender().isEmpty()
                || DataCache.userDTO.getGender().toLowerCase().contains("gender")
                || DataCache.userDTO.getEmailId().isEmpty()
                || DataCache.userDTO.getWhatsAppMobileNumber().isEmpty()
                || DataCache.userDTO.getWhatsAppMobileNumber().length() != 10
                || DataCache.userDTO.getNativeCity().isEmpty()
                || DataCache.userDTO.getCurrentCity().isEmpty()
                || DataCache.userDTO.getState().isEmpty()
                || DataCache.userDTO.getState().toLowerCase().contains("select")
                || DataCache.userDTO.getPincode().isEmpty()
                || DataCache.userDTO.getPincode().length() != 6
                || DataCache.userDTO.getFullAddress().isEmpty()
                ) {
            //Rediret to First Panel.
            SnackbarUtils.showSnackBar(getActivity(), R.string.fill_details);
            // Posted on the app's event bus, carrying the index of the page to return to.
            App.getEventBus().post(new Pager(0));
        } else if (DataCache.userDTO.getBusiness() == null
                || DataCache.userDTO.getBusiness().getName().isEmpty()) {
            //Redirect to business panel.
            SnackbarUtils.showSnackBar(getActivity(), R.string.fill_details);
            // Reached only when the first-page fields pass. Because || short-circuits, getName is
            // called only when getBusiness is non-null.
            App.getEventBus().post(new Pager(1));
        } else {
            //Validate Family Panel.
            String grandFatherName = etGrandFatherName.getText().toString();
            String grandMotherName = etGrandMotherName.getText().toString();
            String motherName = etMotherName.getText().toString();
            String maritalStatus = tvMaritialStatus.getText().toString();
            String husbandOrWifeName = etHusbandOrWifeName.getText().toString();
            String anniversaryDate = tvAnniversary.getText().toString();

            // Family data is stored on the shared user before the required checks run. An
            // incomplete entry is kept, and the next tap rebuilds it from the fields.
            FamilyDTO familyDTO = new FamilyDTO();
            familyDTO.setGrandFathersName(grandFatherName);
            familyDTO.setGrandMothersName(grandMotherName);
            familyDTO.setMotherName(motherName);
            familyDTO.setMaritalStatus(maritalStatus);
            familyDTO.setHusbandWifeName(husbandOrWifeName);
            familyDTO.setDoa(anniversaryDate);

            DataCache.userDTO.setFamily(familyDTO);

            // The checks run in this order, and only the first missing field is reported. Spouse
            // name and anniversary are not required. A marital status label still containing
            // marital counts as no selection.
            if (grandFatherName.isEmpty()) {
                SnackbarUtils.showSnackBar(getActivity(), R.string.enter_grand_father_name);
            } else if (grandMotherName.isEmpty()) {
                SnackbarUtils.showSnackBar(getActivity(), R.string.enter_grand_mother_name);
            } else if (motherName.isEmpty()) {
                SnackbarUtils.showSnackBar(getActivity(), R.string.enter_mother_name);
            } else if (maritalStatus.isEmpty() || maritalStatus.toLowerCase().contains("marital")) {
                SnackbarUtils.showSnackBar(getActivity(), R.string.please_enter_marital_status);
            } else {
                isValidate = true;
            }
        }
        return isValidate;
    }
}
