/*
 * Tests the feed list opened from Home. It covers paging as the user scrolls, reloading on pull,
 * reusing rows, deleting a feed as admin, opening media and authors as a member, and posting a new
 * feed. openFeeds signs in and waits for Home's ad so that the ads are cached, then waits for the
 * first page of feeds. row scrolls a position into view so its holder exists, which also lets
 * paging trigger. pull calls the refresh listener directly. A last test checks the wording
 * CommonUtils gives to elapsed times.
 */
package com.renteno.app;

import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.renteno.app.config.CommonUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Instant;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FeedListTest extends AppTestCase {

    /**
     * Text of the feed expected at the top of the first page.
     */
    private static final String NEWEST = "Please keep your profile details up to date.";

    /** Signs in, waits for Home's ad (the ads are cached then) and opens the feed from Home. */
    private static FeedListActivity openFeeds(String email, String password) {
        DashboardActivity dashboard = signIn(email, password);
        idleUntil(() -> dashboard.findViewById(R.id.adLayout).getVisibility() == View.VISIBLE);
        click(dashboard, R.id.panelFeed);
        FeedListActivity feeds = next(dashboard, FeedListActivity.class);
        // The first page arrives asynchronously, and every test assumes it has loaded.
        idleUntil(() -> list(feeds).getAdapter().getItemCount() > 0);
        return feeds;
    }

    private static RecyclerView list(FeedListActivity feeds) {
        return feeds.findViewById(R.id.rvFeed);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and then idling lays the position out, so findViewHolderForAdapterPosition
        // returns a holder for it.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pagesOnScrollAndReloadsOnPull() throws Exception {
        FeedListActivity feeds = openFeeds(MEMBER, "pass1");
        RecyclerView list = list(feeds);
        // The first page holds ten feeds.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 0)).contains(NEWEST));

        // Bringing the tenth row into view loads the next page, which adds two more feeds for
        // twelve in all.
        row(list, 9);
        idleUntil(() -> list.getAdapter().getItemCount() == 12);
        assertTrue(texts(row(list, 11)).contains("Welcome to the Renteno community app!"));

        row(list, 0);
        pull(feeds);
        // A pull empties the adapter at once, before the reload arrives.
        assertEquals(0, list.getAdapter().getItemCount());
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(texts(row(list, 0)).contains(NEWEST));
    }

    @Test
    public void pullEmptiesTheShownRowsAndASecondPullHidesItsSpinner() throws Exception {
        FeedListActivity feeds = openFeeds(MEMBER, "pass1");
        RecyclerView list = list(feeds);
        SwipeRefreshLayout refresh = feeds.findViewById(R.id.vRefresh);
        row(list, 0);
        pull(feeds);
        list.scrollBy(0, 2000);
        // Scrolling far down after the pull shows that no rows are left to draw.
        assertEquals(0, list.getChildCount());
        // The reload is still on its way when the second pull comes.
        refresh.setRefreshing(true);
        pull(feeds);
        // A pull that comes while a refresh is already showing turns the spinner off.
        assertFalse(refresh.isRefreshing());
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void reusedRowDropsThePreviousAuthorsPicture() {
        FeedListActivity feeds = openFeeds(MEMBER, "pass1");
        RecyclerView list = list(feeds);
        RecyclerView.ViewHolder ramesh = list.findViewHolderForAdapterPosition(0);
        ImageView picture = ramesh.itemView.findViewById(R.id.ivCircleProfile);
        // The author's picture has loaded once the drawable is 64 pixels wide; the width is how it
        // is told apart from the placeholder.
        idleUntil(() -> picture.getDrawable().getIntrinsicWidth() == 64);
        // The row is bound again to the next feed, whose author has no picture, as when scrolled.
        list.getAdapter().bindViewHolder(ramesh, 1);
        ShadowLooper.idleMainLooper();
        // The placeholder's width is compared, rather than the drawable objects, because the
        // view's drawable and the one read from resources need not be the same object.
        assertEquals(feeds.getDrawable(R.mipmap.image_placeholder).getIntrinsicWidth(),
                picture.getDrawable().getIntrinsicWidth());
    }

    /** Pulls the list down, as the user's swipe does. */
    private static void pull(FeedListActivity feeds) throws Exception {
        // The private mListener field is read by reflection and called directly. This triggers a
        // refresh without a swipe gesture, so nothing sets the spinner.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(feeds.findViewById(R.id.vRefresh))).onRefresh();
    }

    @Test
    public void adminSeesTheFeedAdAndDeletesAFeed() {
        FeedListActivity feeds = openFeeds(ADMIN, "admin123");
        // For admin, the feed screen's ad slot shows the image view and hides the text view.
        assertEquals(View.VISIBLE, feeds.findViewById(R.id.ivAd).getVisibility());
        assertEquals(View.GONE, feeds.findViewById(R.id.tvAd).getVisibility());

        RecyclerView list = list(feeds);
        View delete = row(list, 0).findViewById(R.id.ic_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 9);
        // The server now holds one fewer than the twelve feeds the paging test lists, and none
        // titled Directory.
        assertEquals(11, server.feeds().size());
        assertTrue(server.feeds().stream().noneMatch(f -> f.get("title").getAsString().equals("Directory")));
        // The feed that was next now moves to the top row.
        assertTrue(texts(row(list, 0)).contains("Tree plantation drive in Jaipur this weekend."));
    }

    @Test
    public void memberOpensPhotoVideoAndAuthorButCannotDelete() {
        FeedListActivity feeds = openFeeds(MEMBER, "pass1");
        RecyclerView list = list(feeds);
        // For members, the delete icon keeps its place in the layout but is invisible.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.ic_delete).getVisibility());

        ((ViewPager) row(list, 2).findViewById(R.id.mViewPager)).getChildAt(0).performClick();
        assertEquals("https://s3.us-east-2.amazonaws.com/example-bucket/dubai.png",
                next(feeds, ImageDetailActivity.class).getIntent().getStringExtra("IMAGE_URL"));

        ((ViewPager) row(list, 4).findViewById(R.id.mViewPager)).getChildAt(1).performClick();
        assertEquals("https://s3.us-east-2.amazonaws.com/example-bucket/wedding.mp4",
                next(feeds, MyPlayerActivity.class).getIntent().getStringExtra("VIDEO_URL"));

        // Tapping a row's header opens the author's member details.
        row(list, 0).findViewById(R.id.header).performClick();
        MembersDetailsActivity author = next(feeds, MembersDetailsActivity.class);
        assertEquals(List.of("Ramesh Mohanlal"), texts(author.findViewById(R.id.tvFulName)));
    }

    @Test
    public void memberPostsATextFeedThatListsFirst() {
        FeedListActivity feeds = openFeeds(MEMBER, "pass1");
        click(feeds, R.id.floatingActionButton);
        FeedPostActivity post = next(feeds, FeedPostActivity.class);
        type(post, R.id.etPostTitle, "Diwali");
        type(post, R.id.etDescription, "Diwali meet on Sunday.");
        click(post, R.id.btnPost);

        // The post screen finishes once the feed has been submitted.
        idleUntil(post::isFinishing);
        assertEquals("Feed submitted successfully", ShadowToast.getTextOfLatestToast());
        // Twelve feeds existed before, so the new one is at index 12, the end of the server's
        // list, while the app lists it first.
        JsonObject feed = server.feeds().get(12);
        assertEquals("Diwali", feed.get("title").getAsString());
        assertEquals("Diwali meet on Sunday.", feed.get("description").getAsString());
        // authorId is compared as a raw JSON element with the member's userId.
        assertEquals(server.member(MEMBER).get("userId"), feed.get("authorId"));
        RecyclerView list = list(feeds);
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && texts(list.findViewHolderForAdapterPosition(0).itemView).contains("Diwali meet on Sunday."));
        // The row shows the author's short name, the time wording and the description; the title
        // is not among its texts.
        assertEquals(List.of("Suresh B.", "just now", "Diwali meet on Sunday."), texts(row(list, 0)));
    }

    @Test
    public void timeStampWording() {
        // slack keeps each just-under case 5 s short of its boundary, so time spent while the test
        // runs cannot push it across.
        long now = System.currentTimeMillis(), minute = 60_000, hour = 60 * minute, day = 24 * hour, slack = 5_000;
        // Under a minute reads "just now". Each unit starts at exactly its full length, so exactly
        // one minute already reads "a minute ago".
        assertEquals("just now", CommonUtils.getTimeStamp(now - minute + slack));
        assertEquals("a minute ago", CommonUtils.getTimeStamp(now - minute));
        assertEquals("a minute ago", CommonUtils.getTimeStamp(now - 2 * minute + slack));
        assertEquals("2 minutes ago", CommonUtils.getTimeStamp(now - 2 * minute));
        assertEquals("59 minutes ago", CommonUtils.getTimeStamp(now - hour + slack));
        assertEquals("an hour ago", CommonUtils.getTimeStamp(now - hour));
        assertEquals("2 hours ago", CommonUtils.getTimeStamp(now - 2 * hour));
        assertEquals("23 hours ago", CommonUtils.getTimeStamp(now - day + slack));
        // A full day reads "yesterday" until two full days have passed.
        assertEquals("yesterday", CommonUtils.getTimeStamp(now - day));
        assertEquals("yesterday", CommonUtils.getTimeStamp(now - 2 * day + slack));
        assertEquals("2 days ago", CommonUtils.getTimeStamp(now - 2 * day));
        // The String overload turns an ISO instant with milliseconds into epoch milliseconds.
        assertEquals(Instant.parse("2024-01-05T09:30:00Z").toEpochMilli(),
                CommonUtils.getTimeStamp("2024-01-05T09:30:00.000Z"));
        // A date in another form counts as now.
        assertEquals("just now", CommonUtils.getTimeStamp(CommonUtils.getTimeStamp("05-01-2024")));
    }
}
