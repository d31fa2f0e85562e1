/*
 * Collects an email and password, checks them locally, and signs the user in through the API
 * helper. The entered fields are validated in order; only then, and only with a network
 * connection, is the request sent behind a progress dialog. On success the returned user is stored
 * in PreferenceUtil and the dashboard opens in a fresh task, while a failure shows the server's
 * message and leaves the form in place. Other buttons open the sign-up and forgot-password
 * screens.
 */
package com.renteno.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteno.app.api.BaseAPIHelper;
import com.renteno.app.config.App;
import com.renteno.app.config.CommonUtils;
import com.renteno.app.config.ConnectivityUtil;
import com.renteno.app.config.PreferenceUtil;
import com.renteno.app.config.SnackbarUtils;
import com.renteno.app.config.StringUtils;
import com.renteno.app.model.UserDTO;
import com.renteno.app.views.EditText;

/**
 * Sign In Screen
 */

public class SignInActivity extends BaseActivity{
	@BindView(R.id.etEmailAddress)	EditText etEmailAddress;
	@BindView(R.id.etPassword)		EditText etPassword;

	/**
	 * Holds this activity for the callbacks, where this refers to the anonymous listener.
	 */
	private AppCompatActivity mActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signin);
		mActivity = this;
		ButterKnife.bind(this);

		// On API 21 and above the layout is drawn under the status bar, while the stable flag
		// keeps the insets from shifting as system bars change.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			View decorView = window.getDecorView();
			int flags =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			decorView.setSystemUiVisibility(flags);
		}

	}

	@OnClick(R.id.btnSignIn)
	public void onClickSignIn(){
		// Without a connection the tap does nothing in this method.
		if(ConnectivityUtil.isConnected()){
			if(isValid()){
				showProgressDialog();
				App.getAPIHelper().signIn(etEmailAddress.getText().toString(), etPassword.getText().toString(),
						new BaseAPIHelper.OnRequestComplete<UserDTO>() {
					@Override
					public void onSuccess(UserDTO object) {
						dismissProgressDialog();
						PreferenceUtil.setUser(object);
						Intent intent = new Intent(mActivity, DashboardActivity.class);
						// Clearing the task removes this screen and everything below it, so Back
						// from the dashboard leaves the app instead of returning to sign-in.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						finish();
					}

					@Override
					public void onFailure(String errorMessage, int errorCode) {
						SnackbarUtils.showSnackBar(mActivity, errorMessage);
						dismissProgressDialog();
					}
				});
			}
		}
	}


	@OnClick(R.id.btnSignUp)
	public void onClickSignUp(){
		startActivity(new Intent(mActivity, SignUpActivity.class));
	}


	@OnClick(R.id.txtForgotPassword)
	public void onClickForgotPassword(){
		startActivity(new Intent(mActivity, ActivityForgotPassword.class));
	}

	/**
	 * Check validation According to EmailAddress and Password Field
	 *
	 * @return boolean value
	 */
	private boolean isValid() {
		// The keyboard is hidden first so the snackbar is not covered. Checks stop at the first
		// problem: empty email, then email format, then empty password, each after trimming.
		boolean isValid = false;
		CommonUtils.hideKeyboard(etEmailAddress);
		CommonUtils.hideKeyboard(etPassword);

		String emailAddress = etEmailAddress.getText().toString().trim();
		if (StringUtils.isEmpty(emailAddress)) {
			SnackbarUtils.showSnackBar(mActivity, R.string.error_email_empty);
		} else {
			if (!CommonUtils.validateEmail(emailAddress)) {
				SnackbarUtils.showSnackBar(mActivity, R.string.error_email_valid);
			} else {
				String password = etPassword.getText().toString().trim();
				if (StringUtils.isEmpty(password)) {
					SnackbarUtils.showSnackBar(mActivity, R.string.error_password_empty);
				} else {
					isValid = true;
				}
			}
		}

		return isValid;
	}
}
