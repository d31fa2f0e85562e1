/*
 * Checks that the Help panel on Home opens the help desk screen with "Help desk" as its toolbar
 * title.
 */
package com.renteno.app;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HelpDeskTest extends AppTestCase {

    @Test
    public void opensFromHomeWithItsTitle() {
        DashboardActivity dashboard = signIn(MEMBER, "pass1");
        click(dashboard, R.id.panelHelp);
        HelpDeskActivity help = next(dashboard, HelpDeskActivity.class);
        assertEquals("Help desk", texts(help.findViewById(R.id.tvActionBarTitle)).get(0));
    }
}
