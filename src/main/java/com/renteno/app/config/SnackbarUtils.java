/*
 * Shows a long-duration Snackbar, anchored either to an Activity's content root or to a given
 * view. The message can be a plain string or a string resource. Every overload is synchronized on
 * the class.
 */
package com.renteno.app.config;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarUtils {

    public static synchronized void showSnackBar(@NonNull Activity activity, String msg) {
        // If the message or the activity is null, nothing is shown and no error is raised.
        if (msg != null) {
            if (activity != null) {
                // android.R.id.content is the activity's content frame, so the Snackbar attaches
                // to the whole screen.
                Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        }
    }

    public static synchronized void showSnackBar(@NonNull Activity activity, int stringResId) {
        String msg = activity.getString(stringResId);
        if (activity != null) {
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    /**
     * When anchored to a view, the Snackbar looks up the view's parents for a suitable container
     * to appear in.
     */
    public static synchronized void showSnackBar(@NonNull View view, String msg) {
        if (msg != null) {
            if (view != null) {
                Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        }
    }

    public static synchronized void showSnackBar(@NonNull View view, int stringResId) {
        String msg = view.getContext().getString(stringResId);
        if (view != null) {
            Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

}
