/*
 * Connects SignUp3Fragment to its layout with Butter Knife. The constructor finds each required
 * view by id, assigns it to the fragment's field, and wires four views to the fragment's click
 * handlers. unbind clears those fields and listeners again. The constructor must run on the UI
 * thread after inflation, and unbind may be called only once.
 */
package com.renteno.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteno.app.R;
import com.renteno.app.views.EditText;

public class SignUp3Fragment_ViewBinding implements Unbinder {
  private SignUp3Fragment target;

  /**
   * These four views are bound only to click handlers and have no fragment field. They are kept
   * here so that unbind can detach their listeners.
   */
  private View btnAddView;
  private View panelMaritialStatusView;
  private View panelAniversaryStatusView;
  private View btnRegView;

  @UiThread
  public SignUp3Fragment_ViewBinding(final SignUp3Fragment target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws IllegalStateException naming the quoted field. The
    // layout and the fragment's fields must therefore agree before the page can open.
    target.tvGrandFatherLabel = Utils.findRequiredViewAsType(source, R.id.tvLabelGrandFather, "field 'tvGrandFatherLabel'", TextView.class);
    target.rvChildrens = Utils.findRequiredViewAsType(source, R.id.childrenLayout, "field 'rvChildrens'", RecyclerView.class);
    target.tvAddMembersLabel = Utils.findRequiredViewAsType(source, R.id.label_add_members, "field 'tvAddMembersLabel'", TextView.class);
    target.tvMaritialStatus = Utils.findRequiredViewAsType(source, R.id.tvM, "field 'tvMaritialStatus'", TextView.class);
    target.tvAnniversary = Utils.findRequiredViewAsType(source, R.id.tvAniversary, "field 'tvAnniversary'", TextView.class);
    target.etGrandFatherName = Utils.findRequiredViewAsType(source, R.id.etGrandFatherName, "field 'etGrandFatherName'", EditText.class);
    target.etGrandMotherName = Utils.findRequiredViewAsType(source, R.id.etGrandMotherName, "field 'etGrandMotherName'", EditText.class);
    target.etMotherName = Utils.findRequiredViewAsType(source, R.id.etMotherName, "field 'etMotherName'", EditText.class);
    target.etHusbandOrWifeName = Utils.findRequiredViewAsType(source, R.id.etHusbandOrWifeName, "field 'etHusbandOrWifeName'", EditText.class);
    target.cbCheckBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cbCheckBox'", AppCompatCheckBox.class);
    target.panelHusbandWife = Utils.findRequiredViewAsType(source, R.id.panelHusbanWifeName, "field 'panelHusbandWife'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onClickBtnAddChildren'");
    btnAddView = view;
    // The debouncing listener ignores a repeat click delivered before the first is processed. This
    // keeps one quick double tap from opening two add-member dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnAddChildren();
      }
    });
    view = Utils.findRequiredView(source, R.id.panelMaritialStatus, "method 'onClickMaritialStatus'");
    panelMaritialStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMaritialStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.panelAniversaryStatus, "method 'onClickAnniversary'");
    panelAniversaryStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAnniversary();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReg, "method 'onClickReg'");
    btnRegView = view;
    // The same debouncing applies here, so a double tap on register does not open two password
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUp3Fragment target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's view references, so stale views are not reached through it after the
    // view is gone.
    target.tvGrandFatherLabel = null;
    target.rvChildrens = null;
    target.tvAddMembersLabel = null;
    target.tvMaritialStatus = null;
    target.tvAnniversary = null;
    target.etGrandFatherName = null;
    target.etGrandMotherName = null;
    target.etMotherName = null;
    target.etHusbandOrWifeName = null;
    target.cbCheckBox = null;
    target.panelHusbandWife = null;

    // Each listener captures the fragment, so removing them cuts the views' hold on it.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    panelMaritialStatusView.setOnClickListener(null);
    panelMaritialStatusView = null;
    panelAniversaryStatusView.setOnClickListener(null);
    panelAniversaryStatusView = null;
    btnRegView.setOnClickListener(null);
    btnRegView = null;
  }
}
