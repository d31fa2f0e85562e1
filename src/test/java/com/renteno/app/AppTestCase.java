/*
 * Base for Robolectric tests that drive real screens against local servers. Before each test,
 * resetBackendAndStorage starts both servers once per JVM and later only resets the backend. It
 * also clears the static clients in StorageUtils, empties Paper and turns ButterKnife clicks back
 * on. Tests move between screens with start, next and signIn, and act with type, click, drawer,
 * pick and pickDate. They wait with idleUntil for anything delivered later, before asserting with
 * texts or lastText.
 */
package com.renteno.app;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renteno.app.utils.StorageUtils;
import com.renteno.stubs.BackendServer;
import com.renteno.stubs.StorageServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import io.paperdb.Paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against the backend stand-in on this machine, reset to its seed, and the S3 and
 * Cognito stand-in (stubs/hosts leads the AWS hosts here), with nothing stored in the app. Helpers
 * drive screens the way the app itself opens them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static final String ADMIN = "admin@renteno.test";
    protected static final String MEMBER = "member1@renteno.test";

    /**
     * Static, so the servers outlive each test instance and are started only once.
     */
    protected static BackendServer server;
    protected static StorageServer storage;

    @Before
    public void resetBackendAndStorage() throws Exception {
        if (server == null) {
            // The port comes from the app's own base URL, so the app's requests reach this server.
            server = BackendServer.start(URI.create(BuildConfig.API_BASE_URL).getPort());
            storage = StorageServer.start(StorageServer.DEFAULT_PORT);
        } else {
            // Only the backend is reset; whatever the storage server holds carries over between
            // tests.
            server.reset();
        }
        // StorageUtils keeps its client and TransferUtility, built on the App of the test that
        // first used them, in static fields; Robolectric makes a new App for every test.
        for (String name : new String[]{"sS3Client", "sCredProvider", "sTransferUtility"}) {
            // Looked up by name, so renaming one of these fields in StorageUtils makes every test
            // fail here with NoSuchFieldException.
            Field field = StorageUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Destroys the default book, so no stored data from an earlier test is read.
        Paper.book().destroy();
        // ButterKnife ignores clicks until the looper runs after the last one; a test that ended
        // right after a click must not leave them off for the next.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Lets the main looper run, its clock moving with real time, until the condition holds
     * (Retrofit and EventBus deliver there; Picasso hands over its loads 200 ms after decoding).
     */
    protected static void idleUntil(BooleanSupplier condition) {
        // A fixed 10-second budget measured in wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Advances the looper clock by 20 ms and runs what is due; the sleep then gives
            // background threads real time to post.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // Checked only after an idle step, so even a condition that already holds costs one 20
            // ms step.
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not met within 10 s");
    }

    /** Waits for the next activity that the given one starts, and starts it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // An array, so the lambda can store the intent it finds.
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the poll keeps that intent here
        // instead of calling again.
        idleUntil(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Fails at once if a different activity was started.
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        // setup runs create, start and resume.
        return Robolectric.buildActivity(expected, intent[0]).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Signs in through the launcher and the sign-in screen, as a member would. */
    protected static DashboardActivity signIn(String email, String password) {
        // Follows the app's own route: the launcher must start SignInActivity, and a successful
        // sign-in must start DashboardActivity.
        SignInActivity signIn = next(start(LauncherActivity.class), SignInActivity.class);
        type(signIn, R.id.etEmailAddress, email);
        type(signIn, R.id.etPassword, password);
        click(signIn, R.id.btnSignIn);
        return next(signIn, DashboardActivity.class);
    }

    /**
     * Sets the text directly, so text watchers run but no key events are sent.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** For views outside the activity's own (dialogs, and pages that share ids). */
    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        // Idling runs the work the click posted, so the next click is not ignored.
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Destroys the fragment's view and makes a new one, as a pager or back stack does, and returns it. */
    protected static View rebuild(FragmentActivity host, Fragment fragment) {
        // commitNow applies each step at once, so the old view is destroyed before the new one is
        // made.
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment.getView();
    }

    /** Taps the drawer row with this label. */
    protected static void drawer(DashboardActivity d, String label) {
        // If labels repeat, the first matching row wins.
        int i = drawerLabels(d).indexOf(label);
        if (i < 0) throw new AssertionError(label + " not in drawer " + drawerLabels(d));
        drawerRow(d, i).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static List<String> drawerLabels(DashboardActivity d) {
        List<String> labels = new ArrayList<>();
        // Counts from the adapter, because the RecyclerView holds views only for rows laid out on
        // screen.
        int count = ((RecyclerView) d.findViewById(R.id.rvMenu)).getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            labels.add(((TextView) drawerRow(d, i).findViewById(R.id.tvDrawerItemName)).getText().toString());
        }
        return labels;
    }

    /** The row at this position, scrolled into the laid-out part of the list. */
    private static View drawerRow(DashboardActivity d, int position) {
        RecyclerView menu = d.findViewById(R.id.rvMenu);
        menu.scrollToPosition(position);
        // Gives the scroll a layout pass; the holder lookup returns null if the row is still not
        // laid out.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return menu.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row with this text in the popup list shown last. */
    protected static void pick(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = findList(popup.getContentView());
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Matches adapter items with equals, so it finds only items equal to the given string.
            if (text.equals(adapter.getItem(i))) {
                // Builds a fresh row view for that position and clicks it, not the row shown in
                // the list.
                adapter.getView(i, null, list).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError(text + " not in popup");
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // Searches depth-first and returns the first ListView found, or null when there is none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Sets the shown date picker to the day (month from 1) and presses OK. */
    protected static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 1 becomes 0.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The last text on screen: the newest snackbar. */
    protected static String lastText(Activity activity) {
        List<String> shown = texts(activity);
        // Relies on collect's depth-first order putting the newest snackbar last; an empty screen
        // makes this throw.
        return shown.get(shown.size() - 1);
    }

    /** The texts of the shown text views under the root, snackbars included. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Matches android.widget.TextView, so buttons, edit texts and the app's own TextView
        // subclasses count too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
