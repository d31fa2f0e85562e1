/*
 * Tests Home's shortcut panels and its ad slot. The first test opens each panel's screen in turn
 * and checks that the business directory panel only shows a toast. The second test follows how the
 * slot picks the first active ad for screen one. Deactivating the text ad in Manage ads empties
 * the slot, and moving the image ad to screen one makes it appear as an image. Home reads ads from
 * the Paper cache, which Manage ads refreshes, so each change passes through Manage ads before
 * going back.
 */
package com.renteno.app;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renteno.app.model.Ads;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import io.paperdb.Paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's shortcut panels and its ad slot. */
public class HomeTest extends AppTestCase {

    private static final String TEXT_AD = "Sharma Traders - 10% off for members";

    @Test
    public void panelsOpenTheirScreensAndSlotShowsHomeAd() {
        DashboardActivity d = signIn(MEMBER, "pass1");
        // The ad text appears only after the ads have loaded, and the panel clicks wait for that.
        idleUntil(() -> texts(d).contains(TEXT_AD));

        Object[][] panels = {{R.id.panelFeed, FeedListActivity.class}, {R.id.btnMembers, MembersActivity.class},
                {R.id.panelBday, BirthdayAndAnniversaryActivity.class}, {R.id.panelFeedback, FeedbackActivity.class},
                {R.id.panelHelp, HelpDeskActivity.class}};
        for (Object[] panel : panels) {
            click(d, (Integer) panel[0]);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) panel[1];
            // Each panel click must start its own screen, while the dashboard stays underneath.
            next(d, screen);
        }
        // The business directory is not there yet: a toast and no new screen.
        click(d, R.id.panelBusinessDirectory);
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
        // No activity is queued after the business directory tap.
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    @Test
    public void slotShowsFirstActiveAdOfScreenOne() {
        DashboardActivity d = signIn(ADMIN, "admin123");
        idleUntil(() -> texts(d).contains(TEXT_AD));
        // For the admin, the text ad fills the slot, so the image view stays hidden.
        assertEquals(View.GONE, d.findViewById(R.id.ivAd).getVisibility());

        // Text ad deactivated in Manage ads: the active image ad is for screen 2, so the slot hides.
        RecyclerView list = openManageAds(d);
        // The first row is the text ad, and tapping its status control deactivates it.
        list.getChildAt(0).findViewById(R.id.tvEnabled).performClick();
        // Home rereads the cached ads, which Manage ads refreshes after the status change.
        idleUntil(() -> !((Ads) Paper.book().read("ads")).getAds().get(0).isStatus());
        d.onBackPressed();
        assertEquals(View.GONE, d.findViewById(R.id.adLayout).getVisibility());

        // Once the image ad is for screen 1 too, the slot shows it as an image.
        server.ads().get(1).addProperty("screenNumber", 1);
        openManageAds(d); // refetches the ads into the cache
        d.onBackPressed();
        assertEquals(View.VISIBLE, d.findViewById(R.id.adLayout).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.ivAd).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.tvAd).getVisibility());
    }

    /** Opens Manage ads from the drawer and waits for its list (which also refreshes the cached ads). */
    private static RecyclerView openManageAds(DashboardActivity d) {
        drawer(d, "Manage ads");
        RecyclerView list = d.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getChildCount() == 2);
        return list;
    }
}
