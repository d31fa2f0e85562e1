/*
 * Checks the birthday and anniversary screen opened from Home. After a member signs in, the test
 * waits until both lists have rows. It then fetches the same two lists directly from the server
 * using the signed-in user's token, and compares the short names row by row and in order. Finally
 * it taps the first row of each list and checks that the details screen shows the matching date
 * under a Birthday or Anniversary label.
 */
package com.renteno.app;

import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renteno.app.config.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;

public class BirthdaysTest extends AppTestCase {

    @Test
    public void bothTabsListTheServersOrderAndOpenTheDetails() throws Exception {
        DashboardActivity dashboard = signIn(MEMBER, "pass1");
        click(dashboard, R.id.panelBday);
        BirthdayAndAnniversaryActivity screen = next(dashboard, BirthdayAndAnniversaryActivity.class);
        RecyclerView birthdays = screen.findViewById(R.id.rvBirthday);
        RecyclerView anniversaries = screen.findViewById(R.id.rvAnniversary);
        // Both adapters fill asynchronously, so this waits for rows in both; comparing earlier
        // would compare against empty lists.
        idleUntil(() -> birthdays.getAdapter().getItemCount() > 0 && anniversaries.getAdapter().getItemCount() > 0);

        // The expected order is taken from the server's own response, so the check holds for
        // whatever data the server has.
        List<JsonObject> born = fromServer("birthday"), married = fromServer("anniversary");
        assertEquals(names(born), names(birthdays));
        assertEquals(names(married), names(anniversaries));

        birthdays.findViewHolderForAdapterPosition(0).itemView.performClick();
        MembersDetailsActivity details = next(screen, MembersDetailsActivity.class);
        // A birthday row's details show the member's dateOfBirth field.
        assertEquals(List.of("Birthday", born.get(0).get("dateOfBirth").getAsString()),
                texts(details.findViewById(R.id.vgBirthday)));

        anniversaries.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The list screen is the parent again because this second details screen is also started
        // from it.
        details = next(screen, MembersDetailsActivity.class);
        // An anniversary row's details show the nested family.doa field, under the same vgBirthday
        // group.
        assertEquals(List.of("Anniversary", married.get(0).getAsJsonObject("family").get("doa").getAsString()),
                texts(details.findViewById(R.id.vgBirthday)));
    }

    /** The list as the server sends it, fetched apart from the app. */
    private static List<JsonObject> fromServer(String kind) throws Exception {
        // The request is built with OkHttp outside the app's own calls, sending the stored token
        // as a Bearer header.
        Request request = new Request.Builder().url(BuildConfig.API_BASE_URL + "members/" + kind + "/0/100")
                .header("Authorization", "Bearer " + PreferenceUtil.getUser().getToken()).build();
        // The call runs synchronously on the test thread, and the body is read once as a string.
        String body = new OkHttpClient().newCall(request).execute().body().string();
        List<JsonObject> out = new ArrayList<>();
        // Only the records array is kept; an element that is not an object makes getAsJsonObject
        // throw.
        for (JsonElement e : new Gson().fromJson(body, JsonObject.class).getAsJsonArray("records")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static List<String> names(List<JsonObject> members) {
        List<String> out = new ArrayList<>();
        members.forEach(m -> out.add(m.get("shortName").getAsString()));
        return out;
    }

    /** The name on every row, scrolling each into view. */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // scrollToPosition only requests a layout, and idling the main looper carries it out
            // so that position i has a view holder; the row's first text is taken as its name.
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            out.add(texts(list.findViewHolderForAdapterPosition(i).itemView).get(0));
        }
        // Scrolls back to the top so that position 0 has a holder for the click that follows in
        // the test.
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        return out;
    }
}
