/*
 * Connects SignUp2Fragment to its inflated layout with Butter Knife. The constructor looks up each
 * view by id in the source view, stores it in the fragment's matching field, and attaches click
 * listeners that call the fragment's handler methods. unbind reverses all of that. The constructor
 * must run on the UI thread once the layout exists. unbind must be called exactly once, before the
 * views are discarded, because a second call throws.
 */
package com.renteno.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteno.app.R;
import com.renteno.app.views.EditText;

public class SignUp2Fragment_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the fragment. unbind sets it to null, which also marks this
   * binding as cleared.
   */
  private SignUp2Fragment target;

  /**
   * Views that have click handlers are kept here, apart from the fragment's fields, because unbind
   * needs them to remove their listeners.
   */
  private View rb1View;
  private View rb2View;
  private View rb3View;
  private View rb4View;
  private View panelBusinessCategoryView;
  private View btnNextView;

  @UiThread
  public SignUp2Fragment_ViewBinding(final SignUp2Fragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // missing from the layout or the view has another type. A layout mismatch therefore fails at
    // bind time rather than later through a null field.
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvOrganisationNameLabel = Utils.findRequiredViewAsType(source, R.id.tvOrganisationNameLabel, "field 'tvOrganisationNameLabel'", TextView.class);
    target.etOrganisationNameLabel = Utils.findRequiredViewAsType(source, R.id.etOrganisationNameLabel, "field 'etOrganisationNameLabel'", EditText.class);
    target.etDesignation = Utils.findRequiredViewAsType(source, R.id.etDesignation, "field 'etDesignation'", EditText.class);
    target.etOfficeNumber = Utils.findRequiredViewAsType(source, R.id.etOfferNumber, "field 'etOfficeNumber'", EditText.class);
    target.etOfficeAddress = Utils.findRequiredViewAsType(source, R.id.officeAddress, "field 'etOfficeAddress'", EditText.class);
    target.rlOtherPanel = Utils.findRequiredViewAsType(source, R.id.etOtherPanel, "field 'rlOtherPanel'", LinearLayout.class);
    target.etOtherCategory = Utils.findRequiredViewAsType(source, R.id.etOtherCategory, "field 'etOtherCategory'", EditText.class);
    target.panelTwo = Utils.findRequiredViewAsType(source, R.id.panelTwo, "field 'panelTwo'", LinearLayout.class);
    target.panelDesignation = Utils.findRequiredViewAsType(source, R.id.panelDesignation, "field 'panelDesignation'", LinearLayout.class);
    // The four radio buttons are both stored in fields and wired to clicks. The view is first
    // found untyped and then cast, and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'onClickRbBusiness'");
    target.rb1 = Utils.castView(view, R.id.rb1, "field 'rb1'", AppCompatRadioButton.class);
    rb1View = view;
    // The debouncing listener ignores clicks that arrive before the main thread has re-enabled it
    // after the first one, so a quick double tap calls the handler once. The anonymous listener
    // holds the final target reference, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRbBusiness();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb2, "field 'rb2' and method 'onClickRbJob'");
    target.rb2 = Utils.castView(view, R.id.rb2, "field 'rb2'", AppCompatRadioButton.class);
    rb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRbJob();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb3, "field 'rb3' and method 'onClickRbStudent'");
    target.rb3 = Utils.castView(view, R.id.rb3, "field 'rb3'", AppCompatRadioButton.class);
    rb3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRbStudent();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb4, "field 'rb4' and method 'onClickRbHousewife'");
    target.rb4 = Utils.castView(view, R.id.rb4, "field 'rb4'", AppCompatRadioButton.class);
    rb4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRbHousewife();
      }
    });
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);
    target.etDistrict = Utils.findRequiredViewAsType(source, R.id.etDistrict, "field 'etDistrict'", EditText.class);
    target.etPincode = Utils.findRequiredViewAsType(source, R.id.etPincode, "field 'etPincode'", EditText.class);
    target.etState = Utils.findRequiredViewAsType(source, R.id.etState, "field 'etState'", EditText.class);
    // The business category panel has a click handler but no fragment field, so only the local
    // View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.panelBusinessCategory, "method 'onClickBusinessCategory'");
    panelBusinessCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBusinessCategory();
      }
    });
    // The next button is bound the same way: click handler only, with the View saved here so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClickNext'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUp2Fragment target = this.target;
    // A second unbind throws instead of returning quietly, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so the guard above catches any later call.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old hierarchy. Any late
    // access then fails with NullPointerException instead of touching stale views.
    target.tvCategory = null;
    target.tvOrganisationNameLabel = null;
    target.etOrganisationNameLabel = null;
    target.etDesignation = null;
    target.etOfficeNumber = null;
    target.etOfficeAddress = null;
    target.rlOtherPanel = null;
    target.etOtherCategory = null;
    target.panelTwo = null;
    target.panelDesignation = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.etCity = null;
    target.etDistrict = null;
    target.etPincode = null;
    target.etState = null;

    // Removing each listener breaks the path from the view back to the fragment captured inside
    // it. After that, the saved View reference is dropped as well.
    rb1View.setOnClickListener(null);
    rb1View = null;
    rb2View.setOnClickListener(null);
    rb2View = null;
    rb3View.setOnClickListener(null);
    rb3View = null;
    rb4View.setOnClickListener(null);
    rb4View = null;
    panelBusinessCategoryView.setOnClickListener(null);
    panelBusinessCategoryView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
