/*
 * Every screen builds on this base. onCreate records the activity in mActivity. A single progress
 * dialog is created once and then reused. Show and dismiss calls can come in any order or be
 * repeated, because the isShowing checks make extra calls do nothing.
 */
package com.renteno.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's activities: keeps the activity in mActivity for callbacks, shows one modal
 * progress dialog, and shows dialog fragments.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * This activity. Set in onCreate, before the subclass continues its own onCreate.
     */
    protected AppCompatActivity mActivity;
    /**
     * Created on the first showProgressDialog and kept for the activity's life, so later shows
     * reuse the same dialog and message.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
    }

    /**
     * Shows the progress dialog. It cannot be cancelled; only dismissProgressDialog closes it.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
        }
        // Guard so a second show while the dialog is visible does nothing rather than showing it
        // again.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // Still null if nothing has been shown yet, so a dismiss before any show does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showDialog(DialogFragment dialog) {
        // The tag is the dialog's simple class name, so two dialogs of the same class share one
        // tag in the fragment manager.
        dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }
}
