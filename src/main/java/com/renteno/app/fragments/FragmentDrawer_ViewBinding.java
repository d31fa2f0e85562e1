/*
 * Connects a FragmentDrawer to its inflated layout. The constructor looks up the three bound views
 * and makes the ll_profile view call onClickProfileLayout; unbind reverses both, so the fragment
 * keeps no stale views.
 */
package com.renteno.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renteno.app.R;
import com.renteno.app.views.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentDrawer_ViewBinding implements Unbinder {
  private FragmentDrawer target;

  /**
   * The ll_profile view, kept so unbind can detach its click listener.
   */
  private View view2131296498;

  @UiThread
  public FragmentDrawer_ViewBinding(final FragmentDrawer target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type.
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rvMenu, "field 'rvMenu'", RecyclerView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.drawer_user_profile_icon, "field 'circleImageView'", CircleImageView.class);
    target.tvDrawerUserName = Utils.findRequiredViewAsType(source, R.id.drawer_name_textview, "field 'tvDrawerUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_profile, "method 'onClickProfileLayout'");
    view2131296498 = view;
    // Debouncing drops a tap that follows another too quickly, so the header cannot fire twice at
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProfileLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDrawer target = this.target;
    // Clearing target first makes a second unbind throw at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMenu = null;
    target.circleImageView = null;
    target.tvDrawerUserName = null;

    view2131296498.setOnClickListener(null);
    view2131296498 = null;
  }
}
