/*
 * Connects ProfileFragment's annotated fields and click handlers to the inflated layout. The
 * constructor looks up each view, assigns the two fields and installs click listeners, and unbind
 * undoes all of it. Each clickable view is held in its own field so that unbind can remove its
 * listener later.
 */
package com.renteno.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteno.app.R;
import com.renteno.app.views.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  private View view2131296478;

  private View view2131296561;

  private View view2131296525;

  private View view2131296533;

  private View view2131296541;

  private View view2131296392;

  /**
   * Each lookup throws an exception naming the field or method when the layout lacks a required
   * id, so a layout change shows up at bind time rather than on the first click.
   */
  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivUserProfile, "field 'circleImageView' and method 'onClickUserImage'");
    target.circleImageView = Utils.castView(view, R.id.ivUserProfile, "field 'circleImageView'", CircleImageView.class);
    view2131296478 = view;
    // Debouncing listeners drop further clicks until the current one has been processed, so a
    // quick double tap opens only one dialog or activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserImage();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personalInfoPanel, "method 'onClickPersonalInfo'");
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPersonalInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.panelAddressInfo, "method 'onClickAddressInfo'");
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddressInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.panelBusinessInfo, "method 'onClickBusinessInfo'");
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBusinessInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.panelFamilyInfo, "method 'onClickFamilyInfo'");
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFamilyInfo();
      }
    });
    // etEdit triggers the same handler as the picture, so both open the camera/gallery dialog.
    view = Utils.findRequiredView(source, R.id.etEdit, "method 'onClickUserImage'");
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserImage();
      }
    });
  }

  /**
   * May be called only once, because a second call throws when target is already null. After
   * unbinding, the views hold no listeners and the fragment holds no views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImageView = null;
    target.tvName = null;

    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
  }
}
