/*
 * Edits the signed-in user's occupation and business details and sends them to the server.
 * onCreate loads the stored UserDTO, and fillForm replays the matching radio-button handler before
 * restoring the category label and the free-text category. The four radio handlers share
 * selectedOccupation and the checked states of the buttons, which together decide which panels
 * show and which name is required. The check-mark menu item runs update, which calls validate to
 * build a BusinessDTO from the fields into userDTO. It then posts userDTO through the API helper,
 * caches a non-null returned user in preferences and finishes the activity on every outcome.
 */
package com.renteno.app;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteno.app.adapter.StringPopupAdatper;
import com.renteno.app.api.BaseAPIHelper;
import com.renteno.app.config.App;
import com.renteno.app.config.PreferenceUtil;
import com.renteno.app.config.SnackbarUtils;
import com.renteno.app.config.ToastUtils;
import com.renteno.app.model.BusinessDTO;
import com.renteno.app.model.UserDTO;
import com.renteno.app.views.CustomAutoCompletePopup;
import com.renteno.app.views.EditText;

import java.util.ArrayList;
import java.util.List;

public class BusinessInfoActivity extends BaseActivityTabMenu {

    /**
     * Created in onCreate; its adapter and anchor are attached on the first category click only.
     */
    private CustomAutoCompletePopup businessCategoryPopup;
    /**
     * Null until the first category click; a non-null value marks the popup as already filled, so
     * later clicks just show it again.
     */
    private StringPopupAdatper businessCategoryPopupAdapter;
    @BindView(R.id.tvCategory) TextView tvCategory;
    @BindView(R.id.tvOrganisationNameLabel) TextView tvOrganisationNameLabel;
    @BindView(R.id.etOrganisationNameLabel) EditText etOrganisationNameLabel;
    @BindView(R.id.etDesignation) EditText etDesignation;
    @BindView(R.id.etOfferNumber) EditText etOfficeNumber;
    @BindView(R.id.officeAddress) EditText etOfficeAddress;
    @BindView(R.id.panelTwo) LinearLayout panelTwo;
    @BindView(R.id.panelDesignation) LinearLayout panelDesignation;
    @BindView(R.id.etOtherPanel) LinearLayout rlOtherPanel;
    @BindView(R.id.etOtherCategory) EditText etOtherCategory;
    @BindView(R.id.rb1) AppCompatRadioButton rb1;
    @BindView(R.id.rb2) AppCompatRadioButton rb2;
    @BindView(R.id.rb3) AppCompatRadioButton rb3;
    @BindView(R.id.rb4) AppCompatRadioButton rb4;
    @BindView(R.id.etCity) EditText etCity;
    @BindView(R.id.etDistrict) EditText etDistrict;
    @BindView(R.id.etPincode) EditText etPincode;
    @BindView(R.id.etState) EditText etState;

