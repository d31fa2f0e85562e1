/*
 * Looks up the family-info screen's views by resource id under a root view and stores them in the
 * activity's fields. It also attaches debouncing click listeners that forward taps on three views
 * to the activity's handler methods, after the base tab-menu binding has bound its own views. The
 * unbind method reverses all of this once: it nulls the activity's fields, detaches the listeners
 * and then clears the base bindings.
 */
package com.renteno.app;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteno.app.views.EditText;

public class FamilyInfoActivity_ViewBinding extends BaseActivityTabMenu_ViewBinding {
  /**
   * Held so unbind can reach the activity's fields; null afterwards marks the binding as cleared.
   */
  private FamilyInfoActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View btnAddView;
  private View panelMaritialStatusView;
  private View panelAniversaryStatusView;

  @UiThread
  public FamilyInfoActivity_ViewBinding(FamilyInfoActivity target) {
    // With no explicit root, the lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyInfoActivity_ViewBinding(final FamilyInfoActivity target, View source) {
    // The base tab-menu binding runs first, so its views are bound before this screen's.
    super(target, source);

    this.target = target;

    // Each lookup is required, and the quoted description names the field in the error raised when
    // the id is absent from the layout.
    target.rvChildrens = Utils.findRequiredViewAsType(source, R.id.childrenLayout, "field 'rvChildrens'", RecyclerView.class);
    target.tvAddMembersLabel = Utils.findRequiredViewAsType(source, R.id.label_add_members, "field 'tvAddMembersLabel'", TextView.class);
    target.tvMaritialStatus = Utils.findRequiredViewAsType(source, R.id.tvM, "field 'tvMaritialStatus'", TextView.class);
    target.tvAnniversary = Utils.findRequiredViewAsType(source, R.id.tvAniversary, "field 'tvAnniversary'", TextView.class);
    target.etGrandFatherName = Utils.findRequiredViewAsType(source, R.id.etGrandFatherName, "field 'etGrandFatherName'", EditText.class);
    target.etGrandMotherName = Utils.findRequiredViewAsType(source, R.id.etGrandMotherName, "field 'etGrandMotherName'", EditText.class);
    target.etMotherName = Utils.findRequiredViewAsType(source, R.id.etMotherName, "field 'etMotherName'", EditText.class);
    target.etHusbandOrWifeName = Utils.findRequiredViewAsType(source, R.id.etHusbandOrWifeName, "field 'etHusbandOrWifeName'", EditText.class);
    target.panelHusbandWife = Utils.findRequiredViewAsType(source, R.id.panelHusbanWifeName, "field 'panelHusbandWife'", LinearLayout.class);

    View view;
    // The debouncing listener drops a tap that follows another too quickly, so a double tap calls
    // the handler once.
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onClickBtnAddChildren'");
    btnAddView = view;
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
  }

  @Override
  public void unbind() {
    FamilyInfoActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChildrens = null;
    target.tvAddMembersLabel = null;
    target.tvMaritialStatus = null;
    target.tvAnniversary = null;
    target.etGrandFatherName = null;
    target.etGrandMotherName = null;
    target.etMotherName = null;
    target.etHusbandOrWifeName = null;
    target.panelHusbandWife = null;

    // Listeners are detached so the views no longer call into the activity once the binding is
    // gone.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    panelMaritialStatusView.setOnClickListener(null);
    panelMaritialStatusView = null;
    panelAniversaryStatusView.setOnClickListener(null);
    panelAniversaryStatusView = null;

    // The base bindings are cleared last, mirroring the constructor's order.
    super.unbind();
  }
}
