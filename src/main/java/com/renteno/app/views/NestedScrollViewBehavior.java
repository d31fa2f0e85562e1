/*
 * Adds nothing to AppBarLayout.Behavior. The no-argument constructor serves code, and the
 * two-argument one serves attributes from a layout.
 */
package com.renteno.app.views;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

/**
 * AppBarLayout behavior set from code on the member details screen.
 */
public class NestedScrollViewBehavior extends AppBarLayout.Behavior {

    public NestedScrollViewBehavior() {
        super();
    }

    public NestedScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