    /**
     * Loaded once from preferences in onCreate; fillForm reads it, and validate replaces its
     * business part before update sends it.
     */
    private  UserDTO userDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_info);
        // Binding must come after setContentView so the annotated views exist, and before fillForm
        // writes to them.
        ButterKnife.bind(mActivity);
        setUpToolbar(true);
        setToolbarTitle(R.string.toolbar_title_business_info);
        businessCategoryPopup = new CustomAutoCompletePopup(mActivity);
        userDTO=PreferenceUtil.getUser();
        fillForm();
    }

    /**
     * 0 business, 1 job, 2 student, 3 housewife, set by the radio handlers; validate uses it to
     * pick the missing-name message and to skip the name check for 3. It starts at 0 even when no
     * button is checked.
     */
    private int selectedOccupation=0;

    @OnClick(R.id.panelBusinessCategory)
    public void onClickBusinessCategory(){
        if(businessCategoryPopupAdapter == null) {

            // The same twenty labels are listed in containCategory; a stored category outside that
            // list is shown as Others with its text in the free-text field, so the two lists must
            // stay identical.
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

            // Anchors the popup to the category label so it opens there.
            businessCategoryPopup.setAnchorView(tvCategory);

            businessCategoryPopupAdapter = new StringPopupAdatper(mActivity, new StringPopupAdatper.ListItemClick(){
                @Override
                public void OnSelectedKeywords(String keyword) {

                    // Choosing Others reveals the free-text field; any other choice hides it, and
                    // validate then ignores its contents.
                    if(keyword.equals("Others")) {
                        rlOtherPanel.setVisibility(View.VISIBLE);
                    } else {
                        rlOtherPanel.setVisibility(View.GONE);
                    }
                    // The free-text field first gets the chosen label and then, if the user
                    // already has a stored category, that value instead. For example, with
                    // Jewellery stored, picking Others leaves Jewellery in the field until the
                    // user edits it.
                    etOtherCategory.setText(keyword);
                    if(userDTO.getBusiness()!=null && userDTO.getBusiness().getCategory()!=null){
                        etOtherCategory.setText(userDTO.getBusiness().getCategory());
                    }
                    // validate sends this label's text as the category, or the free text under "Others".
                    tvCategory.setText(keyword);
                    businessCategoryPopup.dismiss();
                }
            });
            businessCategoryPopupAdapter.addKeywordsToList(catList);
            businessCategoryPopup.setAdapter(businessCategoryPopupAdapter);
        }
        // Shown on every click, whether or not this call built the adapter.
        businessCategoryPopup.show();

    }

    private void fillForm() {

      // With no stored business, every field keeps its layout default and no radio button is set
      // by code.
      if(userDTO.getBusiness()!=null) {
          etOrganisationNameLabel.setText(userDTO.getBusiness().getName());
          etDesignation.setText(userDTO.getBusiness().getDesignation());
          // The type handlers reset the category label, so the stored category is shown afterwards
          if(userDTO.getBusiness().getType().equals("business")) {
              onClickRbBusiness();
          } else if(userDTO.getBusiness().getType().equals("job")) {
              onClickRbJob();
          } else if(userDTO.getBusiness().getType().equals("student")) {
              onClickRbStudent();
          } else {
              // Any stored type other than the three known strings is shown as housewife.
              onClickRbHouseWife();
          }
          // A stored category outside the fixed list, including null, is treated as free text
          // under Others.
          if(containCategory( userDTO.getBusiness().getCategory())) {
              rlOtherPanel.setVisibility(View.GONE);
              tvCategory.setText(userDTO.getBusiness().getCategory());
          } else {
              rlOtherPanel.setVisibility(View.VISIBLE);
              tvCategory.setText("Others");
              etOtherCategory.setText(userDTO.getBusiness().getCategory());
          }
          etOfficeNumber.setText(userDTO.getBusiness().getOfficeNumber());
          etOfficeAddress.setText(userDTO.getBusiness().getOfficeAddress());
          etCity.setText(userDTO.getBusiness().getCity());
          etDistrict.setText(userDTO.getBusiness().getDistrict());
          etPincode.setText(userDTO.getBusiness().getPincode());
          etState.setText(userDTO.getBusiness().getState());
      }
    }

    @OnClick(R.id.rb1)
    public void onClickRbBusiness(){
        // Each handler sets selectedOccupation before changing labels. The label methods also
        // check and uncheck the buttons themselves, so the selection stays exclusive when fillForm
        // calls them without a click.
        selectedOccupation=0;
        changeBusinessLabels();
    }

    @OnClick(R.id.rb2)
    public void onClickRbJob(){
        selectedOccupation=1;
        changeJobLabels();
    }

    @OnClick(R.id.rb3)
    public void onClickRbStudent(){
        selectedOccupation=2;
        changeStudentLabels();
    }

    @OnClick(R.id.rb4)
    public void onClickRbHouseWife(){
        selectedOccupation=3;
        changeHouseLabels();
    }

    /**
     * Hides the name field, its label and both extra panels; the label text and hint are still
     * set, and the category label is left as it was.
     */
    private void changeHouseLabels() {

        rb4.setChecked(true);
        rb3.setChecked(false);
        rb2.setChecked(false);
        rb1.setChecked(false);

        tvOrganisationNameLabel.setText(getString(R.string.label_housewife));
        etOrganisationNameLabel.setHint(getString(R.string.label_housewife));

        panelTwo.setVisibility(View.GONE);
        panelDesignation.setVisibility(View.GONE);

        tvOrganisationNameLabel.setVisibility(View.GONE);
        etOrganisationNameLabel.setVisibility(View.GONE);
    }

    /**
     * Shows the name field and both panels, and resets the category label to the business
     * placeholder, which drops any category chosen earlier.
     */
    private void changeBusinessLabels() {

        tvOrganisationNameLabel.setVisibility(View.VISIBLE);
        etOrganisationNameLabel.setVisibility(View.VISIBLE);

        rb4.setChecked(false);
        rb3.setChecked(false);
        rb2.setChecked(false);
        rb1.setChecked(true);

        tvOrganisationNameLabel.setText(getString(R.string.label_business_name));
        etOrganisationNameLabel.setHint(getString(R.string.label_business_name));

        panelTwo.setVisibility(View.VISIBLE);
        panelDesignation.setVisibility(View.VISIBLE);
        tvCategory.setText(getString(R.string.label_select_business_category));
    }

    /**
     * Shows the name field under a college label, but hides both panels and leaves the category
     * label unchanged.
     */
    private void changeStudentLabels() {
        tvOrganisationNameLabel.setVisibility(View.VISIBLE);
        etOrganisationNameLabel.setVisibility(View.VISIBLE);

        rb4.setChecked(false);
        rb3.setChecked(true);
        rb2.setChecked(false);
        rb1.setChecked(false);

        tvOrganisationNameLabel.setText(getString(R.string.label_college_name));
        etOrganisationNameLabel.setHint(getString(R.string.label_college_name));

        panelTwo.setVisibility(View.GONE);
        panelDesignation.setVisibility(View.GONE);
    }

    /**
     * Same layout as business with job wording; the category label is reset to the job
     * placeholder.
     */
    private void changeJobLabels() {
        tvOrganisationNameLabel.setVisibility(View.VISIBLE);
        etOrganisationNameLabel.setVisibility(View.VISIBLE);

        rb4.setChecked(false);
        rb3.setChecked(false);
        rb2.setChecked(true);
        rb1.setChecked(false);

        tvOrganisationNameLabel.setText(getString(R.string.label_job_name));
        etOrganisationNameLabel.setHint(getString(R.string.label_job_name));

        panelTwo.setVisibility(View.VISIBLE);
        panelDesignation.setVisibility(View.VISIBLE);
        tvCategory.setText(getString(R.string.label_select_job_category));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;

            case R.id.checkMark:
                // update sends no request when validation fails; the screen then stays open with a
                // snackbar.
                update();
                break;
        }
        // Every item returns true, so items not matched above are also reported as handled.
        return true;
    }

    private void update() {
        if(validate()) {
            // The dialog is dismissed in both callbacks, and each callback also finishes the
            // activity.
            showProgressDialog();
            App.getAPIHelper().updateUserDTO(userDTO, new BaseAPIHelper.OnRequestComplete<UserDTO>() {
                @Override
                public void onSuccess(UserDTO object) {
                    dismissProgressDialog();
                    // A null body counts as an error: the cached user is kept and the screen still
                    // closes.
                    if (object != null) {
                        // Caches the server's copy rather than the locally edited userDTO.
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

    private boolean validate() {
        // validate both builds and checks: it reads every field, puts a new BusinessDTO into
        // userDTO, and returns true only when the request may be sent.
        String orgOrJobName = etOrganisationNameLabel.getText().toString();
        String designation = etDesignation.getText().toString();
        String category = tvCategory.getText().toString();
        if (category.equals("Others")) {
            category = etOtherCategory.getText().toString();
        }
        String officeNumber = etOfficeNumber.getText().toString();
        String officeAddress = etOfficeAddress.getText().toString();

        String type ;

        // The type follows the first checked button in rb1 to rb4 order; with none checked it
        // falls back to housewife, even while selectedOccupation is still 0.
        if(rb1.isChecked()){
            type="business";
        }else if(rb2.isChecked()){
            type ="job";
        }else if(rb3.isChecked()){
            type="student";
        }else {
            type ="housewife";
        }
        BusinessDTO businessDTO = new BusinessDTO();
        businessDTO.setType(type);
        // The stored id is carried over; a user with no stored business sends a BusinessDTO
        // without one.
        if (userDTO.getBusiness() != null) {
            businessDTO.setId(userDTO.getBusiness().getId());
        }

        // The same text goes into both the business and the name fields.
        businessDTO.setBusiness(orgOrJobName);
        businessDTO.setName(orgOrJobName);
        businessDTO.setDesignation(designation);
        // The category comes from the label, so it can be a popup choice or the placeholder text a
        // type handler put there; under "Others" it is the typed free text.
        businessDTO.setCategory(category);
        businessDTO.setOfficeNumber(officeNumber);
        businessDTO.setOfficeAddress(officeAddress);
        // userDTO holds the new object even when a check below fails, and the category popup reads
        // its stored category from here.
        userDTO.setBusiness(businessDTO);

        // Checks run in order and stop at the first failure: the name, unless the type is
        // housewife, then the city. For example, a student with an empty name sees the
        // college-name message and gets false, while a housewife with an empty name and a filled
        // city reaches the success branch.
        if (orgOrJobName.isEmpty() && 3 != selectedOccupation) {

            if (selectedOccupation == 0) {
                SnackbarUtils.showSnackBar(mActivity, R.string.enter_org_name);
            } else if (1 == selectedOccupation) {
                SnackbarUtils.showSnackBar(mActivity, R.string.enter_job_name);
            } else if (2 == selectedOccupation) {
                SnackbarUtils.showSnackBar(mActivity, R.string.enter_college_name);
            }
        }
        else if(etCity.getText().toString().isEmpty())
        {
            SnackbarUtils.showSnackBar(mActivity, R.string.enter_city_name);
        }
            else {

            // Location fields are copied only after both checks pass; district, pincode and state
            // may be empty.
            businessDTO.setCity(etCity.getText().toString());
            businessDTO.setPincode(etPincode.getText().toString());
            businessDTO.setState(etState.getText().toString());
            businessDTO.setDistrict(etDistrict.getText().toString());
            return true;
        }
        return false;
    }

    /**
     * The list is rebuilt on each call; matching is exact and case-sensitive, so agriculture in
     * lower case is not found.
     */
    private boolean containCategory(String category){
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
        return catList.contains(category);
    }
}
