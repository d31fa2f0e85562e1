/*
 * Connects ActivityForgotPassword to its layout. The constructor assigns the email field and
 * routes OK button clicks to onClickPost. unbind reverses that once, and a second call is
 * rejected.
 */
package com.renteno.app;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteno.app.views.EditText;

public class ActivityForgotPassword_ViewBinding extends BaseActivityTabMenu_ViewBinding {
  private ActivityForgotPassword target;

  private View btnOk;

  @UiThread
  public ActivityForgotPassword_ViewBinding(ActivityForgotPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityForgotPassword_ViewBinding(final ActivityForgotPassword target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClickPost'");
    btnOk = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables, which
    // limits duplicate reset requests from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPost();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityForgotPassword target = this.target;
    // Because target is nulled right after this check, a second unbind throws rather than clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;

    btnOk.setOnClickListener(null);
    btnOk = null;

    super.unbind();
  }
}
