/*
 * Binds MyPlayerActivity's toolbar, progress bars and download icon from the window's view tree,
 * and wires the icon's click to onClickDownloadVideo. unbind clears these fields and the click
 * listener, and may run only once.
 */
package com.renteno.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;

public class MyPlayerActivity_ViewBinding implements Unbinder {
  private MyPlayerActivity target;

  /**
   * Holds the clicked view so unbind can remove its listener.
   */
  private View view2131296468;

  @UiThread
  public MyPlayerActivity_ViewBinding(MyPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPlayerActivity_ViewBinding(final MyPlayerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.numberProgressBar = Utils.findRequiredViewAsType(source, R.id.number_progress_bar, "field 'numberProgressBar'", NumberProgressBar.class);
    target.bufferProgressBar = Utils.findRequiredViewAsType(source, R.id.number_progress_bar_buffer, "field 'bufferProgressBar'", NumberProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ivDownload, "field 'ivDownload' and method 'onClickDownloadVideo'");
    target.ivDownload = Utils.castView(view, R.id.ivDownload, "field 'ivDownload'", AppCompatImageView.class);
    view2131296468 = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap starts one download.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownloadVideo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPlayerActivity target = this.target;
    // A second unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.numberProgressBar = null;
    target.bufferProgressBar = null;
    target.ivDownload = null;

    view2131296468.setOnClickListener(null);
    view2131296468 = null;
  }
}
