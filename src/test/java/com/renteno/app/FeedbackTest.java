/*
 * Sends feedback from Home. A message of only spaces is dropped, with no toast and no new dialog.
 * A message padded with spaces reaches the server trimmed, and the field is then emptied.
 */
package com.renteno.app;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class FeedbackTest extends AppTestCase {

    @Test
    public void blankIsIgnoredAndAMessageIsSent() {
        DashboardActivity dashboard = signIn(MEMBER, "pass1");
        click(dashboard, R.id.panelFeedback);
        FeedbackActivity feedback = next(dashboard, FeedbackActivity.class);

        // Kept for reference: after a blank Send, the latest dialog must still be this same
        // object.
        Object progress = ShadowDialog.getLatestDialog();
        type(feedback, R.id.etMessage, "   ");
        click(feedback, R.id.btnSend);
        assertSame(progress, ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());

        type(feedback, R.id.etMessage, " Please add a business directory. ");
        click(feedback, R.id.btnSend);
        // Waits for the toast because the reply arrives asynchronously.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Feedback submitted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Please add a business directory."), server.feedback());
        assertEquals(List.of(), texts(feedback.findViewById(R.id.etMessage)));
    }
}
