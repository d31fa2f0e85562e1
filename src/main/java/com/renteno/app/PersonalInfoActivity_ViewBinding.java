/*
 * Connects PersonalInfoActivity's annotated fields and click handlers to the views of its layout,
 * and releases them again. The base class binding runs first, then each view is looked up by id in
 * the source view and assigned to the activity's field. The four clickable panels get debounced
 * click listeners that call the matching activity method, and are held here so unbind can detach
 * them. unbind clears every field and listener and may be called only once.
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

public class PersonalInfoActivity_ViewBinding extends BaseActivityTabMenu_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses a null value to detect a second call.
   */
  private PersonalInfoActivity target;

  private View viewPanelAdharCard;

  private View viewPanelGender;

  private View viewPanelBloodGroup;

  private View viewPanelDOB;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // With no source given, the activity window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    // Binds the base class fields before this class's own.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing or the view has another type,
    // with the quoted field name in the message.
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.etFatherName = Utils.findRequiredViewAsType(source, R.id.etFatherName, "field 'etFatherName'", EditText.class);
    target.tvDOB = Utils.findRequiredViewAsType(source, R.id.tvDOB, "field 'tvDOB'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etWhatsAppNumber = Utils.findRequiredViewAsType(source, R.id.etWhatsAppNumber, "field 'etWhatsAppNumber'", EditText.class);
    target.etAlternateNumber = Utils.findRequiredViewAsType(source, R.id.etAlternateNumber, "field 'etAlternateNumber'", EditText.class);
    target.etSTDCode = Utils.findRequiredViewAsType(source, R.id.etStdCode, "field 'etSTDCode'", EditText.class);
    target.etLandline = Utils.findRequiredViewAsType(source, R.id.etLandlineNumber, "field 'etLandline'", EditText.class);
    target.tvBloodGroup = Utils.findRequiredViewAsType(source, R.id.tvBloodGroup, "field 'tvBloodGroup'", TextView.class);
    target.tvAdharCard = Utils.findRequiredViewAsType(source, R.id.tvAdharCard, "field 'tvAdharCard'", TextView.class);
    // The Aadhaar panel is both a bound field and a click target, so it is looked up once, cast
    // for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.panelAdharCard, "field 'panelAdharCard' and method 'onClickPanelAdharCard'");
    target.panelAdharCard = Utils.castView(view, R.id.panelAdharCard, "field 'panelAdharCard'", RelativeLayout.class);
    viewPanelAdharCard = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap opens the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPanelAdharCard();
      }
    });
    target.panelLandlineNumber = Utils.findRequiredViewAsType(source, R.id.panelLandlineNumber, "field 'panelLandlineNumber'", LinearLayout.class);
    target.tvNationality = Utils.findRequiredViewAsType(source, R.id.tvNationality, "field 'tvNationality'", TextView.class);
    // Gender, blood group and birth date panels are only click targets, so no activity field
    // receives them.
    view = Utils.findRequiredView(source, R.id.panelGender, "method 'onClickGender'");
    viewPanelGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.panelBloodGroup, "method 'onClickBloodGrouup'");
    viewPanelBloodGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBloodGrouup();
      }
    });
    view = Utils.findRequiredView(source, R.id.panelDOB, "method 'onClickDOB'");
    viewPanelDOB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDOB();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on the view fields, which
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFirstName = null;
    target.etFatherName = null;
    target.tvDOB = null;
    target.tvGender = null;
    target.etEmail = null;
    target.etWhatsAppNumber = null;
    target.etAlternateNumber = null;
    target.etSTDCode = null;
    target.etLandline = null;
    target.tvBloodGroup = null;
    target.tvAdharCard = null;
    target.panelAdharCard = null;
    target.panelLandlineNumber = null;
    target.tvNationality = null;

    // Removing the listeners stops the anonymous classes from keeping the activity reachable
    // through the views.
    viewPanelAdharCard.setOnClickListener(null);
    viewPanelAdharCard = null;
    viewPanelGender.setOnClickListener(null);
    viewPanelGender = null;
    viewPanelBloodGroup.setOnClickListener(null);
    viewPanelBloodGroup = null;
    viewPanelDOB.setOnClickListener(null);
    viewPanelDOB = null;

    super.unbind();
  }
}
