/*
 * Connects DialogAddChildren to its inflated layout: the constructor looks up each annotated view
 * by id and assigns it to the fragment's fields, then attaches click listeners that call the
 * fragment's handlers. Every lookup is required, so a layout lacking any of these ids fails at
 * binding time. unbind reverses all of it once, nulling the fields and detaching listeners so the
 * views and fragment can be released. The four click views are stored only so unbind can reach
 * them.
 */
package com.renteno.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteno.app.R;

public class DialogAddChildren_ViewBinding implements Unbinder {
  private DialogAddChildren target;

  private View viewPanelDOB;

  private View viewBtnCancel;

  private View viewBtnOk;

  private View viewPanelGender;

  @UiThread
  public DialogAddChildren_ViewBinding(final DialogAddChildren target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.etAge, "field 'etAge'", EditText.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.etOtherInfo = Utils.findRequiredViewAsType(source, R.id.etOtherInfo, "field 'etOtherInfo'", EditText.class);
    target.llButtonLayout = Utils.findRequiredViewAsType(source, R.id.btnLayout, "field 'llButtonLayout'", LinearLayout.class);
    target.tvDOB = Utils.findRequiredViewAsType(source, R.id.tvDOB, "field 'tvDOB'", TextView.class);
    view = Utils.findRequiredView(source, R.id.panelDOB, "method 'onClickDOB'");
    viewPanelDOB = view;
    // The debouncing listener drops clicks arriving in quick succession, so a handler such as
    // onOkClicked doesn't run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDOB();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onCancelClicked'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onOkClicked'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.panelGender, "method 'onClickGender'");
    viewPanelGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGender();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogAddChildren target = this.target;
    // A second unbind is an error: target is cleared just below, so this check catches the repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etAge = null;
    target.tvGender = null;
    target.etOtherInfo = null;
    target.llButtonLayout = null;
    target.tvDOB = null;

    // Detaching the listeners drops the views' references to the fragment.
    viewPanelDOB.setOnClickListener(null);
    viewPanelDOB = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewPanelGender.setOnClickListener(null);
    viewPanelGender = null;
  }
}
