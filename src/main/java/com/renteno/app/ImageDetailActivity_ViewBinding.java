/*
 * Fills ImageDetailActivity's image view, toolbar and numeric progress bar, and wires its download
 * button to onClickDownloadImage. It implements Unbinder directly, so this class looks up the
 * toolbar itself instead of relying on the tab-menu base binding. Unbind clears the three fields,
 * removes the button's listener, and can run only once.
 */
package com.renteno.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.renteno.app.views.ScaleImageView;

/**
 * Binds ImageDetailActivity's image, toolbar and progress bar, and the download button.
 */
public class ImageDetailActivity_ViewBinding implements Unbinder {
  private ImageDetailActivity target;

  /**
   * Kept only so unbind can remove the listener set below.
   */
  private View viewBtnDownload;

  @UiThread
  public ImageDetailActivity_ViewBinding(ImageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageDetailActivity_ViewBinding(final ImageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.scaleImageView = Utils.findRequiredViewAsType(source, R.id.scaleImageView, "field 'scaleImageView'", ScaleImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.numberProgressBar = Utils.findRequiredViewAsType(source, R.id.number_progress_bar, "field 'numberProgressBar'", NumberProgressBar.class);
    // The button has no field on the activity; the description string names only the method and is
    // used in the error text if the view is missing.
    view = Utils.findRequiredView(source, R.id.btnDownload, "method 'onClickDownloadImage'");
    viewBtnDownload = view;
    // The listener captures the final target; clicks that arrive within the debounce window are
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownloadImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scaleImageView = null;
    target.toolbar = null;
    target.numberProgressBar = null;

    // Removing the listener drops its reference to the activity.
    viewBtnDownload.setOnClickListener(null);
    viewBtnDownload = null;
  }
}
