/*
 * Wraps Toast.makeText for either a text message or a string resource id, always with the short
 * duration.
 */
package com.renteno.app.config;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short-duration toasts.
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * This overload lets Toast look up the text from the resource id through the given context.
     */
    public static void showToast(Context context, int stringResId) {
        Toast.makeText(context, stringResId, Toast.LENGTH_SHORT).show();
    }
}
