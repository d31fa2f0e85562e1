/*
 * Connects AnniversaryListFragment to its layout. The constructor finds the required rvAnniversary
 * view in source and assigns it to the fragment's field. unbind clears that field and the target,
 * so a second call throws IllegalStateException because target is already null.
 */
package com.renteno.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renteno.app.R;

public class AnniversaryListFragment_ViewBinding implements Unbinder {
  private AnniversaryListFragment target;

  @UiThread
  public AnniversaryListFragment_ViewBinding(AnniversaryListFragment target, View source) {
    this.target = target;

    target.rvAnniversary = Utils.findRequiredViewAsType(source, R.id.rvAnniversary, "field 'rvAnniversary'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnniversaryListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAnniversary = null;
  }
}
