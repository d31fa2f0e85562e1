/*
 * Wires the camera, photo gallery and cancel buttons of DialogCameraGalleryOption's layout to its
 * onClickCamera, onClickPhotoGallery and onClickCancel handlers, binding no fields. Each button
 * must exist in the layout or binding fails. unbind may run once: it clears the target and
 * detaches all three listeners so the views no longer reference the fragment.
 */
package com.renteno.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteno.app.R;

public class DialogCameraGalleryOption_ViewBinding implements Unbinder {
  private DialogCameraGalleryOption target;

  private View viewBtnCamera;

  private View viewBtnPhotoGallery;

  private View viewBtnCancel;

  @UiThread
  public DialogCameraGalleryOption_ViewBinding(final DialogCameraGalleryOption target, View source) {
    this.target = target;

    View view;
    // The views are stored only for unbind; the fragment itself gets no view fields.
    view = Utils.findRequiredView(source, R.id.btnCamera, "method 'onClickCamera'");
    viewBtnCamera = view;
    // Debouncing keeps a quick double tap from invoking the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPhotoGallery, "method 'onClickPhotoGallery'");
    viewBtnPhotoGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhotoGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClickCancel'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target right after this check turns any later unbind call into this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnCamera.setOnClickListener(null);
    viewBtnCamera = null;
    viewBtnPhotoGallery.setOnClickListener(null);
    viewBtnPhotoGallery = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
