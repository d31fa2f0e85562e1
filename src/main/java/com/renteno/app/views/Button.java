/*
 * An AppCompatButton with only the Context-and-attributes constructor, so it can be inflated from
 * layouts but not built from a Context alone.
 */
package com.renteno.app.views;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * App-wide Button used in the layouts. Behaves exactly like AppCompatButton.
 */
public class Button extends AppCompatButton {

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
