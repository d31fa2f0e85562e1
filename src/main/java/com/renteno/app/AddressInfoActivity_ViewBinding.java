/*
 * Binds AddressInfoActivity's fields to views in its layout and routes clicks on the state panel
 * to onClickSelectStatePanel. The state panel is looked up once as a plain View so it can serve
 * both as the RelativeLayout field and as the click source. A separate reference to it is kept so
 * unbind can detach the listener after the activity's field has been nulled. The superclass binds
 * first in the constructor and unbinds last.
 */
package com.renteno.app;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteno.app.views.EditText;
import com.renteno.app.views.TextView;

public class AddressInfoActivity_ViewBinding extends BaseActivityTabMenu_ViewBinding {
  private AddressInfoActivity target;

  private View panelSelectState;

  @UiThread
  public AddressInfoActivity_ViewBinding(AddressInfoActivity target) {
    // The window's decor view is the search root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressInfoActivity_ViewBinding(final AddressInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etNativeCity = Utils.findRequiredViewAsType(source, R.id.etNativeCity, "field 'etNativeCity'", EditText.class);
    target.etCurrentCity = Utils.findRequiredViewAsType(source, R.id.etCurrentCity, "field 'etCurrentCity'", EditText.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.etPincode = Utils.findRequiredViewAsType(source, R.id.etPincode, "field 'etPincode'", EditText.class);
    target.etFullAddress = Utils.findRequiredViewAsType(source, R.id.etFullAddress, "field 'etFullAddress'", EditText.class);
    // The description names both the field and the method, so a missing view reports every binding
    // that needed it.
    view = Utils.findRequiredView(source, R.id.panelSelectState, "field 'panelSelectState' and method 'onClickSelectStatePanel'");
    // castView checks that the found view is a RelativeLayout and fails with the field's
    // description if the layout holds another type.
    target.panelSelectState = Utils.castView(view, R.id.panelSelectState, "field 'panelSelectState'", RelativeLayout.class);
    panelSelectState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectStatePanel();
      }
    });
    target.llPanelDistrict1 = Utils.findRequiredViewAsType(source, R.id.panelDistrict1, "field 'llPanelDistrict1'", LinearLayout.class);
    target.llPanelDistrict2 = Utils.findRequiredViewAsType(source, R.id.panelDistrict2, "field 'llPanelDistrict2'", LinearLayout.class);
    target.etDistrict1 = Utils.findRequiredViewAsType(source, R.id.etDistrict1, "field 'etDistrict1'", EditText.class);
    target.etDistrict2 = Utils.findRequiredViewAsType(source, R.id.etDistrict2, "field 'etDistrict2'", EditText.class);
    target.llPanelStateEditMode = Utils.findRequiredViewAsType(source, R.id.panelSelectStateEditMode, "field 'llPanelStateEditMode'", LinearLayout.class);
    target.etState = Utils.findRequiredViewAsType(source, R.id.etState, "field 'etState'", EditText.class);
  }

  @Override
  public void unbind() {
    AddressInfoActivity target = this.target;
    // Because target is nulled right after this check, a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNativeCity = null;
    target.etCurrentCity = null;
    target.tvState = null;
    target.etPincode = null;
    target.etFullAddress = null;
    target.panelSelectState = null;
    target.llPanelDistrict1 = null;
    target.llPanelDistrict2 = null;
    target.etDistrict1 = null;
    target.etDistrict2 = null;
    target.llPanelStateEditMode = null;
    target.etState = null;

    // The kept reference is used here because target.panelSelectState was already set to null
    // above.
    panelSelectState.setOnClickListener(null);
    panelSelectState = null;

    // The superclass unbind runs after this class's fields are cleared, the reverse of the
    // constructor's order.
    super.unbind();
  }
}
