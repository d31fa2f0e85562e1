/*
 * Checks start-up once a session exists: sign-in must land on a dashboard showing Home, and a
 * launcher started afterwards must forward there.
 */
package com.renteno.app;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestCase {

    /** With nothing stored the launcher opens sign-in (inside signIn); once signed in it opens the dashboard. */
    @Test
    public void signInReachesDashboardAndLauncherThenOpensIt() {
        DashboardActivity dashboard = signIn(ADMIN, "admin123");
        assertTrue(texts(dashboard).toString(), texts(dashboard).contains("Home"));
        LauncherActivity launcher = start(LauncherActivity.class);
        next(launcher, DashboardActivity.class);
        // Finishing means Back from the dashboard does not return to the launcher.
        assertTrue(launcher.isFinishing());
    }
}
