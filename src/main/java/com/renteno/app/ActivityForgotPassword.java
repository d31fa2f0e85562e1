/*
 * Collects an email address, checks that it is non-empty and well-formed, then sends a password
 * reset request through the shared API helper. On success it closes the screen with a toast; on
 * failure it stays open and shows the server's message in a snackbar. ButterKnife fills etEmail in
 * onCreate, so onClickPost depends on bind having run first.
 */
package com.renteno.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteno.app.api.BaseAPIHelper;
import com.renteno.app.config.App;
import com.renteno.app.config.CommonUtils;
import com.renteno.app.config.SnackbarUtils;
import com.renteno.app.config.ToastUtils;
import com.renteno.app.views.EditText;

public class ActivityForgotPassword extends BaseActivityTabMenu {


    /**
     * Assigned in onCreate so the anonymous callback below can pass this activity as the context
     * for the toast and snackbar helpers.
     */
    private AppCompatActivity mActivity;


    @BindView(R.id.etEmail)
    EditText etEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        this.mActivity = this;
        ButterKnife.bind(this);
        setUpToolbar();
        setToolbarTitle("Forgot Password");
    }

    @OnClick(R.id.btnOk)
    public void onClickPost() {
        // The checks run in order, so a blank field shows the enter-email message and never
        // reaches the format check.
        if (!etEmail.getText().toString().isEmpty()) {

            if (CommonUtils.validateEmail(etEmail.getText().toString())) {
                // Both callbacks dismiss this dialog, so every outcome of the request closes it.
                showProgressDialog();
                App.getAPIHelper().forgotPassword(etEmail.getText().toString(), new BaseAPIHelper.OnRequestComplete<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        dismissProgressDialog();
                        etEmail.setText("");
                        // A toast, since a snackbar would go with the closing screen.
                        ToastUtils.showToast(mActivity, "Verification link sent to your email address");
                        finish();

                    }

                    @Override
                    public void onFailure(String errorMessage, int errorCode) {
                        dismissProgressDialog();
                        SnackbarUtils.showSnackBar(mActivity, errorMessage);
                    }
                });
            } else {
                SnackbarUtils.showSnackBar(mActivity, R.string.error_email_valid);
            }
        } else {
            SnackbarUtils.showSnackBar(mActivity, R.string.enter_email);
        }


    }


}
