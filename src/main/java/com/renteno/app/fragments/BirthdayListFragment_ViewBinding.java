/*
 * Connects BirthdayListFragment to its layout. The constructor looks up the required view with id
 * rvBirthday and stores it in the field rvBday. unbind nulls that field and the target, so calling
 * it a second time throws IllegalStateException.
 */
package com.renteno.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renteno.app.R;

public class BirthdayListFragment_ViewBinding implements Unbinder {
  private BirthdayListFragment target;

  @UiThread
  public BirthdayListFragment_ViewBinding(BirthdayListFragment target, View source) {
    this.target = target;

    target.rvBday = Utils.findRequiredViewAsType(source, R.id.rvBirthday, "field 'rvBday'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthdayListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBday = null;
  }
}
