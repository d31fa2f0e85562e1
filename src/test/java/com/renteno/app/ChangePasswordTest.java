/*
 * Drives the Change password form opened from the drawer and checks what reaches the server. The
 * first test shows that a wrong current password leaves the stored password as it was, while the
 * right one replaces it. After logout, the old password then fails and the new one signs in. The
 * second test goes through the form's checks in order, each time filling the three fields and
 * tapping Save through change, and confirms nothing was stored.
 */
package com.renteno.app;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The drawer's Change password screen against the backend stand-in. */
public class ChangePasswordTest extends AppTestCase {

    @Test
    public void wrongCurrentPasswordIsRefusedAndRightOneChangesIt() {
        DashboardActivity dashboard = signIn(MEMBER, "pass1");
        drawer(dashboard, "Change password");
        change(dashboard, "pass2", "secret9", "secret9");
        // A 400 from the server is turned into this message by APIHelper.changePassword.
        idleUntil(() -> "Current password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        // The member record is read from the server directly, so the check does not rest on the
        // toast alone.
        assertEquals("pass1", server.member(MEMBER).get("password").getAsString());

        change(dashboard, "pass1", "secret9", "secret9");
        idleUntil(() -> "Password changed successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("secret9", server.member(MEMBER).get("password").getAsString());

        drawer(dashboard, "Logout");
        SignInActivity signIn = next(next(dashboard, LauncherActivity.class), SignInActivity.class);
        type(signIn, R.id.etEmailAddress, MEMBER);
        type(signIn, R.id.etPassword, "pass1");
        click(signIn, R.id.btnSignIn);
        // Signing in with the old password now fails with this message on the sign-in screen.
        idleUntil(() -> texts(signIn).contains("Something went wrong, try again"));
        type(signIn, R.id.etPassword, "secret9");
        click(signIn, R.id.btnSignIn);
        next(signIn, DashboardActivity.class);
    }

    @Test
    public void formReportsFirstProblemAndSendsNothing() {
        DashboardActivity dashboard = signIn(MEMBER, "pass1");
        drawer(dashboard, "Change password");
        // With all three fields empty, only the first problem, the current password, is reported.
        change(dashboard, "", "", "");
        assertEquals("Please enter current password", ShadowToast.getTextOfLatestToast());
        // A new password of a single space is reported as missing, just as an empty one would be.
        change(dashboard, "pass1", " ", "secret9");
        assertEquals("Please enter new password", ShadowToast.getTextOfLatestToast());
        change(dashboard, "pass1", "secret9", "");
        assertEquals("Please enter confirm new password", ShadowToast.getTextOfLatestToast());
        // The mismatch check is reached only once all three fields are filled.
        change(dashboard, "pass1", "secret9", "secret8");
        assertEquals("New password and confirm password doesn't match", ShadowToast.getTextOfLatestToast());
        // None of the rejected submissions changed the stored password.
        assertEquals("pass1", server.member(MEMBER).get("password").getAsString());
    }

    private static void change(DashboardActivity dashboard, String current, String new1, String new2) {
        type(dashboard, R.id.etCurrentPassword, current);
        type(dashboard, R.id.etNewPassword1, new1);
        type(dashboard, R.id.etNewPassword2, new2);
        click(dashboard, R.id.btnSave);
    }
}
