/*
 * Drives the admin's ad management screen from a signed-in dashboard and checks both the on-screen
 * list and the ad records held by the test server. Each test reaches the screen through
 * openManageAds, which waits until the two ads the server starts with are laid out. The tests then
 * act through row, for a list row, and dialog, for the open add or edit dialog fragment. Server
 * state is read only after idleUntil polls succeed, so assertions run once the asynchronous
 * request and its UI update have both landed.
 */
package com.renteno.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renteno.app.dialog.AddAdsDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The admin's ad list, its add and edit dialog, and switching an ad on and off. */
public class ManageAdsTest extends AppTestCase {

    /**
     * Content of the first seeded ad; both the list row and the edit dialog are expected to show
     * it word for word.
     */
    private static final String TEXT_AD = "Sharma Traders - 10% off for members";

    @Test
    public void addTextAdFromToolbar() {
        DashboardActivity d = signIn(ADMIN, "admin123");
        // Checked before the screen is chosen, so the add action is proven to belong to the ad
        // screen and not to the dashboard in general.
        assertNull("add action only on Manage ads", d.findViewById(R.id.addMark));
        openManageAds(d);
        // The seeded order is row 0 a text ad that is activated, row 1 an image ad on the second
        // screen; later tests index rows on this order.
        assertTrue(texts(d).containsAll(Arrays.asList("Screen Number: 1", "text", TEXT_AD, "Activated",
                "Screen Number: 2", "image")));

        d.findViewById(R.id.addMark).performClick();
        // Idling lets the dialog fragment's transaction commit, so the tag lookup in dialog(d) can
        // find it.
        ShadowLooper.idleMainLooper();
        View dialog = dialog(d);
        dialog.findViewById(R.id.panelScreen).performClick();
        ShadowLooper.idleMainLooper();
        // The picker offers the plain screen name, and the dialog must echo the chosen label
        // before anything is posted.
        pick("Screen2");
        assertTrue(texts(dialog).contains("Screen2"));
        ((TextView) dialog.findViewById(R.id.etAdText)).setText("Diwali sweets at Gupta's");
        dialog.findViewById(R.id.btnOk).performClick();

        // Posting is asynchronous, so the test polls until the server holds a third ad, and then
        // reads it at index 2 as the one just added.
        idleUntil(() -> server.ads().size() == 3);
        JsonObject ad = server.ads().get(2);
        // The label picked as the second screen is stored as the number 2, the type is text, and
        // status starts true, so a new ad is active from the outset.
        assertEquals(2, ad.get("screenNumber").getAsInt());
        assertEquals("text", ad.get("type").getAsString());
        assertEquals("Diwali sweets at Gupta's", ad.get("content").getAsString());
        assertTrue(ad.get("status").getAsBoolean());
        RecyclerView list = d.findViewById(R.id.recyclerView);
        // The adapter count is awaited on its own, because the server can hold the ad before the
        // list has reloaded.
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        // The new row sits at adapter position 2; scrolling and idling let the RecyclerView lay it
        // out and bind it, so texts(d) can see it.
        list.scrollToPosition(2);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(texts(d).contains("Diwali sweets at Gupta's"));
    }

    @Test
    public void editKeepsTheScreen() {
        DashboardActivity d = openManageAds();
        row(d, 0).performClick();
        ShadowLooper.idleMainLooper();
        View dialog = dialog(d);
        // The edit dialog is filled from the tapped row, and shows the screen as the numbered
        // label rather than the picker name used when adding.
        assertTrue(texts(dialog).containsAll(Arrays.asList("Screen 1", TEXT_AD)));

        dialog.findViewById(R.id.panelScreen).performClick();
        ShadowLooper.idleMainLooper();
        // In edit the screen panel shows a refusal message instead of a picker. The search runs
        // from the root view so that a message placed outside the dialog's own view is still
        // found.
        assertTrue(texts(dialog.getRootView()).contains("You can not change screen in edit flow"));

        ((TextView) dialog.findViewById(R.id.etAdText)).setText("Sharma Traders - 20% off");
        dialog.findViewById(R.id.btnOk).performClick();
        idleUntil(() -> texts(d).contains("Sharma Traders - 20% off"));
        // An edit updates the existing record in place: the count stays 2 and the screen number
        // stays 1, while only the content changes.
        assertEquals(2, server.ads().size());
        assertEquals("Sharma Traders - 20% off", server.ads().get(0).get("content").getAsString());
        assertEquals(1, server.ads().get(0).get("screenNumber").getAsInt());
    }

