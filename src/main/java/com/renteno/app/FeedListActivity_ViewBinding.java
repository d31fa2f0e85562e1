/*
 * Looks up the feed screen's five views by resource id and stores them in the activity's fields,
 * after the base tab-menu binding has bound its own views. It also attaches a debouncing listener
 * that forwards floating-action-button taps to onClickFloatingActionButton. The unbind method can
 * run once: it nulls the fields, detaches the listener and then clears the base bindings.
 */
package com.renteno.app;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteno.app.views.TextView;

public class FeedListActivity_ViewBinding extends BaseActivityTabMenu_ViewBinding {
  private FeedListActivity target;

  /**
   * Kept only so unbind can remove the button's listener.
   */
  private View floatingActionButtonView;

  @UiThread
  public FeedListActivity_ViewBinding(FeedListActivity target) {
    // With no explicit root, the lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedListActivity_ViewBinding(final FeedListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout, "field 'adLayout'", RelativeLayout.class);
    target.tvAds = Utils.findRequiredViewAsType(source, R.id.tvAd, "field 'tvAds'", TextView.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.ivAd, "field 'ivAd'", ImageView.class);
    target.rvFeed = Utils.findRequiredViewAsType(source, R.id.rvFeed, "field 'rvFeed'", RecyclerView.class);
    target.vgRefresh = Utils.findRequiredViewAsType(source, R.id.vRefresh, "field 'vgRefresh'", SwipeRefreshLayout.class);

    View view;
    view = Utils.findRequiredView(source, R.id.floatingActionButton, "method 'onClickFloatingActionButton'");
    floatingActionButtonView = view;
    // The debouncing listener drops a tap that follows another too quickly, so one tap opens the
    // post screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFloatingActionButton();
      }
    });
  }

  @Override
  public void unbind() {
    FeedListActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adLayout = null;
    target.tvAds = null;
    target.ivAd = null;
    target.rvFeed = null;
    target.vgRefresh = null;

    floatingActionButtonView.setOnClickListener(null);
    floatingActionButtonView = null;

    // The base bindings are cleared last, mirroring the constructor's order.
    super.unbind();
  }
}
