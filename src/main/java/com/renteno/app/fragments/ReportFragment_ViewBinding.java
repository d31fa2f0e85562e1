/*
 * Connects ReportFragment's email field and sends submit clicks to onClickSubmit. The submit
 * button view is kept so unbind can remove its listener. unbind works once and throws if called
 * again.
 */
package com.renteno.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteno.app.R;
import com.renteno.app.views.EditText;

/**
 * Binds ReportFragment's email field and submit button.
 */
public class ReportFragment_ViewBinding implements Unbinder {
  private ReportFragment target;

  private View viewBtnSubmit;

  @UiThread
  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    View view;
    // The field's type is the app's own com.renteno.app.views.EditText, so the lookup casts to
    // that class rather than the Android widget.
    target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.etEmailAddress, "field 'etEmailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClickSubmit'");
    viewBtnSubmit = view;
    // Debounced, so rapid taps on submit call onClickSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmailAddress = null;

    // The button's listener is removed so it no longer refers to the fragment.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
