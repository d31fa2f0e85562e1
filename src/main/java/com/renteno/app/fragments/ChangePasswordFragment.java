/*
 * Lets the user change their password. Tapping save runs validate, which shows a toast for the
 * first problem it finds. Only if validation passes does it call changePassword with the trimmed
 * current and new passwords. The progress dialog opened before the request is dismissed in both
 * callbacks. A non-null success result clears all three fields, a null one shows the generic error
 * toast, and a failure shows the server's message.
 */
package com.renteno.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.renteno.app.R;
import com.renteno.app.api.BaseAPIHelper;
import com.renteno.app.config.App;
import com.renteno.app.config.ToastUtils;
import com.renteno.app.views.EditText;

public class ChangePasswordFragment extends BaseFragment {

    @BindView(R.id.etCurrentPassword)
    EditText etCurrentPassword;
    @BindView(R.id.etNewPassword1)
    EditText etNewPassword1;
    @BindView(R.id.etNewPassword2)
    EditText etNewPassword2;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_change_password;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @OnClick(R.id.btnSave)
    public void onClickChange() {
        if (validate()) {
            showProgressDialog();
            App.getAPIHelper().changePassword(
                    etCurrentPassword.getText().toString().trim(),
                    etNewPassword1.getText().toString().trim(),
                    new BaseAPIHelper.OnRequestComplete<Object>() {
                        @Override
                        public void onSuccess(Object object) {
                            dismissProgressDialog();
                            if (object != null) {
                                ToastUtils.showToast(getActivity(), "Password changed successfully");
                                etCurrentPassword.setText("");
                                etNewPassword1.setText("");
                                etNewPassword2.setText("");
                            } else
                                ToastUtils.showToast(getActivity(), R.string.error_something_went_wrong);
                        }

                        @Override
                        public void onFailure(String errorMessage, int errorCode) {
                            dismissProgressDialog();
                            ToastUtils.showToast(getActivity(), errorMessage);

                        }
                    });
        }
    }


    /**
     * Checks run in order and stop at the first failure: current password, new password,
     * confirmation, then whether the two new entries match.
     */
    private boolean validate() {


        // Unlike the new-password fields, this one is not trimmed here. Input of only spaces
        // passes this check, yet it is sent as an empty string after the trim in onClickChange.
        if (etCurrentPassword.getText().toString().isEmpty()) {
            ToastUtils.showToast(getActivity(), "Please enter current password");
        } else {
            String newPwd = etNewPassword1.getText().toString().trim();
            String confirmPwd = etNewPassword2.getText().toString().trim();
            if (newPwd.isEmpty())
                ToastUtils.showToast(getActivity(), "Please enter new password");
            else {
                if (confirmPwd.isEmpty())
                    ToastUtils.showToast(getActivity(), "Please enter confirm new password");
                else {
                    // Both values are trimmed before comparing, so "abc " and "abc" count as a
                    // match.
                    if (!newPwd.equals(confirmPwd))
                        ToastUtils.showToast(getActivity(), "New password and confirm password doesn't match");
                    else
                        return true;
                }

            }

        }
        return false;
    }
}
