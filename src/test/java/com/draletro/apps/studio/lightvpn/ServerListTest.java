/*
 * Robolectric tests drive ChangeServerActivity against a ServerListFixture that serves server
 * lines. Each test compares three views of the same list: the rows the RecyclerView shows (shown),
 * the server table in DatabaseHelper.instance (stored), and expected row text built by parsing a
 * fixture line and formatting it through ServerListAdapter.details (row). A load counts as
 * finished when the swipe refresh indicator stops (loaded), and tests wait on that through await.
 * The fixture sits in a shared field and is stopped after every test, even when an assertion
 * fails.
 */
package com.draletro.apps.studio.lightvpn;

import static com.draletro.apps.studio.lightvpn.ServerListFixture.await;
import static com.draletro.apps.studio.lightvpn.ServerListFixture.line;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.draletro.apps.studio.lightvpn.view.activites.ChangeServerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapter.ServerListAdapter;
import util.AppHelper;
import database.DatabaseHelper;
import model.ServerEntry;

@RunWith(RobolectricTestRunner.class)
public class ServerListTest {
    /**
     * Stays null in tests that never create a fixture, such as the parsing test, which is why stop
     * checks for null.
     */
    ServerListFixture list;

    @After
    public void stop() {
        if (list != null) list.stop();
    }

    /**
     * This is also true before any load has begun, so a test that starts a refresh must see it
     * running before it waits on this.
     */
    static boolean loaded(ChangeServerActivity activity) {
        return !activity.binding.swipeRefresh.isRefreshing();
    }

