/*
 * Fills MembersDetailsActivity's collapsing app bar, picture, scroll view and detail text fields,
 * and wires three click targets. The picture calls onClickImage, while both the contact number and
 * the call button call onClickCall. Each clickable view is kept in its own field so unbind can
 * detach its listener after the activity's fields are nulled. Binding must run after
 * setContentView, because a missing id throws.
 */
package com.renteno.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteno.app.views.TextView;

/**
 * Binds MembersDetailsActivity's views, the call targets (call button and number) and the
 * picture.
 */
public class MembersDetailsActivity_ViewBinding implements Unbinder {
  private MembersDetailsActivity target;

  /**
   * Same view as target.backdrop, kept here because unbind nulls the activity field before
   * removing listeners.
   */
  private View viewBackdrop;

  /**
   * Same view as target.tvContactNumber, for the same reason.
   */
  private View viewTvContactNumber;

  /**
   * The call button has no activity field and is referenced only for its listener.
   */
  private View viewBtnMakeCall;

  @UiThread
  public MembersDetailsActivity_ViewBinding(MembersDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembersDetailsActivity_ViewBinding(final MembersDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    // The view is both a field and a click target, so it is found once and then cast; castView
    // throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.backdrop, "field 'backdrop' and method 'onClickImage'");
    target.backdrop = Utils.castView(view, R.id.backdrop, "field 'backdrop'", ImageView.class);
    viewBackdrop = view;
    // Debounced, so a quick double tap on the picture calls onClickImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage();
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvFulName = Utils.findRequiredViewAsType(source, R.id.tvFulName, "field 'tvFulName'", TextView.class);
    target.tvNative = Utils.findRequiredViewAsType(source, R.id.tvNative, "field 'tvNative'", TextView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    // The number is both shown here and tappable; a tap calls it like the call button does.
    view = Utils.findRequiredView(source, R.id.tvContactNumber, "field 'tvContactNumber' and method 'onClickCall'");
    target.tvContactNumber = Utils.castView(view, R.id.tvContactNumber, "field 'tvContactNumber'", TextView.class);
    viewTvContactNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCall();
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvBirthDate = Utils.findRequiredViewAsType(source, R.id.tvBirthDate, "field 'tvBirthDate'", TextView.class);
    target.vgBirthday = Utils.findRequiredViewAsType(source, R.id.vgBirthday, "field 'vgBirthday'", ViewGroup.class);
    // Second route to onClickCall; the button and the number share the method, so a change to
    // onClickCall affects both.
    view = Utils.findRequiredView(source, R.id.btnMakeCall, "method 'onClickCall'");
    viewBtnMakeCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCall();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MembersDetailsActivity target = this.target;
    // A repeated unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.collapsingToolbar = null;
    target.backdrop = null;
    target.nestedScrollView = null;
    target.tvFulName = null;
    target.tvNative = null;
    target.tvCurrent = null;
    target.tvAddress = null;
    target.tvContactNumber = null;
    target.tvDate = null;
    target.tvBirthDate = null;
    target.vgBirthday = null;

    // Listeners are removed through the kept views, since the activity's backdrop and
    // tvContactNumber are already null at this point.
    viewBackdrop.setOnClickListener(null);
    viewBackdrop = null;
    viewTvContactNumber.setOnClickListener(null);
    viewTvContactNumber = null;
    viewBtnMakeCall.setOnClickListener(null);
    viewBtnMakeCall = null;
  }
}
