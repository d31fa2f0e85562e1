/*
 * A ListPopupWindow that is always modal.
 */
package com.renteno.app.views;

import android.content.Context;
import android.support.v7.widget.ListPopupWindow;

/**
 * Drop-down list of suggestions shown under an anchor view. Modal, so a tap outside dismisses it.
 */
public class CustomAutoCompletePopup extends ListPopupWindow {

    public CustomAutoCompletePopup(Context context) {
        super(context);
        // Set in the constructor, before any show, so every instance is modal from the start.
        setModal(true);
    }
}
