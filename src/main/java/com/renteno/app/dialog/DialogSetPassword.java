/*
 * Pre-fills the email from DataCache.userDTO, then on OK checks the email and both password
 * fields. Only when every check passes does it pass them to the CallBack. Errors appear as
 * snackbars on the button row and the dialog stays open for correction. DataCache.userDTO must be
 * filled before the view is created, because onCreateView reads its email.
 */
package com.renteno.app.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteno.app.R;
import com.renteno.app.config.CommonUtils;
import com.renteno.app.config.SnackbarUtils;
import com.renteno.app.utils.DataCache;

/**
 * Last sign-up step: confirms the email and asks for a password twice, then gives both to the
 * CallBack.
 */
public class DialogSetPassword extends BaseDialogFragment {

    @BindView(R.id.etEmail) EditText etEmail;
    @BindView(R.id.etPassword) EditText etPassword;
    @BindView(R.id.etConfirmPassword) EditText etConfirmPassword;
    /**
     * Used only as the anchor for the error snackbars.
     */
    @BindView(R.id.btnLayout) LinearLayout llButtonLayout;

    private CallBack callBack;

    public DialogSetPassword() {
    }

    public interface CallBack {
        /**
         * The password comes first and the email second. Both are Strings, so swapping them would
         * still compile.
         */
        void onClickOk(String password, String email);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_set_password, container, false);
        ButterKnife.bind(this, view);
        // Starts with the email entered on the first sign-up page.
        etEmail.setText(DataCache.userDTO.getEmailId());
        return view;
    }

    @OnClick(R.id.btnCancel)
    public void onClickCancel() {
        dismiss();
    }

    /**
     * Checks run in order: email format, password not empty, confirmation equal. Only the first
     * failure is shown.
     */
    @OnClick(R.id.btnOk)
    public void onClickOk() {
        // Only the email is trimmed. The password is taken exactly as typed, so leading and
        // trailing spaces stay part of it.
        String email = etEmail.getText().toString().trim();
        String password = etPassword.getText().toString();
        String confirmPassword = etConfirmPassword.getText().toString();

        if (!CommonUtils.validateEmail(email)) {
            SnackbarUtils.showSnackBar(llButtonLayout, R.string.error_email_valid);
        } else if (password.trim().isEmpty()) {
            SnackbarUtils.showSnackBar(llButtonLayout, R.string.error_password_empty);
        } else if (!password.equals(confirmPassword)) {
            SnackbarUtils.showSnackBar(llButtonLayout, R.string.error_password_mismatch);
        } else {
            if (callBack != null) {
                callBack.onClickOk(password, email);
            }
            // The dialog closes only on success. Each failed check leaves it open.
            dismiss();
        }
    }
}
