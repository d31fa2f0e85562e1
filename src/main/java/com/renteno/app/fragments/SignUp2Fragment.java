/*
 * Collects occupation and office details into DataCache.userDTO. Each of the four radio handlers
 * records an occupation code from 0 to 3 and calls a matching change*Labels method, which checks
 * one radio, unchecks the other three and shows or hides panels. A category popup is built on
 * first use and writes the chosen value into tvCategory and etOtherCategory. On Next, validate()
 * copies every field into a BusinessDTO, stores it, and checks the name and city. Only when those
 * checks pass is a Pager(2) event posted on the app event bus.
 */
package com.renteno.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renteno.app.R;
import com.renteno.app.adapter.StringPopupAdatper;
import com.renteno.app.config.App;
import com.renteno.app.config.SnackbarUtils;
import com.renteno.app.events.Pager;
import com.renteno.app.model.BusinessDTO;
import com.renteno.app.utils.DataCache;
import com.renteno.app.views.CustomAutoCompletePopup;
import com.renteno.app.views.EditText;

import java.util.ArrayList;
import java.util.List;

public class SignUp2Fragment extends BaseFragment {

    /**
     * A null adapter means the category list has not yet been built for the current view.
     */
    private CustomAutoCompletePopup businessCategoryPopup;
    private StringPopupAdatper businessCategoryPopupAdapter;
    @BindView(R.id.tvCategory)
    TextView tvCategory;

    @BindView(R.id.rb1)
    AppCompatRadioButton rb1;

    @BindView(R.id.rb2)
    AppCompatRadioButton rb2;

    @BindView(R.id.rb3)
    AppCompatRadioButton rb3;

    @BindView(R.id.rb4)
    AppCompatRadioButton rb4;

    @BindView(R.id.etOrganisationNameLabel)
    EditText etOrganisationNameLabel;

    @BindView(R.id.etDesignation)
    EditText etDesignation;

    @BindView(R.id.etOfferNumber)
    EditText etOfficeNumber;

    @BindView(R.id.officeAddress)
    EditText etOfficeAddress;

    @BindView(R.id.etCity)
    EditText etCity;

    @BindView(R.id.etDistrict)
    EditText etDistrict;

    @BindView(R.id.etState)
    EditText etState;

    @BindView(R.id.etPincode)
    EditText etPincode;

    @BindView(R.id.etOtherCategory)
    EditText etOtherCategory;

    @BindView(R.id.etOtherPanel)
    LinearLayout rlOtherPanel;

    @BindView(R.id.tvOrganisationNameLabel)
    TextView tvOrganisationNameLabel;

    @BindView(R.id.panelDesignation)
    LinearLayout panelDesignation;

    @BindView(R.id.panelTwo)
    LinearLayout panelTwo;

    /**
     * Occupation code: 0 business, 1 job, 2 student, 3 housewife, set only by the radio handlers.
     * validate() uses it to pick the missing-name message, while the type string comes from the
     * radio check states. It starts at 0, so before any radio click the business message applies.
     */
    private int selectedOccupation = 0;

    @Override
    public int getLayoutId() {
        return R.layout.signup_layout2;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The popup is created per view; its adapter and list are filled lazily on the first
        // category click of each view.
        businessCategoryPopup = new CustomAutoCompletePopup(getActivity());
        // Resetting the adapter on every onViewCreated makes the next category click rebuild the
        // list against the new popup and the new tvCategory anchor.
        businessCategoryPopupAdapter = null;
    }

