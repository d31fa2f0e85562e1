/*
 * An AppCompatEditText with only the Context-and-attributes constructor, so it can be inflated
 * from layouts but not built from a Context alone.
 */
package com.renteno.app.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * App-wide EditText used in the layouts. Behaves exactly like AppCompatEditText.
 */
public class EditText extends AppCompatEditText {

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
