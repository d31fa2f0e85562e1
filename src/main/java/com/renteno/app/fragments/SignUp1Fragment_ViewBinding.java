/*
 * Wires a SignUp1Fragment to its layout. The constructor looks up each required view in source,
 * casts it to the field's type and assigns it onto the target. For clickable views it also
 * attaches a DebouncingOnClickListener that forwards to a no-argument handler on the target. Views
 * that carry listeners are kept in this object's own fields so that unbind() can detach them
 * later. unbind() clears every assigned target field and every listener, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.renteno.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteno.app.R;
import com.renteno.app.views.EditText;

/**
 * The binder's only reference to the fragment is target, and nulling it in unbind() is what marks
 * the bindings as released.
 */
public class SignUp1Fragment_ViewBinding implements Unbinder {
  private SignUp1Fragment target;

  /**
   * These fields hold the clickable views independently of the fragment. btnNext, panelDOB,
   * panelGender, panelBloodGroup and btnUploadOrChange get listeners but no field on the target,
   * so unbind() can reach them only through these fields.
   */
  private View ivUserImageView;
  private View rlSelectStatePanelView;
  private View rlAdharCardPanelView;
  private View rbIndianView;
  private View rbNRIView;
  private View btnNextView;
  private View panelDOBView;
  private View panelGenderView;
  private View panelBloodGroupView;
  private View btnUploadOrChangeView;

