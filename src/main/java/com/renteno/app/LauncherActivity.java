/*
 * Picks the first real screen from the saved login state: a stored user goes to the dashboard and
 * anyone else goes to sign in. finish removes this screen, so Back does not return to it.
 */
package com.renteno.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renteno.app.config.PreferenceUtil;

/**
 * Entry screen without a layout: opens the dashboard when a user is stored, sign in otherwise,
 * and closes itself.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any stored user counts as signed in; the token is not looked at here.
        if (PreferenceUtil.getUser() != null) {
            startActivity(new Intent(this, DashboardActivity.class));
        } else {
            startActivity(new Intent(this, SignInActivity.class));
        }
        finish();
    }
}