    @OnClick(R.id.panelBusinessCategory)
    public void onClickBusinessCategory() {
        // Built once per view; later clicks only reshow the popup with the same list and anchor.
        if (businessCategoryPopupAdapter == null) {
            List<String> catList = new ArrayList<>();
            catList.add("Agriculture");
            catList.add("Automobiles");
            catList.add("Apparel & Garments");
            catList.add("Banking");
            catList.add("Computer & IT Services");
            catList.add("Education & Training");
            catList.add("Financial Services");
            catList.add("FMCG");
            catList.add("Food & Beverages");
            catList.add("Furniture & Supplies");
            catList.add("Infrastructure");
            catList.add("Insurance");
            catList.add("Jewellery");
            catList.add("Manufacturing");
            catList.add("Medical & Healthcare");
            catList.add("Pharmaceuticals");
            catList.add("Real Estate");
            catList.add("Science & Technology");
            catList.add("Telecommunications");
            catList.add("Others");

            // The popup is positioned relative to tvCategory, the label that the selection
            // callback later updates.
            businessCategoryPopup.setAnchorView(tvCategory);
            businessCategoryPopupAdapter = new StringPopupAdatper(getActivity(), new StringPopupAdatper.ListItemClick() {
                @Override
                public void OnSelectedKeywords(String keyword) {
                    // Choosing "Others" reveals rlOtherPanel, and any other value hides it. In
                    // both cases the text goes into etOtherCategory, which validate() reads as the
                    // category. For example, picking "Banking" stores "Banking", while picking
                    // "Others" stores "Others" until the field is edited.
                    if (keyword.equals("Others")) {
                        rlOtherPanel.setVisibility(View.VISIBLE);
                    } else {
                        rlOtherPanel.setVisibility(View.GONE);
                    }

                    etOtherCategory.setText(keyword);
                    tvCategory.setText(keyword);
                    businessCategoryPopup.dismiss();

                }
            });

            // The 20 entries are added before setAdapter, so the first show() already lists them
            // all.
            businessCategoryPopupAdapter.addKeywordsToList(catList);
            businessCategoryPopup.setAdapter(businessCategoryPopupAdapter);
        }


        // show() runs on every click; on the first click it runs right after the list is built.
        businessCategoryPopup.show();
    }

    @OnClick(R.id.rb1)
    public void onClickRbBusiness() {
        selectedOccupation = 0;
        changeBusinessLabels();
    }

    /**
     * Each change*Labels method sets all four radio states itself, so after any handler exactly
     * one of rb1 to rb4 is checked.
     */
    private void changeBusinessLabels() {
        tvOrganisationNameLabel.setVisibility(View.VISIBLE);
        etOrganisationNameLabel.setVisibility(View.VISIBLE);
        rb1.setChecked(true);
        rb2.setChecked(false);
        rb3.setChecked(false);
        rb4.setChecked(false);

        tvOrganisationNameLabel.setText(getString(R.string.label_business_name));
        etOrganisationNameLabel.setHint(getString(R.string.label_business_name));
        panelTwo.setVisibility(View.VISIBLE);
        panelDesignation.setVisibility(View.VISIBLE);
        // Business mode resets the tvCategory prompt but leaves any etOtherCategory text in place.
        tvCategory.setText(getString(R.string.label_select_business_category));
    }

    @OnClick(R.id.rb2)
    public void onClickRbJob() {
        selectedOccupation = 1;
        changeJobLabels();
    }

    @OnClick(R.id.rb3)
    public void onClickRbStudent() {
        selectedOccupation = 2;
        changeStudentLabels();
    }

    @OnClick(R.id.rb4)
    public void onClickRbHousewife() {
        selectedOccupation = 3;
        changeHouseWifeLabel();
    }

    private void changeHouseWifeLabel() {
        rb1.setChecked(false);
        rb2.setChecked(false);
        rb3.setChecked(false);
        rb4.setChecked(true);
        // The label and hint are set even though both views are hidden a few lines later.
        tvOrganisationNameLabel.setText(getString(R.string.label_housewife));
        etOrganisationNameLabel.setHint(getString(R.string.label_housewife));
        // Hides the name fields too; validate() skips the name check when selectedOccupation is 3.
        panelTwo.setVisibility(View.GONE);
        panelDesignation.setVisibility(View.GONE);
        tvOrganisationNameLabel.setVisibility(View.GONE);
        etOrganisationNameLabel.setVisibility(View.GONE);

    }

