/*
 * Extends the toolbar binding to also fill BirthdayAndAnniversaryActivity's ViewPager and
 * TabLayout. The constructor binds the base views first through super. Unbind clears this class's
 * two fields and then passes on to the base, so all four views are bound and released together.
 */
package com.renteno.app;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

/**
 * Binds BirthdayAndAnniversaryActivity's pager and tabs, after the base class's toolbar.
 */
public class BirthdayAndAnniversaryActivity_ViewBinding extends BaseActivityTabMenu_ViewBinding {
  /**
   * Separate from the base's private target; each level tracks its own unbind state.
   */
  private BirthdayAndAnniversaryActivity target;

  @UiThread
  public BirthdayAndAnniversaryActivity_ViewBinding(BirthdayAndAnniversaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BirthdayAndAnniversaryActivity_ViewBinding(BirthdayAndAnniversaryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    BirthdayAndAnniversaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;

    // The base unbind runs last and clears the toolbar fields.
    super.unbind();
  }
}
