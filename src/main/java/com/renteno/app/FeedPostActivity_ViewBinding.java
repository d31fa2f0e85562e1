/*
 * Binds FeedPostActivity's four view fields and its two button clicks to the views under a source
 * view, and undoes all of it in unbind. The constructor looks up each view by ID, assigns it to
 * the activity's field and sets click listeners that call onClickPostFeed and onClickUploadImage.
 * unbind clears those fields, detaches the listeners and then hands over to the parent binding.
 */
package com.renteno.app;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.renteno.app.views.EditText;

public class FeedPostActivity_ViewBinding extends BaseActivityTabMenu_ViewBinding {
  private FeedPostActivity target;

  private View view2131296316;

  private View view2131296327;

  @UiThread
  public FeedPostActivity_ViewBinding(FeedPostActivity target) {
    // When only an activity is given, the window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedPostActivity_ViewBinding(final FeedPostActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etPostTitle = Utils.findRequiredViewAsType(source, R.id.etPostTitle, "field 'etPostTitle'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    target.mediaContainer = Utils.findRequiredViewAsType(source, R.id.containerMedia, "field 'mediaContainer'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.number_progress_bar, "field 'progressbar'", NumberProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnPost, "method 'onClickPostFeed'");
    // The button is kept in a field so unbind can remove its listener.
    view2131296316 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap does not post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPostFeed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUploadOrChange, "method 'onClickUploadImage'");
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUploadImage();
      }
    });
  }

  @Override
  public void unbind() {
    FeedPostActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPostTitle = null;
    target.etDescription = null;
    target.mediaContainer = null;
    target.progressbar = null;

    view2131296316.setOnClickListener(null);
    view2131296316 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;

    super.unbind();
  }
}
