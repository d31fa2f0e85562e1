/*
 * Adds MembersActivity's search field, member list and count label to the toolbar binding, and
 * sends taps on the search button to onClickSearchButton. Construction binds the base toolbar
 * first. Unbind clears this level's fields and listener, then the base's.
 */
package com.renteno.app;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteno.app.views.EditText;
import com.renteno.app.views.TextView;

/**
 * Binds MembersActivity's search field, list and count, and the search button, after the base
 * class's toolbar.
 */
public class MembersActivity_ViewBinding extends BaseActivityTabMenu_ViewBinding {
  private MembersActivity target;

  /**
   * Held only so its listener can be removed on unbind.
   */
  private View viewBtnSearch;

  @UiThread
  public MembersActivity_ViewBinding(MembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembersActivity_ViewBinding(final MembersActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rvMembers = Utils.findRequiredViewAsType(source, R.id.rvMembers, "field 'rvMembers'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    // No activity field is assigned; the view is looked up only to attach the click.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClickSearchButton'");
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchButton();
      }
    });
  }

  @Override
  public void unbind() {
    MembersActivity target = this.target;
    // Each level checks its own target, so a second unbind throws here before reaching the base.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvMembers = null;
    target.tvCount = null;

    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;

    // The base clears the toolbar and title last.
    super.unbind();
  }
}
