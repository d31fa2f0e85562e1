/*
 * Connects DialogSetPassword's three text fields, its button row and its two buttons, and releases
 * them in unbind. The constructor fills the dialog's fields from source by id and keeps the button
 * views so unbind can remove their listeners. A second unbind throws.
 */
package com.renteno.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteno.app.R;

/**
 * Binds DialogSetPassword's three fields and button row, and its cancel and OK buttons.
 */
public class DialogSetPassword_ViewBinding implements Unbinder {
  private DialogSetPassword target;

  private View viewBtnCancel;

  private View viewBtnOk;

  @UiThread
  public DialogSetPassword_ViewBinding(final DialogSetPassword target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    // The row is looked up as a LinearLayout to match the field's type. The dialog uses it as the
    // snackbar anchor.
    target.llButtonLayout = Utils.findRequiredViewAsType(source, R.id.btnLayout, "field 'llButtonLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClickCancel'");
    viewBtnCancel = view;
    // The debouncing listener ignores repeat clicks until the current one is handled, so rapid
    // taps on OK run the checks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClickOk'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogSetPassword target = this.target;
    // Clearing target before anything else makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.llButtonLayout = null;

    // Without this the buttons would keep listeners that refer to a dialog whose fields are
    // already null.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
