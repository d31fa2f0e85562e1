/*
 * Finds BaseActivityTabMenu's toolbar and title view in a view tree and stores them in its fields,
 * then clears them on unbind. The one-argument constructor searches the whole window from its
 * decor view. Each binding can be unbound once; a second call throws.
 */
package com.renteno.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renteno.app.views.TextView;

/**
 * Binds the shared toolbar of BaseActivityTabMenu. Subclass bindings call this constructor first
 * and this unbind last.
 */
public class BaseActivityTabMenu_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind; that is how a repeated unbind is detected.
   */
  private BaseActivityTabMenu target;

  @UiThread
  public BaseActivityTabMenu_ViewBinding(BaseActivityTabMenu target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivityTabMenu_ViewBinding(BaseActivityTabMenu target, View source) {
    this.target = target;

    // Both views come from the toolbar layout included in every subclass layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivityTabMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind stops at the check above.
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
  }
}
