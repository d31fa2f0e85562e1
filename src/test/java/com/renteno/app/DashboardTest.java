/*
 * Tests the dashboard's navigation drawer, the back key and logout. Each test signs in as admin or
 * member and picks drawer entries by their label. assertScreen then checks the toolbar title
 * together with the fragment placed in content_frame. The back-key test advances the drawer
 * animation by hand with settle, then follows back from an open drawer to Home and on to the exit
 * dialog. Another test rebuilds the views of Home and Manage ads to check they still react to an
 * ad load and fill their list.
 */
package com.renteno.app;

import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renteno.app.config.App;
import com.renteno.app.config.PreferenceUtil;
import com.renteno.app.events.LoadAds;
import com.renteno.app.dialog.ExitConfirmationFragment;
import com.renteno.app.fragments.AdsManagementFragment;
import com.renteno.app.fragments.ChairmanFragment;
import com.renteno.app.fragments.ChangePasswordFragment;
import com.renteno.app.fragments.CommitteeFragment;
import com.renteno.app.fragments.HomeFragment;
import com.renteno.app.fragments.NDWFragment;
import com.renteno.app.fragments.ProfileFragment;
import com.renteno.app.fragments.ReportFragment;
import com.renteno.app.fragments.TrusteeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The drawer, the back key and logout. */
public class DashboardTest extends AppTestCase {

    @Test
    public void drawerEntriesOpenTheirScreens() {
        DashboardActivity d = signIn(ADMIN, "admin123");
        // Each pair is a drawer label and the fragment class it should place. Home comes last so
        // that the My business check below starts from Home.
        Object[][] entries = {
                {"NDW", NDWFragment.class}, {"Committee", CommitteeFragment.class},
                {"Trustee", TrusteeFragment.class}, {"Chairman", ChairmanFragment.class},
                {"Change password", ChangePasswordFragment.class}, {"Manage ads", AdsManagementFragment.class},
                {"Reports", ReportFragment.class}, {"Home", HomeFragment.class}};
        for (Object[] entry : entries) {
            drawer(d, (String) entry[0]);
            assertScreen(d, (String) entry[0], (Class<?>) entry[1]);
        }
        // My business only says "Coming Soon" and leaves Home in place.
        drawer(d, "My business");
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
        assertScreen(d, "Home", HomeFragment.class);

        TextView header = d.findViewById(R.id.drawer_name_textview);
        // The header shows the full name, and the member number in parentheses on a second line.
        assertEquals("Ramesh Mohanlal\n(1001)", header.getText().toString());
        click(d, R.id.ll_profile);
        assertScreen(d, "Profile", ProfileFragment.class);
    }

    @Test
    public void homeAndManageAdsSurviveTheirViewBeingRebuilt() {
        DashboardActivity d = signIn(ADMIN, "admin123");
        idleUntil(() -> d.findViewById(R.id.adLayout).getVisibility() == View.VISIBLE);
        Fragment home = d.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // After its view is rebuilt, Home must still handle a LoadAds event, so the text ad
        // appears in the new view.
        View view = rebuild(d, home);
        App.getEventBus().post(new LoadAds());
        ShadowLooper.idleMainLooper();
        assertTrue(texts(view).contains("Sharma Traders - 10% off for members"));

        drawer(d, "Manage ads");
        view = rebuild(d, d.getSupportFragmentManager().findFragmentById(R.id.content_frame));
        RecyclerView ads = view.findViewById(R.id.recyclerView);
        // Two ads are expected in the rebuilt Manage ads list once its fetch completes.
        idleUntil(() -> ads.getChildCount() == 2);
    }

    @Test
    public void memberDrawerHasNoAdminEntries() {
        DashboardActivity d = signIn(MEMBER, "pass1");
        // Members get no Manage ads or Reports entries; the list is compared in the drawer's
        // order.
        assertEquals(Arrays.asList("Home", "NDW", "Committee", "Trustee", "Chairman", "Change password",
                "My business", "Logout"), drawerLabels(d));
    }

    @Test
    public void backClosesDrawerThenReturnsHomeThenAsksToExit() {
        DashboardActivity d = signIn(MEMBER, "pass1");
        drawer(d, "Chairman");
        DrawerLayout layout = d.findViewById(R.id.drawer_layout);
        Toolbar toolbar = d.findViewById(R.id.toolbar);
        // The toolbar's navigation button is its ImageButton child, and clicking it opens the
        // drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        // Without settle the drawer would still be mid-slide, and isDrawerOpen would not yet be
        // true.
        settle(layout);
        assertTrue(layout.isDrawerOpen(GravityCompat.START));

        // The first back press only closes the drawer, and the screen stays Chairman.
        d.onBackPressed();
        settle(layout);
        assertFalse(layout.isDrawerOpen(GravityCompat.START));
        assertScreen(d, "Chairman", ChairmanFragment.class);

        // On a screen other than Home, back returns to Home instead of leaving.
        d.onBackPressed();
        assertScreen(d, "Home", HomeFragment.class);

        // On Home, back shows the exit confirmation rather than finishing at once.
        d.onBackPressed();
        ShadowLooper.idleMainLooper();
        ExitConfirmationFragment exit = null;
        for (Fragment f : d.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExitConfirmationFragment) exit = (ExitConfirmationFragment) f;
        }
        assertTrue("exit dialog shown", exit != null && exit.getDialog().isShowing());
        // The activity finishes only after Exit is tapped in the dialog.
        assertFalse(d.isFinishing());
        exit.getView().findViewById(R.id.btnExit).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife re-enable clicks for the next test
        assertTrue(d.isFinishing());
    }

    @Test
    public void logoutForgetsUserAndGoesToSignIn() {
        DashboardActivity d = signIn(MEMBER, "pass1");
        drawer(d, "Logout");
        // Logout clears the stored user before the launcher sends the app back to sign-in.
        assertNull(PreferenceUtil.getUser());
        assertTrue(d.isFinishing());
        next(next(d, LauncherActivity.class), SignInActivity.class);
    }

    /** Runs the drawer's slide frames; Robolectric has no draw pass that would call computeScroll. */
    private static void settle(DrawerLayout layout) {
        // Fifty rounds of 20 ms give the slide about one second of simulated time, with a scroll
        // step after each round.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            layout.computeScroll();
        }
    }

    private static void assertScreen(DashboardActivity d, String title, Class<?> fragment) {
        assertEquals(title, ((TextView) d.findViewById(R.id.tvActionBarTitle)).getText().toString());
        assertEquals(fragment, d.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass());
    }
}
