/*
 * An AppCompatTextView with only the Context-and-attributes constructor, so it can be inflated
 * from layouts but not built from a Context alone.
 */
package com.renteno.app.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * App-wide TextView used in the layouts. Behaves exactly like AppCompatTextView.
 */
public class TextView extends AppCompatTextView {

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
