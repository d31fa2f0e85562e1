/*
 * Adds FeedbackActivity's message field and send button to the toolbar binding. A tap on the
 * button goes through a debouncing listener to target.onClickFeed. The button is kept in
 * viewBtnSend so unbind can detach that listener before the base binding clears the toolbar views.
 */
package com.renteno.app;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteno.app.views.EditText;

/**
 * Binds FeedbackActivity's message field and send button, after the base class's toolbar.
 */
public class FeedbackActivity_ViewBinding extends BaseActivityTabMenu_ViewBinding {
  private FeedbackActivity target;

  /**
   * Held only so the click listener can be removed on unbind; the activity has no field for this
   * button.
   */
  private View viewBtnSend;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'onClickFeed'");
    viewBtnSend = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so a fast double tap calls onClickFeed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeed();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMessage = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;

    super.unbind();
  }
}
