/*
 * Connects AdsManagementFragment's empty panel and list to its fields and sends upload button
 * clicks to onClickUploadButton. Only the button view is kept, so unbind can remove its listener.
 * unbind clears everything once and throws on a second call.
 */
package com.renteno.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteno.app.R;

/**
 * Binds AdsManagementFragment's empty panel and list, and the upload button.
 */
public class AdsManagementFragment_ViewBinding implements Unbinder {
  private AdsManagementFragment target;

  private View viewFab;

  @UiThread
  public AdsManagementFragment_ViewBinding(final AdsManagementFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist in source. If it does not, Utils reports the named
    // field.
    target.rlEmptyPanel = Utils.findRequiredViewAsType(source, R.id.emptyPanel, "field 'rlEmptyPanel'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab, "method 'onClickUploadButton'");
    viewFab = view;
    // Debounced, so a double tap on the upload button calls onClickUploadButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUploadButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdsManagementFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlEmptyPanel = null;
    target.recyclerView = null;

    // Removing the listener stops the button from holding the fragment after unbinding.
    viewFab.setOnClickListener(null);
    viewFab = null;
  }
}
