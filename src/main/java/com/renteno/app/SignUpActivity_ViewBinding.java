/*
 * Adds SignUpActivity's ViewPager and step indicator to the toolbar binding. The base constructor
 * runs first and the base unbind runs last, so the toolbar views are the first bound and the last
 * released.
 */
package com.renteno.app;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.badoualy.stepperindicator.StepperIndicator;

/**
 * Binds SignUpActivity's pager and step indicator, after the base class's toolbar.
 */
public class SignUpActivity_ViewBinding extends BaseActivityTabMenu_ViewBinding {
  /**
   * Private to this level; the base keeps its own target for its own unbind check.
   */
  private SignUpActivity target;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.stepperIndicator = Utils.findRequiredViewAsType(source, R.id.stepIndicator, "field 'stepperIndicator'", StepperIndicator.class);
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.stepperIndicator = null;

    // Clears the toolbar fields after this level's own fields.
    super.unbind();
  }
}
