// Stand-in for the device (not a real Android device), hosting the app under Robolectric for the start command.
package com.renteno.stubs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteno.app.BuildConfig;
import com.renteno.app.LauncherActivity;
import com.renteno.app.R;

import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the device: Robolectric hosts the app, starts LauncherActivity with the backend
 * and storage (S3, Cognito) stand-ins running, follows the screens the app opens and prints the
 * one it reaches (its name and visible texts). With -Demail=... -Dpassword=... it signs in on the
 * sign-in screen first.
 * Run by the README's start command (mvn test -Dtest=AppHost); it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        BackendServer server = BackendServer.start(URI.create(BuildConfig.API_BASE_URL).getPort());
        StorageServer storage = StorageServer.start(StorageServer.DEFAULT_PORT);
        try {
            Activity screen = follow(Robolectric.buildActivity(LauncherActivity.class).setup().get());
            String email = System.getProperty("email");
            if (email != null && screen.findViewById(R.id.btnSignIn) != null) {
                ((TextView) screen.findViewById(R.id.etEmailAddress)).setText(email);
                ((TextView) screen.findViewById(R.id.etPassword)).setText(System.getProperty("password", ""));
                screen.findViewById(R.id.btnSignIn).performClick();
                screen = follow(screen);
            }
            StringBuilder out = new StringBuilder("Screen: " + screen.getClass().getSimpleName() + "\n");
            print(screen.getWindow().getDecorView(), out);
            System.out.println(out);
        } finally {
            storage.stop();
            server.stop();
        }
    }

    /** Waits up to 10 s for the activity to start another one, and returns that one (or itself). */
    private static Activity follow(Activity from) throws Exception {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                // Each started screen is built fresh with setup(). The screen that started it is
                // left as it was, not paused or stopped as it would be on a device.
                return follow(Robolectric.buildActivity(type, intent).setup().get());
            }
            // A screen counts as reached once it has not finished after 26 idle rounds, about half
            // a second at 20 ms each.
            if (!from.isFinishing() && i > 25) {
                return from;
            }
            Thread.sleep(20);
        }
        return from;
    }

    private static void print(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
