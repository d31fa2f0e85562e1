/*
 * Binds AddAdsDialog's views and click handlers to a layout, and can undo that binding. The
 * constructor looks up each required view in the source layout, stores it in the dialog's fields
 * and attaches DebouncingOnClickListener instances that call the dialog's click methods. Each
 * clickable view is also kept in a private field so that unbind can detach its listener. unbind
 * clears the target, nulls every bound field and removes the seven listeners; a second call throws
 * IllegalStateException.
 */
package com.renteno.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteno.app.R;
import com.renteno.app.views.EditText;
import com.renteno.app.views.TextView;

public class AddAdsDialog_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the bindings as cleared.
   */
  private AddAdsDialog target;

  private View view2131296550;

  private View view2131296472;

  private View view2131296723;

  private View view2131296573;

  private View view2131296574;

  private View view2131296307;

  private View view2131296312;

  @UiThread
  public AddAdsDialog_ViewBinding(AddAdsDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing from the layout.
    // The description string names the field or method in that error message.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
    // panelScreen is both a bound field and a click source, so it is found once, cast to its type,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.panelScreen, "field 'panelScreen' and method 'onClickScreen'");
    target.panelScreen = Utils.castView(view, R.id.panelScreen, "field 'panelScreen'", RelativeLayout.class);
    view2131296550 = view;
    // Debouncing ignores further clicks until the main thread posts its next frame, so a quick
    // double tap runs the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScreen();
      }
    });
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tvScrenn, "field 'tvScreen'", TextView.class);
    target.etAdText = Utils.findRequiredViewAsType(source, R.id.etAdText, "field 'etAdText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'onClickUploadImage'");
    target.ivImage = Utils.castView(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUploadImage();
      }
    });
    // The image and its upload prompt share one handler, matching the two ids in the dialog's
    // @OnClick.
    view = Utils.findRequiredView(source, R.id.uploadImage, "field 'tvUploadImage' and method 'onClickUploadImage'");
    target.tvUploadImage = Utils.castView(view, R.id.uploadImage, "field 'tvUploadImage'", TextView.class);
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUploadImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'onClickTextAds'");
    target.rb1 = Utils.castView(view, R.id.rb1, "field 'rb1'", RadioButton.class);
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTextAds();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb2, "field 'rb2' and method 'onClickImageAds'");
    target.rb2 = Utils.castView(view, R.id.rb2, "field 'rb2'", RadioButton.class);
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImageAds();
      }
    });
    // The buttons have no field in the dialog, only handlers, so they are kept here just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClickCancel'");
    view2131296307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClickPost'");
    view2131296312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPost();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAdsDialog target = this.target;
    // Reading and clearing target first makes any later call fail fast instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.panelScreen = null;
    target.tvScreen = null;
    target.etAdText = null;
    target.ivImage = null;
    target.tvUploadImage = null;
    target.rb1 = null;
    target.rb2 = null;

    // The anonymous listeners capture the dialog, so removing them stops the views from holding a
    // reference to it.
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
  }
}