  @UiThread
  public SignUp1Fragment_ViewBinding(final SignUp1Fragment target, View source) {
    this.target = target;

    // view is reused as scratch for each clickable view, so one instance can be cast into a
    // fragment field and also kept for unbind().
    View view;
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvDOB = Utils.findRequiredViewAsType(source, R.id.tvDOB, "field 'tvDOB'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvBloodGroup = Utils.findRequiredViewAsType(source, R.id.tvBloodGroup, "field 'tvBloodGroup'", TextView.class);
    target.tvAdharCard = Utils.findRequiredViewAsType(source, R.id.tvAdharCard, "field 'tvAdharCard'", TextView.class);
    // The view is looked up once and then type-checked by castView, so the fragment field and the
    // click listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.ivUserImage, "field 'ivUserImage' and method 'onClickUserImage'");
    target.ivUserImage = Utils.castView(view, R.id.ivUserImage, "field 'ivUserImage'", AppCompatImageView.class);
    ivUserImageView = view;
    // The library's debouncing listener ignores further clicks until the current one has been
    // dispatched, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserImage();
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.etState = Utils.findRequiredViewAsType(source, R.id.etState, "field 'etState'", EditText.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.etFatherName = Utils.findRequiredViewAsType(source, R.id.etFatherName, "field 'etFatherName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etMobile1 = Utils.findRequiredViewAsType(source, R.id.etMobile1, "field 'etMobile1'", EditText.class);
    target.etMobile2 = Utils.findRequiredViewAsType(source, R.id.etMobile2, "field 'etMobile2'", EditText.class);
    target.etStdCode = Utils.findRequiredViewAsType(source, R.id.etStdCode, "field 'etStdCode'", EditText.class);
    target.etLandlineNumber = Utils.findRequiredViewAsType(source, R.id.etLandlineNumber, "field 'etLandlineNumber'", EditText.class);
    target.etNativeCity = Utils.findRequiredViewAsType(source, R.id.etNativeCity, "field 'etNativeCity'", EditText.class);
    target.etCurrentCity = Utils.findRequiredViewAsType(source, R.id.etCurrentCity, "field 'etCurrentCity'", EditText.class);
    target.etPincode = Utils.findRequiredViewAsType(source, R.id.etPincode, "field 'etPincode'", EditText.class);
    target.etFullAddress = Utils.findRequiredViewAsType(source, R.id.etFullAddress, "field 'etFullAddress'", EditText.class);
    target.etEducation = Utils.findRequiredViewAsType(source, R.id.etEducation, "field 'etEducation'", EditText.class);
    // etDistrict1 is bound to R.id.etDistrict, so field names and layout ids differ here, as they
    // do for rlSelectStatePanel (panelSelectState) and rbIndian (rb1).
    target.etDistrict1 = Utils.findRequiredViewAsType(source, R.id.etDistrict, "field 'etDistrict1'", EditText.class);
    target.etDistrict2 = Utils.findRequiredViewAsType(source, R.id.etDistrict2, "field 'etDistrict2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.panelSelectState, "field 'rlSelectStatePanel' and method 'onClickSelectStatePanel'");
    target.rlSelectStatePanel = Utils.castView(view, R.id.panelSelectState, "field 'rlSelectStatePanel'", RelativeLayout.class);
    rlSelectStatePanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectStatePanel();
      }
    });
    target.rlStateEditMode = Utils.findRequiredViewAsType(source, R.id.panelSelectStateEditMode, "field 'rlStateEditMode'", LinearLayout.class);
    target.llPincodePanel = Utils.findRequiredViewAsType(source, R.id.llPincodePanel, "field 'llPincodePanel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.panelAdharCard, "field 'rlAdharCardPanel' and method 'onClickPanelAdharCard'");
    target.rlAdharCardPanel = Utils.castView(view, R.id.panelAdharCard, "field 'rlAdharCardPanel'", RelativeLayout.class);
    rlAdharCardPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPanelAdharCard();
      }
    });
    target.llDistrict1 = Utils.findRequiredViewAsType(source, R.id.panelDistrict1, "field 'llDistrict1'", LinearLayout.class);
    target.llDistrict2 = Utils.findRequiredViewAsType(source, R.id.panelDistrict2, "field 'llDistrict2'", LinearLayout.class);
    target.llCountryEditMode = Utils.findRequiredViewAsType(source, R.id.panelCountryEditMode, "field 'llCountryEditMode'", LinearLayout.class);
    target.etCountryName = Utils.findRequiredViewAsType(source, R.id.etCountry, "field 'etCountryName'", EditText.class);
    target.llLandlineNumber = Utils.findRequiredViewAsType(source, R.id.landlineNumberPanel, "field 'llLandlineNumber'", LinearLayout.class);
    // The handlers receive no View argument, so the fragment knows which radio was tapped only
    // from which method fires.
    view = Utils.findRequiredView(source, R.id.rb1, "field 'rbIndian' and method 'onClickIndianField'");
    target.rbIndian = Utils.castView(view, R.id.rb1, "field 'rbIndian'", AppCompatRadioButton.class);
    rbIndianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndianField();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb2, "field 'rbNRI' and method 'onClickNRIField'");
    target.rbNRI = Utils.castView(view, R.id.rb2, "field 'rbNRI'", AppCompatRadioButton.class);
    rbNRIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNRIField();
      }
    });
    // From here on, views are bound only for their listeners, and these binder fields are the only
    // references that unbind() can use.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClickNext'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.panelDOB, "method 'onClickDOB'");
    panelDOBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDOB();
      }
    });
    view = Utils.findRequiredView(source, R.id.panelGender, "method 'onClickGender'");
    panelGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.panelBloodGroup, "method 'onClickBloodGrouup'");
    panelBloodGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBloodGrouup();
      }
    });
    // btnUploadOrChange and ivUserImage both call onClickUserImage, so that handler runs for a tap
    // on either view.
    view = Utils.findRequiredView(source, R.id.btnUploadOrChange, "method 'onClickUserImage'");
    btnUploadOrChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is cleared, so the null check and all the
    // resets act on the same fragment.
    SignUp1Fragment target = this.target;
    // A repeated unbind() ends here, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This resets every field the constructor assigned, so code in the fragment that reads these
    // views after unbind sees null.
    target.nestedScrollView = null;
    target.tvDOB = null;
    target.tvGender = null;
    target.tvBloodGroup = null;
    target.tvAdharCard = null;
    target.ivUserImage = null;
    target.tvState = null;
    target.etState = null;
    target.etFirstName = null;
    target.etFatherName = null;
    target.etEmail = null;
    target.etMobile1 = null;
    target.etMobile2 = null;
    target.etStdCode = null;
    target.etLandlineNumber = null;
    target.etNativeCity = null;
    target.etCurrentCity = null;
    target.etPincode = null;
    target.etFullAddress = null;
    target.etEducation = null;
    target.etDistrict1 = null;
    target.etDistrict2 = null;
    target.rlSelectStatePanel = null;
    target.rlStateEditMode = null;
    target.llPincodePanel = null;
    target.rlAdharCardPanel = null;
    target.llDistrict1 = null;
    target.llDistrict2 = null;
    target.llCountryEditMode = null;
    target.etCountryName = null;
    target.llLandlineNumber = null;
    target.rbIndian = null;
    target.rbNRI = null;

    // Each anonymous listener captures target, so detaching the listeners and dropping the views
    // releases the fragment from the view tree.
    ivUserImageView.setOnClickListener(null);
    ivUserImageView = null;
    rlSelectStatePanelView.setOnClickListener(null);
    rlSelectStatePanelView = null;
    rlAdharCardPanelView.setOnClickListener(null);
    rlAdharCardPanelView = null;
    rbIndianView.setOnClickListener(null);
    rbIndianView = null;
    rbNRIView.setOnClickListener(null);
    rbNRIView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    panelDOBView.setOnClickListener(null);
    panelDOBView = null;
    panelGenderView.setOnClickListener(null);
    panelGenderView = null;
    panelBloodGroupView.setOnClickListener(null);
    panelBloodGroupView = null;
    btnUploadOrChangeView.setOnClickListener(null);
    btnUploadOrChangeView = null;
  }
}
