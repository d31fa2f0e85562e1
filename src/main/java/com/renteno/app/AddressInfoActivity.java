/*
 * Lets the user view and edit the address part of the profile stored in preferences. onCreate
 * loads the saved UserDTO, and fillForm copies it into the fields. District rows appear only for
 * one user type, and a free-text state field appears when the stored state is an Other entry. The
 * check mark runs validate, which writes every field back into that same UserDTO before checking
 * it. Only when validation passes is the object sent to the server, and a non-null reply replaces
 * the stored user.
 */
package com.renteno.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteno.app.adapter.StringPopupAdatper;
import com.renteno.app.api.BaseAPIHelper;
import com.renteno.app.config.App;
import com.renteno.app.config.AppConstants;
import com.renteno.app.config.PreferenceUtil;
import com.renteno.app.config.SnackbarUtils;
import com.renteno.app.config.ToastUtils;
import com.renteno.app.model.UserDTO;
import com.renteno.app.views.CustomAutoCompletePopup;
import com.renteno.app.views.EditText;
import com.renteno.app.views.TextView;

public class AddressInfoActivity extends BaseActivityTabMenu {

    @BindView(R.id.etNativeCity)
    EditText etNativeCity;
    @BindView(R.id.etCurrentCity)
    EditText etCurrentCity;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.etPincode)
    EditText etPincode;
    @BindView(R.id.etFullAddress)
    EditText etFullAddress;
    @BindView(R.id.panelSelectState)
    RelativeLayout panelSelectState;
    @BindView(R.id.panelDistrict1)
    LinearLayout llPanelDistrict1;
    @BindView(R.id.panelDistrict2)
    LinearLayout llPanelDistrict2;
    @BindView(R.id.etDistrict1)
    EditText etDistrict1;
    @BindView(R.id.etDistrict2)
    EditText etDistrict2;
    @BindView(R.id.panelSelectStateEditMode)
    LinearLayout llPanelStateEditMode;
    @BindView(R.id.etState)
    EditText etState;


    /**
     * Created in onCreate. Its adapter is built on the first tap of the state panel.
     */
    private CustomAutoCompletePopup statePopup;
    private StringPopupAdatper statePopupAdapter;
    /**
     * The one UserDTO read from preferences. validate changes it in place, so it holds the typed
     * values even when validation fails.
     */
    private UserDTO userDTO;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_info);
        // Views must be bound before fillForm below, which writes into them.
        ButterKnife.bind(mActivity);
        setUpToolbar(true);
        setToolbarTitle(R.string.toolbar_title_address_info);
        // fillForm calls methods directly on this user's type and state, so both must be non-null.
        userDTO = PreferenceUtil.getUser();
        statePopup = new CustomAutoCompletePopup(mActivity);

        fillForm();


    }

    private void fillForm() {
        // This is a case-insensitive match against AppConstants.INDIA. Any other user type hides
        // both district rows.
        if (userDTO.getUserType().toLowerCase().equals(AppConstants.INDIA.toLowerCase())) {
            llPanelDistrict1.setVisibility(View.VISIBLE);
            llPanelDistrict2.setVisibility(View.VISIBLE);
        } else {
            llPanelDistrict1.setVisibility(View.GONE);
            llPanelDistrict2.setVisibility(View.GONE);

        }
        // Because this uses contains, "Other" anywhere in the stored text takes this branch. A
        // stored "Other-Goa" puts "Other" in the label and "Goa" in the free-text field, since the
        // text after the first '-' is taken. With no '-', indexOf gives -1, so substring(0) keeps
        // the whole value.
        if (userDTO.getState().contains("Other")) {
            tvState.setText("Other");
            try {
                etState.setText(userDTO.getState().substring(userDTO.getState().indexOf("-") + 1));
            } catch (Exception e) {
                etState.setText(userDTO.getState());
            }
            panelSelectState.setVisibility(View.GONE);
            llPanelStateEditMode.setVisibility(View.VISIBLE);
        } else {
            tvState.setText(userDTO.getState());
            panelSelectState.setVisibility(View.VISIBLE);
            llPanelStateEditMode.setVisibility(View.GONE);
        }
        etDistrict1.setText(userDTO.getNativeDistrict());
        etNativeCity.setText(userDTO.getNativeCity());
        etDistrict2.setText(userDTO.getCurrentDistrict());
        etCurrentCity.setText(userDTO.getCurrentCity());
        etPincode.setText(userDTO.getPincode());
        etFullAddress.setText(userDTO.getFullAddress());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    /**
     * Every item returns true, so items not handled here are also reported as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow closes the screen without calling updateData, so edits are not sent.
            case android.R.id.home:
                finish();
                break;
            case R.id.checkMark:
                updateData();
                break;
            default:
                break;
        }

        return true;
    }

    @OnClick(R.id.panelSelectState)
    public void onClickSelectStatePanel() {
        // The adapter is built once, on the first tap, and then reused.
        if (statePopupAdapter == null) {
            statePopup.setAnchorView(tvState);
            statePopupAdapter = new StringPopupAdatper(mActivity, new StringPopupAdatper.ListItemClick() {
                @Override
                public void OnSelectedKeywords(String keyword) {
                    tvState.setText(keyword);
                    // Picking Other reveals the free-text state field, and any other pick hides
                    // it. The select panel stays visible in both cases.
                    if (tvState.getText().equals("Other")) {

                        panelSelectState.setVisibility(View.VISIBLE);
                        llPanelStateEditMode.setVisibility(View.VISIBLE);
                    } else {
                        panelSelectState.setVisibility(View.VISIBLE);
                        llPanelStateEditMode.setVisibility(View.GONE);
                    }
                    statePopup.dismiss();
                }
            });
            // The list comes from AppConstants.STATES. It is filled once, because this block runs
            // only while the adapter is null.
            statePopupAdapter.addKeywordsToList(AppConstants.STATES);
            statePopup.setAdapter(statePopupAdapter);
        }


        // Later taps skip the setup above and simply reopen the existing popup.
        statePopup.show();
    }

    private void updateData() {
        // validate has already copied the form into userDTO, so the request sends the edited
        // values.
        if (validate()) {
            showProgressDialog();
            App.getAPIHelper().updateUserDTO(userDTO, new BaseAPIHelper.OnRequestComplete<UserDTO>() {
                @Override
                public void onSuccess(UserDTO object) {
                    dismissProgressDialog();
                    // A null reply is treated like a failure: the error toast shows and nothing is
                    // stored.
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
                    // Every outcome finishes the screen, so after a failure the edits are not
                    // saved to preferences.
                    dismissProgressDialog();
                    ToastUtils.showToast(mActivity, R.string.error_something_went_wrong);
                    finish();

                }
            });

        }
    }

    private boolean validate() {
        // Starts false and becomes true only when every check passes. The first failing check
        // shows its message, and the remaining checks are skipped.
        boolean isValid = false;
        // These copies happen before any check, so a failed validation still leaves userDTO
        // holding the typed values.
        userDTO.setNativeCity(etNativeCity.getText().toString());
        userDTO.setCurrentCity(etCurrentCity.getText().toString());
        userDTO.setState(tvState.getText().toString());
        userDTO.setPincode(etPincode.getText().toString());
        userDTO.setFullAddress(etFullAddress.getText().toString());
        userDTO.setNativeDistrict(etDistrict1.getText().toString());
        userDTO.setCurrentDistrict(etDistrict2.getText().toString());


        if (userDTO.getNativeCity().isEmpty()) {
            SnackbarUtils.showSnackBar(mActivity, R.string.msg_native_city);
        } else if (!userDTO.getUserType().equals(AppConstants.NRI) && userDTO.getNativeDistrict().isEmpty()) {
            SnackbarUtils.showSnackBar(mActivity, R.string.msg_native_district);
        } else if (userDTO.getCurrentCity().isEmpty()) {
            SnackbarUtils.showSnackBar(mActivity, R.string.msg_current_city);
        } else if (!userDTO.getUserType().equals(AppConstants.NRI) && userDTO.getCurrentDistrict().isEmpty()) {
            SnackbarUtils.showSnackBar(mActivity, R.string.msg_current_district);
        } else if (userDTO.getState().isEmpty()||userDTO.getState().toLowerCase().contains("select")) {
            SnackbarUtils.showSnackBar(mActivity, R.string.select_state);
        }else {
            // Only the exact label "Other" takes this path. The typed name is stored as "Other-"
            // plus the name, so "Goa" becomes "Other-Goa", the form fillForm splits on the first
            // '-'.
            if(userDTO.getState().equals("Other")){
                String etStateStr=etState.getText().toString();
                if(etStateStr.isEmpty()){
                    SnackbarUtils.showSnackBar(mActivity, R.string.enter_state);
                    // Returns early with isValid still false, so the pincode and address checks
                    // are skipped.
                    return  isValid;
                }else{
                    userDTO.setState("Other-"+etStateStr);
                }
            }
            if (userDTO.getPincode().isEmpty()) {
                SnackbarUtils.showSnackBar(mActivity, R.string.enter_pincode);
            } else if (userDTO.getPincode().length() != 6) {
                SnackbarUtils.showSnackBar(mActivity, R.string.enter_valid_six_digit_pincode);
            } else if (userDTO.getFullAddress().isEmpty()) {
                SnackbarUtils.showSnackBar(mActivity, R.string.enter_full_address);
            } else {
                isValid = true;
            }
        }
        return isValid;
    }
}
