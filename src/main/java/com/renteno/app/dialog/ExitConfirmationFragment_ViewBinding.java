/*
 * Connects the Cancel and Exit buttons of ExitConfirmationFragment's layout to onClickCancel and
 * onClickExit through debouncing click listeners, and undoes that wiring in unbind. Both ids are
 * required in the layout, and unbind may be called only once.
 */
package com.renteno.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteno.app.R;

public class ExitConfirmationFragment_ViewBinding implements Unbinder {
  private ExitConfirmationFragment target;

  private View viewBtnCancel;

  private View viewBtnExit;

  @UiThread
  public ExitConfirmationFragment_ViewBinding(final ExitConfirmationFragment target, View source) {
    this.target = target;

    View view;
    // The method name in the description appears in the error if btnCancel is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClickCancel'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExit, "method 'onClickExit'");
    viewBtnExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the views' references back to the fragment.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
  }
}
