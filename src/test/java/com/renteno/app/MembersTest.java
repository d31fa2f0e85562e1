/*
 * Checks the member directory as an ordinary member sees it: paging through the list, searching
 * and undoing the search with back, and the call button on a member's details screen. openMembers
 * signs in, opens the directory and waits for the first page. The tests then move the RecyclerView
 * with scrollTo and read labels through texts. Whether a page was requested is judged by comparing
 * ShadowDialog's count of shown dialogs before and after, since a load shows a progress dialog.
 */
package com.renteno.app;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

public class MembersTest extends AppTestCase {

    private static MembersActivity openMembers() {
        DashboardActivity dashboard = signIn(MEMBER, "pass1");
        click(dashboard, R.id.btnMembers);
        MembersActivity members = next(dashboard, MembersActivity.class);
        // The wait is only for a non-empty adapter, so each test asserts the exact size itself.
        idleUntil(() -> rows(members).getAdapter().getItemCount() > 0);
        return members;
    }

    private static RecyclerView rows(MembersActivity members) {
        return members.findViewById(R.id.rvMembers);
    }

    private static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling after the scroll lets binding run, along with any page request that reaching the
        // end starts.
        ShadowLooper.idleMainLooper();
    }

    private static String count(MembersActivity members) {
        return texts(members.findViewById(R.id.tvCount)).get(0);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilAllAreIn() {
        MembersActivity members = openMembers();
        RecyclerView list = rows(members);
        assertEquals(20, list.getAdapter().getItemCount());
        // The first page holds 20 rows while the count label shows the total of 25, so exactly one
        // more page of 5 is expected.
        assertEquals("25", count(members));

        // Position 19 is the last row of the first page; reaching it triggers the next page.
        scrollTo(list, 19);
        idleUntil(() -> list.getAdapter().getItemCount() == 25);
        // A short page was the last: reaching the end now asks for nothing more (no progress).
        int shown = ShadowDialog.getShownDialogs().size();
        scrollTo(list, 24);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // The first label of row 24, the 25th row, names the last member, so the second page was
        // appended in order.
        assertEquals("Pankaj R.", texts(list.findViewHolderForAdapterPosition(24).itemView).get(0));
    }

    @Test
    public void searchShowsOnlyMatchesAndBackRestoresTheList() {
        MembersActivity members = openMembers();
        RecyclerView list = rows(members);
        int shown = ShadowDialog.getShownDialogs().size();
        type(members, R.id.etSearch, "Jaipur");
        click(members, R.id.btnSearch);
        // Search replaces the list with its 4 matches. The extra idle lets the rows finish binding
        // before their texts are read.
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        ShadowLooper.idleMainLooper();
        // Each result row yields its name and then its city, so the list reads as pairs.
        assertEquals(Arrays.asList("Ramesh M.", "Jaipur", "Rajesh J.", "Jaipur", "Meena G.", "Jaipur",
                "Sarita M.", "Jaipur"), texts(list));
        // The count label follows the shown results, not the directory total.
        assertEquals("4", count(members));
        // Binding the results' last rows asks for no page of the full list (no progress shown).
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        members.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Back restores the first page of 20 rows, and the label now shows 20, the number loaded,
        // rather than the earlier total of 25.
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("20", count(members));
        assertEquals("Ramesh M.", texts(list).get(0));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        MembersDetailsActivity details = next(members, MembersDetailsActivity.class);
        assertEquals("Suresh Bhanwarlal", texts(details.findViewById(R.id.tvFulName)).get(0));
        // The birthday group is GONE for this member's details.
        assertEquals(View.GONE, details.findViewById(R.id.vgBirthday).getVisibility());
        // Paging resumes on the restored list.
        scrollTo(list, 19);
        // After the restore, reaching row 19 must again load the remaining 5, so paging was not
        // left switched off by the search.
        idleUntil(() -> list.getAdapter().getItemCount() == 25);
    }

    @Test
    public void callAsksForThePermissionThenDialsTheNumber() {
        MembersActivity members = openMembers();
        rows(members).findViewHolderForAdapterPosition(0).itemView.performClick();
        MembersDetailsActivity details = next(members, MembersDetailsActivity.class);

        click(details, R.id.btnMakeCall);
        // Without the permission, the tap only requests CALL_PHONE. Robolectric records that
        // request as a started permission activity, so no call intent is sent yet.
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(details).getLastRequestedPermission().requestedPermissions);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(details).getNextStartedActivity().getAction());

        // Once the permission is granted, the same button starts ACTION_CALL with the member's
        // number as a tel: URI.
        shadowOf(details.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(details, R.id.btnMakeCall);
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9810000001", call.getDataString());
    }
}
