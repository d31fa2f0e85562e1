/*
 * Wires a HomeFragment to its inflated layout. The constructor fills the three ad views, attaches
 * a debouncing click listener to each of six panels or buttons, each listener calling one onClick
 * method, and keeps every clicked view in a field. unbind clears the fields and detaches all six
 * listeners, and may run only once.
 */
package com.renteno.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteno.app.R;
import com.renteno.app.views.TextView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Holds the panelFeed view for unbind; the five fields below do the same for btnMembers,
   * panelBday, panelBusinessDirectory, panelFeedback and panelHelp, in that order.
   */
  private View view2131296542;

  private View view2131296310;

  private View view2131296529;

  private View view2131296532;

  private View view2131296543;

  private View view2131296545;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, naming the field, so a layout mismatch shows
    // up as soon as the view is bound.
    target.tvAds = Utils.findRequiredViewAsType(source, R.id.tvAd, "field 'tvAds'", TextView.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.ivAd, "field 'ivAd'", ImageView.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout, "field 'adLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.panelFeed, "method 'onClickFeed'");
    view2131296542 = view;
    // Debouncing ignores a tap that comes right after another, so one double tap does not open
    // FeedListActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMembers, "method 'onClickMembers'");
    view2131296310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMembers();
      }
    });
    view = Utils.findRequiredView(source, R.id.panelBday, "method 'onClickBday'");
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBday();
      }
    });
    // Bound like the others even though its handler only shows a toast.
    view = Utils.findRequiredView(source, R.id.panelBusinessDirectory, "method 'onClickBusinessDirectory'");
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBusinessDirectory();
      }
    });
    view = Utils.findRequiredView(source, R.id.panelFeedback, "method 'onClickFeedBack'");
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.panelHelp, "method 'onClickHelpDesk'");
    view2131296545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelpDesk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // target is cleared first, so a second unbind throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAds = null;
    target.ivAd = null;
    target.adLayout = null;

    // Detaching the listeners stops the kept views from calling into a fragment whose view is
    // gone.
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296310.setOnClickListener(null);
    view2131296310 = null;
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
  }
}
