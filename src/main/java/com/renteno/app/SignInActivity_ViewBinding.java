/*
 * Fills SignInActivity's email and password fields and routes three taps. The sign-in button goes
 * to onClickSignIn, the sign-up button to onClickSignUp, and the forgot-password text to
 * onClickForgotPassword. It implements Unbinder directly and binds no toolbar. The three click
 * views are held only by this binding, which detaches their listeners on unbind.
 */
package com.renteno.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteno.app.views.EditText;

/**
 * Binds SignInActivity's two fields and its sign-in, sign-up and forgot-password targets.
 */
public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  /**
   * Held only so unbind can remove its listener; the two fields below serve the same purpose.
   */
  private View viewBtnSignIn;

  private View viewBtnSignUp;

  private View viewTxtForgotPassword;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.etEmailAddress, "field 'etEmailAddress'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    // The local view is reused for each target, so each one is saved into its own field before the
    // next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.btnSignIn, "method 'onClickSignIn'");
    viewBtnSignIn = view;
    // Debouncing stops a double tap from calling onClickSignIn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSignUp, "method 'onClickSignUp'");
    viewBtnSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtForgotPassword, "method 'onClickForgotPassword'");
    viewTxtForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // The first unbind set target to null, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmailAddress = null;
    target.etPassword = null;

    // Each listener holds target, so each one is removed along with its view reference.
    viewBtnSignIn.setOnClickListener(null);
    viewBtnSignIn = null;
    viewBtnSignUp.setOnClickListener(null);
    viewBtnSignUp = null;
    viewTxtForgotPassword.setOnClickListener(null);
    viewTxtForgotPassword = null;
  }
}