    /**
     * Reads only the row views attached to the RecyclerView, each as hostname text, one space,
     * then details text, so rows outside the laid-out area are not included.
     */
    static List<String> shown(ChangeServerActivity activity) {
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < activity.binding.recyclerview.getChildCount(); i++) {
            View row = activity.binding.recyclerview.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.server_hostname)).getText() + " "
                    + ((TextView) row.findViewById(R.id.server_details)).getText());
        }
        return rows;
    }

    static List<String> stored() {
        ArrayList<String> rows = new ArrayList<>();
        // Reads the server table in insertion order by _id, one string per row, for example "alpha
        // 10 1195 udp". Try-with-resources closes the cursor even when a read throws.
        try (Cursor cursor = DatabaseHelper.instance.getReadableDatabase().rawQuery("SELECT host_name, vpn_sessions, port, protocol FROM server ORDER BY _id", null)) {
            while (cursor.moveToNext()) rows.add(cursor.getString(0) + " " + cursor.getInt(1) + " " + cursor.getInt(2) + " " + cursor.getString(3));
        }
        return rows;
    }

    /**
     * Builds the expected text by parsing the same fixture line and formatting it with
     * ServerListAdapter.details, so the tests never hard-code the detail format.
     */
    static String row(String host, int sessions) {
        ServerEntry server = AppHelper.parseServer(line(host, sessions));
        return host + " " + ServerListAdapter.details(server);
    }

    @Test
    public void downloadsOnceStoresAndShowsTheList() throws Exception {
        list = new ServerListFixture(line("alpha", 10), line("beta", 20));
        ChangeServerActivity first = Robolectric.setupActivity(ChangeServerActivity.class);
        await(() -> loaded(first));
        assertEquals(Arrays.asList(row("alpha", 10), row("beta", 20)), shown(first));
        assertEquals(Arrays.asList("alpha 10 1195 udp", "beta 20 1195 udp"), stored());
        assertEquals(View.VISIBLE, first.binding.recyclerview.getVisibility());

        // With the fixture stopped, the second activity must show the same rows without starting a
        // refresh.
        list.stop();
        ChangeServerActivity second = Robolectric.setupActivity(ChangeServerActivity.class);
        assertFalse(second.binding.swipeRefresh.isRefreshing());
        assertEquals(shown(first), shown(second));
    }

    @Test
    public void pullToRefreshAppliesRemovesInsertsAndChanges() throws Exception {
        list = new ServerListFixture(line("a", 1), line("b", 2), line("c", 3), line("d", 4), line("e", 5));
        ChangeServerActivity activity = Robolectric.setupActivity(ChangeServerActivity.class);
        await(() -> loaded(activity));
        // Against the first list (a b c d e): a moves behind e, d is removed, x and y are new, and
        // c goes from 3 to 33 sessions. Both the screen and the table must follow the new order
        // exactly.
        list.write(line("b", 2), line("x", 9), line("c", 33), line("e", 5), line("a", 1), line("y", 8));
        // A pull gesture: a press at y=5, then moves to y=300 and y=400, all with the same
        // timestamp. That distance must be enough for swipeRefresh to start refreshing.
        long now = SystemClock.uptimeMillis();
        activity.binding.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        for (int y : new int[]{300, 400}) {
            activity.binding.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5, y, 0));
        }
        // Checked before waiting, so the await that follows cannot pass just because no refresh
        // ever began.
        assertTrue(activity.binding.swipeRefresh.isRefreshing());
        await(() -> loaded(activity));
        assertEquals(Arrays.asList(row("b", 2), row("x", 9), row("c", 33), row("e", 5), row("a", 1), row("y", 8)), shown(activity));
        assertEquals(Arrays.asList("b 2 1195 udp", "x 9 1195 udp", "c 33 1195 udp", "e 5 1195 udp", "a 1 1195 udp", "y 8 1195 udp"), stored());
    }

    @Test
    public void failedDownloadEndsLoadingAndKeepsRows() throws Exception {
        list = new ServerListFixture(line("alpha", 10));
        ChangeServerActivity activity = Robolectric.setupActivity(ChangeServerActivity.class);
        await(() -> loaded(activity));
        // Without the served file, the next download fails.
        java.nio.file.Files.delete(list.csv);
        activity.binding.changeServerRefreshBtn.performClick();
        // The list is hidden as soon as the click starts a load.
        assertEquals(View.INVISIBLE, activity.binding.recyclerview.getVisibility());
        await(() -> loaded(activity));
        // After the failure, the list is visible again and still holds the rows from the first
        // load.
        assertEquals(View.VISIBLE, activity.binding.recyclerview.getVisibility());
        assertEquals(Arrays.asList(row("alpha", 10)), shown(activity));
    }

    @Test
    public void infoDialogBackButtonAndAd() throws Exception {
        list = new ServerListFixture(line("alpha", 10));
        ChangeServerActivity activity = Robolectric.setupActivity(ChangeServerActivity.class);
        assertEquals("Ad", activity.adTemplate.headline.getText().toString());
        activity.binding.changeServerInfoBtn.performClick();
        assertTrue(activity.dialog.isShowing());
        // The close button is searched in the latest dialog's own views, not in the activity's.
        ShadowDialog.getLatestDialog().findViewById(R.id.info_close_button).performClick();
        assertFalse(activity.dialog.isShowing());
        activity.binding.serverBackButton.performClick();
        assertTrue(activity.isFinishing());

        // AppHelper.premium is static, so this value holds for every activity set up afterwards.
        // For a premium user the ad block is GONE.
        AppHelper.premium = true;
        ChangeServerActivity premium = Robolectric.setupActivity(ChangeServerActivity.class);
        assertEquals(View.GONE, premium.binding.changeServerAdBlock.getVisibility());
    }

    @Test
    public void parsesShortAndEmptyLines() {
        ServerEntry empty = AppHelper.parseServer("");
        assertEquals("", empty.hostname);
        assertEquals(null, empty.ip);
        // Only four comma-separated fields: the second still becomes ip, while ping and country
        // keep 0 and null.
        ServerEntry shortLine = AppHelper.parseServer("host,10.0.0.1,77,x");
        assertEquals("10.0.0.1", shortLine.ip);
        assertEquals(0, shortLine.ping);
        assertEquals(1195, AppHelper.parseServer(line("h", 1)).port);
        assertEquals(null, shortLine.country);
    }
}
