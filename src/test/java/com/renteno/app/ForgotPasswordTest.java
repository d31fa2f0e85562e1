/*
 * Opens Forgot password from the sign-in screen and checks both outcomes. A known email gets the
 * confirmation toast, an emptied field and a closed screen. A malformed or unknown email leaves a
 * message on the screen, and the screen stays open.
 */
package com.renteno.app;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ForgotPasswordTest extends AppTestCase {

    @Test
    public void knownEmailSendsLinkAndCloses() {
        ActivityForgotPassword forgot = open();
        type(forgot, R.id.etEmail, MEMBER);
        click(forgot, R.id.btnOk);
        idleUntil(forgot::isFinishing);
        assertEquals("Verification link sent to your email address", ShadowToast.getTextOfLatestToast());
        assertEquals("", forgot.<TextView>findViewById(R.id.etEmail).getText().toString());
    }

    @Test
    public void invalidOrUnknownEmailShowsMessageAndStays() {
        ActivityForgotPassword forgot = open();
        // This is not an email address, so the message appears without waiting for the server.
        type(forgot, R.id.etEmail, "member1");
        click(forgot, R.id.btnOk);
        assertTrue(texts(forgot).contains(forgot.getString(R.string.error_email_valid)));
        type(forgot, R.id.etEmail, "nobody@renteno.test");
        click(forgot, R.id.btnOk);
        // An unknown address is sent to the server, and its refusal shows the common response
        // message.
        idleUntil(() -> texts(forgot).contains(forgot.getString(R.string.response_msg_common)));
        assertFalse(forgot.isFinishing());
    }

    private static ActivityForgotPassword open() {
        SignInActivity signIn = next(start(LauncherActivity.class), SignInActivity.class);
        click(signIn, R.id.txtForgotPassword);
        return next(signIn, ActivityForgotPassword.class);
    }
}