    @Test
    public void imageAdKeepsItsPictureOnEditAndNeedsOneToPost() {
        DashboardActivity d = openManageAds();
        // The stored picture is captured first so it can be compared after an edit that picks no
        // new image.
        String picture = server.ads().get(1).get("content").getAsString();
        row(d, 1).performClick();
        ShadowLooper.idleMainLooper();
        dialog(d).findViewById(R.id.btnOk).performClick();
        // OK with no new image must still post, as the success toast shows, and the old picture
        // must be kept.
        idleUntil(() -> "Ads posted successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(picture, server.ads().get(1).get("content").getAsString());

        // A text ad turned into an image ad has no picture yet either.
        row(d, 0).performClick();
        ShadowLooper.idleMainLooper();
        View textAd = dialog(d);
        // rb2 switches the dialog to an image ad; with no picture chosen, OK must be refused with
        // a message.
        click(textAd, R.id.rb2);
        click(textAd, R.id.btnOk);
        assertTrue(texts(textAd.getRootView()).contains("Please add content or image"));
        click(textAd, R.id.btnCancel);
        // Cancelling after the refusal leaves the server record as a text ad, so nothing was sent.
        assertEquals("text", server.ads().get(0).get("type").getAsString());

        // The add flow applies the same rule: an image ad with no content is refused.
        d.findViewById(R.id.addMark).performClick();
        ShadowLooper.idleMainLooper();
        View dialog = dialog(d);
        click(dialog, R.id.rb2);
        click(dialog, R.id.btnOk);
        assertTrue(texts(dialog.getRootView()).contains("Please add content or image"));
    }

    @Test
    public void statusLabelSwitchesAdOffAndOn() {
        DashboardActivity d = openManageAds();
        // tvEnabled is the status label on the row; tapping it toggles the ad. The server flag and
        // the toast are awaited separately, because they arrive at different times.
        row(d, 0).findViewById(R.id.tvEnabled).performClick();
        idleUntil(() -> !server.ads().get(0).get("status").getAsBoolean());
        idleUntil(() -> "Ads de-activated".equals(ShadowToast.getTextOfLatestToast()));
        // row(d, 0) is fetched again after each update, because the list may rebind its children.
        assertTrue(texts(row(d, 0)).contains("Deactivated"));

        row(d, 0).findViewById(R.id.tvEnabled).performClick();
        idleUntil(() -> server.ads().get(0).get("status").getAsBoolean());
        idleUntil(() -> "Ads activated".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(row(d, 0)).contains("Activated"));
        // contains compares whole strings, so the two labels never match each other; this check
        // proves the old label was replaced and not just added to.
        assertFalse(texts(row(d, 0)).contains("Deactivated"));
    }

    @Test
    public void failedSwitchIsAskedForAgainOnTheNextTap() {
        DashboardActivity d = openManageAds();
        JsonObject ad = server.ads().get(0);
        String id = ad.get("id").getAsString();
        // The change is made on the ad object returned by server.ads(), and the test relies on
        // that edit reaching the server's record.
        ad.addProperty("id", "removed"); // the server no longer knows the ad, so the change fails
        row(d, 0).findViewById(R.id.tvEnabled).performClick();
        idleUntil(() -> "Unable to change status, try again".equals(ShadowToast.getTextOfLatestToast()));

        // With the id restored, the second tap must still ask for de-activation, which proves the
        // failed first attempt did not flip the row's status.
        ad.addProperty("id", id);
        row(d, 0).findViewById(R.id.tvEnabled).performClick();
        idleUntil(() -> !server.ads().get(0).get("status").getAsBoolean());
        idleUntil(() -> "Ads de-activated".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static DashboardActivity openManageAds() {
        return openManageAds(signIn(ADMIN, "admin123"));
    }

    private static DashboardActivity openManageAds(DashboardActivity d) {
        drawer(d, "Manage ads");
        // Two laid-out rows means both seeded ads are bound, and every test then indexes rows 0
        // and 1 directly.
        idleUntil(() -> ((RecyclerView) d.findViewById(R.id.recyclerView)).getChildCount() == 2);
        return d;
    }

    private static View row(DashboardActivity d, int position) {
        // getChildAt counts laid-out children, not adapter positions, so it matches the position
        // only while the list is scrolled to the top, as it is right after openManageAds.
        return ((RecyclerView) d.findViewById(R.id.recyclerView)).getChildAt(position);
    }

    private static View dialog(DashboardActivity d) {
        // The dialog is found by its fragment tag; if no such fragment is showing, the cast yields
        // null and getView throws NullPointerException.
        return ((AddAdsDialog) d.getSupportFragmentManager().findFragmentByTag("AddAdsDialog")).getView();
    }
}