    /**
     * Student mode keeps the name field but hides panelTwo and panelDesignation, and unlike
     * business and job it does not change tvCategory.
     */
    private void changeStudentLabels() {
        tvOrganisationNameLabel.setVisibility(View.VISIBLE);
        etOrganisationNameLabel.setVisibility(View.VISIBLE);
        rb1.setChecked(false);
        rb2.setChecked(false);
        rb3.setChecked(true);
        rb4.setChecked(false);

        tvOrganisationNameLabel.setText(getString(R.string.label_college_name));
        etOrganisationNameLabel.setHint(getString(R.string.label_college_name));
        panelTwo.setVisibility(View.GONE);
        panelDesignation.setVisibility(View.GONE);
    }

    /**
     * Job mode matches business mode except for its label, hint and category prompt.
     */
    private void changeJobLabels() {
        tvOrganisationNameLabel.setVisibility(View.VISIBLE);
        etOrganisationNameLabel.setVisibility(View.VISIBLE);
        rb1.setChecked(false);
        rb2.setChecked(true);
        rb3.setChecked(false);
        rb4.setChecked(false);

        tvOrganisationNameLabel.setText(getString(R.string.label_job_name));
        etOrganisationNameLabel.setHint(getString(R.string.label_job_name));
        panelTwo.setVisibility(View.VISIBLE);
        panelDesignation.setVisibility(View.VISIBLE);
        tvCategory.setText(getString(R.string.label_select_job_category));
    }

    @OnClick(R.id.btnNext)
    public void onClickNext() {
        // Page index 2 is posted only after validate() passes, but the DTO is stored in DataCache
        // either way.
        if (validate()) {
            App.getEventBus().post(new Pager(2));
        }
    }

    private boolean validate() {
        // The result stays false unless the final else branch is reached.
        boolean valid = false;
        String orgOrJobName = etOrganisationNameLabel.getText().toString();
        String designation = etDesignation.getText().toString();
        String businessCategory = etOtherCategory.getText().toString();
        String officeNumber = etOfficeNumber.getText().toString();
        String officeAddress = etOfficeAddress.getText().toString();
        String type;
        // type follows the first checked radio, and with none checked it falls through to
        // "housewife".
        if (rb1.isChecked()) {
            type = "business";
        } else if (rb2.isChecked()) {
            type = "job";
        } else if (rb3.isChecked()) {
            type = "student";
        } else {
            type = "housewife";
        }

        BusinessDTO businessDTO = new BusinessDTO();
        businessDTO.setType(type);
        // The same organisation text is stored as both business and name.
        businessDTO.setBusiness(orgOrJobName);
        businessDTO.setName(orgOrJobName);
        businessDTO.setDesignation(designation);
        businessDTO.setCategory(businessCategory);
        businessDTO.setOfficeNumber(officeNumber);
        businessDTO.setOfficeAddress(officeAddress);
        businessDTO.setCity(etCity.getText().toString());
        businessDTO.setDistrict(etDistrict.getText().toString());
        businessDTO.setState(etState.getText().toString());
        businessDTO.setPincode(etPincode.getText().toString());

        // The DTO is stored before validation, so DataCache.userDTO holds what was entered even
        // when validation fails.
        DataCache.userDTO.setBusiness(businessDTO);
        // Validation
        if (orgOrJobName.isEmpty() && 3 != selectedOccupation) {
            if (selectedOccupation == 0) {
                SnackbarUtils.showSnackBar(getActivity(), R.string.enter_org_name);
            } else if (1 == selectedOccupation) {
                SnackbarUtils.showSnackBar(getActivity(), R.string.enter_job_name);
            } else if (2 == selectedOccupation) {
                SnackbarUtils.showSnackBar(getActivity(), R.string.enter_college_name);
            }
        } else if (businessDTO.getCity().isEmpty()){
            SnackbarUtils.showSnackBar(getActivity(), "Enter your city");
        } else {
            valid = true;
        }
        return valid;
    }
}
