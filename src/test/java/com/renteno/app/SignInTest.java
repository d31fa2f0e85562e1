/*
 * Checks sign-in: a successful sign-in stores the server's user with its token through
 * PreferenceUtil. Invalid input is refused one field at a time, and a wrong password leaves no
 * stored user and opens no screen.
 */
package com.renteno.app;

import com.renteno.app.config.PreferenceUtil;
import com.renteno.app.model.UserDTO;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTestCase {

    @Test
    public void signInStoresUserAndOpensDashboard() {
        signIn(MEMBER, "pass1");
        UserDTO user = PreferenceUtil.getUser();
        assertEquals(MEMBER, user.getEmailId());
        // The stored token must equal the one the server keeps for the member, so later requests
        // can authenticate.
        assertEquals(server.member(MEMBER).get("token").getAsString(), user.getToken());
    }

    /** Email empty, email format, password empty, then the server's answer: only the first failure shows. */
    @Test
    public void firstFailingFieldIsReported() {
        // Sign-in is reached the same way the app starts, through the launcher.
        SignInActivity signIn = next(start(LauncherActivity.class), SignInActivity.class);
        click(signIn, R.id.btnSignIn);
        assertEquals(signIn.getString(R.string.error_email_empty), lastText(signIn));
        type(signIn, R.id.etEmailAddress, "member1");
        click(signIn, R.id.btnSignIn);
        assertEquals(signIn.getString(R.string.error_email_valid), lastText(signIn));
        type(signIn, R.id.etEmailAddress, MEMBER);
        click(signIn, R.id.btnSignIn);
        assertEquals(signIn.getString(R.string.error_password_empty), lastText(signIn));
        // The address is valid by now, so only the server can reject this attempt, and it answers
        // with the common failure message.
        type(signIn, R.id.etPassword, "wrong");
        click(signIn, R.id.btnSignIn);
        String failed = signIn.getString(R.string.response_msg_common);
        idleUntil(() -> failed.equals(lastText(signIn)));
        // After a rejected sign-in, no user is stored and no activity is started.
        assertNull(PreferenceUtil.getUser());
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }
}
