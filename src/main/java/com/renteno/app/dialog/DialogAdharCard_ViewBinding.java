/*
 * Connects DialogAdharCard's views when constructed and releases them in unbind. The constructor
 * looks up each required view by id inside source and stores four of them in the dialog's fields.
 * It keeps the two button views so their click listeners can be removed later. unbind may run only
 * once after construction.
 */
package com.renteno.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteno.app.R;

/**
 * Binds DialogAdharCard's three number parts and snackbar anchor, and its cancel and OK buttons.
 */
public class DialogAdharCard_ViewBinding implements Unbinder {
  private DialogAdharCard target;

  private View viewBtnCancel;

  private View viewBtnOk;

  @UiThread
  public DialogAdharCard_ViewBinding(final DialogAdharCard target, View source) {
    this.target = target;

    View view;
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'et1'", EditText.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et2, "field 'et2'", EditText.class);
    target.et3 = Utils.findRequiredViewAsType(source, R.id.et3, "field 'et3'", EditText.class);
    target.viewLine = Utils.findRequiredView(source, R.id.hiddenLine, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onCancelClicked'");
    viewBtnCancel = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onOkClicked'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogAdharCard target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et1 = null;
    target.et2 = null;
    target.et3 = null;
    target.viewLine = null;

    // Removing the listeners stops the buttons from keeping references back to the dialog.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
