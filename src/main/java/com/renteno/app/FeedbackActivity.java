/*
 * Shows one message field and, when send is tapped, sends its trimmed text as feedback through the
 * API helper, with a progress dialog shown while the request runs.
 */
package com.renteno.app;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteno.app.api.BaseAPIHelper;
import com.renteno.app.config.App;
import com.renteno.app.config.ConnectivityUtil;
import com.renteno.app.config.SnackbarUtils;
import com.renteno.app.config.StringUtils;
import com.renteno.app.config.ToastUtils;
import com.renteno.app.views.EditText;

public class FeedbackActivity extends BaseActivityTabMenu {

    @BindView(R.id.etMessage)
    EditText etMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(mActivity);
        setUpToolbar(true);
        setToolbarTitle(R.string.feedback_suggestion);
    }

    @OnClick(R.id.btnSend)
    public void onClickFeed() {
        // Without a connection, only a snackbar appears and nothing is sent.
        if (ConnectivityUtil.isConnected()) {
            // A message that is empty after trimming is ignored, with no notice to the user.
            if (!StringUtils.isEmpty(etMessage.getText().toString().trim())) {
                showProgressDialog();
                App.getAPIHelper().feedback(etMessage.getText().toString().trim(), new BaseAPIHelper.OnRequestComplete<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        dismissProgressDialog();
                        // The field is cleared only when the response is non-null. A null response
                        // or a failure keeps the text, so it can be sent again.
                        if (object != null) {
                            etMessage.setText("");
                            ToastUtils.showToast(mActivity, "Feedback submitted successfully");
                        } else {
                            ToastUtils.showToast(mActivity, R.string.error_something_went_wrong);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage, int errorCode) {
                        dismissProgressDialog();
                        ToastUtils.showToast(mActivity, R.string.error_something_went_wrong);
                    }
                });
            }
        } else {
            SnackbarUtils.showSnackBar(mActivity,R.string.no_internet_description);
        }
    }
}
