/*
 * Collects an email address and asks the server to send reports to it. Before the request it
 * checks locally that the address is present, well formed, and that the device is online. Each
 * failed check shows its own snackbar and stops before any request is made.
 */
package com.renteno.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renteno.app.R;
import com.renteno.app.api.BaseAPIHelper;
import com.renteno.app.config.App;
import com.renteno.app.config.CommonUtils;
import com.renteno.app.config.ConnectivityUtil;
import com.renteno.app.config.SnackbarUtils;
import com.renteno.app.config.StringUtils;
import com.renteno.app.views.EditText;

public class ReportFragment extends BaseFragment {

    @BindView(R.id.etEmailAddress)
    EditText etEmailAddress;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_request;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.btnSubmit)
    public void onClickSubmit() {
        // Emptiness and format are checked on the untrimmed text, while the request sends the
        // trimmed value.
        if (!StringUtils.isEmpty(etEmailAddress.getText().toString())) {
            if (CommonUtils.validateEmail(etEmailAddress.getText().toString())) {
                if (ConnectivityUtil.isConnected()) {
                    showProgressDialog();
                    // The listener is raw, so the success payload arrives as Object and is cast to
                    // String for the snackbar.
                    App.getAPIHelper().requestReports(etEmailAddress.getText().toString().trim(), new BaseAPIHelper.OnRequestComplete() {
                        @Override
                        public void onSuccess(Object object) {
                            // The field is cleared on success and on failure alike, so after a
                            // failure the address must be typed again.
                            etEmailAddress.setText("");
                            dismissProgressDialog();
                            SnackbarUtils.showSnackBar(getActivity(), (String) object);
                        }

                        @Override
                        public void onFailure(String errorMessage, int errorCode) {
                            etEmailAddress.setText("");
                            dismissProgressDialog();
                            SnackbarUtils.showSnackBar(getActivity(), errorMessage);
                        }
                    });
                } else {
                    SnackbarUtils.showSnackBar(getActivity(), R.string.no_internet_description);
                }
            } else {
                SnackbarUtils.showSnackBar(getActivity(), "Enter valid email address");
            }
        } else {
            SnackbarUtils.showSnackBar(getActivity(), "Enter email address");
        }
    }
}
