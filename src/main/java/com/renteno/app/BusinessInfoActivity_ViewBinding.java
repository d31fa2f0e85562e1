/*
 * Wires BusinessInfoActivity's annotated fields and click handlers to views in its layout, and
 * undoes that wiring on unbind. The constructor looks up each view by id, checks its type and
 * stores it on the activity. For the four radio buttons and the category panel, it also keeps the
 * view and sets a listener that calls the matching handler. unbind clears the activity fields and
 * those listeners, then hands off to the parent binding.
 */
package com.renteno.app;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteno.app.views.EditText;

public class BusinessInfoActivity_ViewBinding extends BaseActivityTabMenu_ViewBinding {
  /**
   * Null after unbind; a second unbind call sees that and throws.
   */
  private BusinessInfoActivity target;

  /**
   * Kept only so unbind can remove the listeners set here.
   */
  private View rb1View;
  private View rb2View;
  private View rb3View;
  private View rb4View;
  private View businessCategoryView;

  @UiThread
  public BusinessInfoActivity_ViewBinding(BusinessInfoActivity target) {
    // Uses the window's decor view as the root to search, so any view in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessInfoActivity_ViewBinding(final BusinessInfoActivity target, View source) {
    // The parent binding runs first, so base-class fields are bound before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class; the string
    // names the field in that error.
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvOrganisationNameLabel = Utils.findRequiredViewAsType(source, R.id.tvOrganisationNameLabel, "field 'tvOrganisationNameLabel'", TextView.class);
    target.etOrganisationNameLabel = Utils.findRequiredViewAsType(source, R.id.etOrganisationNameLabel, "field 'etOrganisationNameLabel'", EditText.class);
    target.etDesignation = Utils.findRequiredViewAsType(source, R.id.etDesignation, "field 'etDesignation'", EditText.class);
    target.etOfficeNumber = Utils.findRequiredViewAsType(source, R.id.etOfferNumber, "field 'etOfficeNumber'", EditText.class);
    target.etOfficeAddress = Utils.findRequiredViewAsType(source, R.id.officeAddress, "field 'etOfficeAddress'", EditText.class);
    target.panelTwo = Utils.findRequiredViewAsType(source, R.id.panelTwo, "field 'panelTwo'", LinearLayout.class);
    target.panelDesignation = Utils.findRequiredViewAsType(source, R.id.panelDesignation, "field 'panelDesignation'", LinearLayout.class);
    target.rlOtherPanel = Utils.findRequiredViewAsType(source, R.id.etOtherPanel, "field 'rlOtherPanel'", LinearLayout.class);
    target.etOtherCategory = Utils.findRequiredViewAsType(source, R.id.etOtherCategory, "field 'etOtherCategory'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'onClickRbBusiness'");
    target.rb1 = Utils.castView(view, R.id.rb1, "field 'rb1'", AppCompatRadioButton.class);
    rb1View = view;
    // The debouncing listener ignores clicks that arrive too soon after one it has just passed on,
    // so a rapid double tap calls onClickRbBusiness once.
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
    view = Utils.findRequiredView(source, R.id.rb4, "field 'rb4' and method 'onClickRbHouseWife'");
    target.rb4 = Utils.castView(view, R.id.rb4, "field 'rb4'", AppCompatRadioButton.class);
    rb4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRbHouseWife();
      }
    });
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);
    target.etDistrict = Utils.findRequiredViewAsType(source, R.id.etDistrict, "field 'etDistrict'", EditText.class);
    target.etPincode = Utils.findRequiredViewAsType(source, R.id.etPincode, "field 'etPincode'", EditText.class);
    target.etState = Utils.findRequiredViewAsType(source, R.id.etState, "field 'etState'", EditText.class);
    // The panel has no field on the activity; only its click is bound, so its view is kept solely
    // for unbind.
    view = Utils.findRequiredView(source, R.id.panelBusinessCategory, "method 'onClickBusinessCategory'");
    businessCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBusinessCategory();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessInfoActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategory = null;
    target.tvOrganisationNameLabel = null;
    target.etOrganisationNameLabel = null;
    target.etDesignation = null;
    target.etOfficeNumber = null;
    target.etOfficeAddress = null;
    target.panelTwo = null;
    target.panelDesignation = null;
    target.rlOtherPanel = null;
    target.etOtherCategory = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.etCity = null;
    target.etDistrict = null;
    target.etPincode = null;
    target.etState = null;

    // Removing the listeners stops the views from holding the activity through the captured
    // target.
    rb1View.setOnClickListener(null);
    rb1View = null;
    rb2View.setOnClickListener(null);
    rb2View = null;
    rb3View.setOnClickListener(null);
    rb3View = null;
    rb4View.setOnClickListener(null);
    rb4View = null;
    businessCategoryView.setOnClickListener(null);
    businessCategoryView = null;

    // The parent is unbound last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
