/*
 * Displays the help-desk layout and sets up the toolbar with the label_help title, adding no
 * behaviour beyond what BaseActivityTabMenu provides.
 */
package com.renteno.app;

import android.os.Bundle;

import butterknife.ButterKnife;

public class HelpDeskActivity  extends BaseActivityTabMenu{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpdesk);
        ButterKnife.bind(mActivity);
        setUpToolbar(true);
        setToolbarTitle(R.string.label_help);
    }
}
