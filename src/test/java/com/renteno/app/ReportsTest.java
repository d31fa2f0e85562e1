/*
 * Checks the admin's report request from the dashboard drawer: a valid address gets the server's
 * reply shown and the field cleared, while an empty or malformed address is refused with a
 * message.
 */
package com.renteno.app;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The admin's report request. */
public class ReportsTest extends AppTestCase {

    @Test
    public void validEmailShowsServerAnswer() {
        DashboardActivity d = openReports();
        type(d, R.id.etEmailAddress, "office@renteno.test");
        click(d, R.id.btnSubmit);
        // The reply quotes the member count, 25 in the seeded data, and the requested address.
        idleUntil(() -> texts(d).contains("Report of 25 members will be sent to office@renteno.test"));
        assertEquals("", ((android.widget.TextView) d.findViewById(R.id.etEmailAddress)).getText().toString());
    }

    @Test
    public void missingOrInvalidEmailIsRefused() {
        DashboardActivity d = openReports();
        click(d, R.id.btnSubmit);
        assertTrue(texts(d).contains("Enter email address"));
        // An address whose domain has no dot is rejected by the format check.
        type(d, R.id.etEmailAddress, "office@renteno");
        click(d, R.id.btnSubmit);
        assertTrue(texts(d).contains("Enter valid email address"));
    }

    private static DashboardActivity openReports() {
        DashboardActivity d = signIn(ADMIN, "admin123");
        drawer(d, "Reports");
        return d;
    }
}
