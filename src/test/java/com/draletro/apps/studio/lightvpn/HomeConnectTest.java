/*
 * Robolectric tests of the home screen's connect button against a locally served two-server list.
 * With no server chosen it opens the server picker, picking a row returns that server to the home
 * screen, and later taps connect or disconnect. Other tests cover the VPN permission prompt, a
 * missing network and a connected state with no server chosen.
 */
package com.draletro.apps.studio.lightvpn;

import static com.draletro.apps.studio.lightvpn.ServerListFixture.await;
import static com.draletro.apps.studio.lightvpn.ServerListFixture.line;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.draletro.apps.studio.lightvpn.view.activites.ChangeServerActivity;
import com.draletro.apps.studio.lightvpn.view.activites.MainActivity;
import com.draletro.apps.studio.lightvpn.view.fragments.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import model.ServerEntry;
import util.AppHelper;
import vpn.VpnSession;

@RunWith(RobolectricTestRunner.class)
public class HomeConnectTest {
    ServerListFixture list;
    MainActivity main;
    HomeFragment home;

    @Before
    public void start() throws Exception {
        // Serves alpha with 3 sessions and beta with 5; the fixture also resets shared state
        // before the activity starts.
        list = new ServerListFixture(line("alpha", 3), line("beta", 5));
        // Clearing the static controller keeps one test's session from leaking into the next.
        VpnSession.controller = null;
        // A null prepare result means VPN permission is already granted, so connecting needs no
        // prompt.
        ShadowVpnService.setPrepareResult(null);
        main = Robolectric.setupActivity(MainActivity.class);
        home = (HomeFragment) main.getFragmentManager().findFragmentById(R.id.home_container);
    }

    @After
    public void stop() {
        list.stop();
    }

    String status() {
        return home.binding.connectButton.getText().toString();
    }

    @Test
    public void chooseServerConnectAndDisconnect() throws Exception {
        assertEquals("Ad", home.templateView.headline.getText().toString());
        // With no server chosen, the connect button opens the server picker for a result.
        home.binding.connectButton.performClick();
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ChangeServerActivity.class.getName(), open.getComponent().getClassName());

        ChangeServerActivity servers = Robolectric.buildActivity(ChangeServerActivity.class, open).setup().get();
        // The list arrives asynchronously, so the test polls until both rows are present and
        // refreshing has stopped.
        await(() -> servers.binding.recyclerview.getChildCount() == 2 && !servers.binding.swipeRefresh.isRefreshing());
        servers.binding.recyclerview.getChildAt(1).performClick();
        assertTrue(servers.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(servers).getResultCode());
        // Robolectric does not route results back by itself, so the picker's result is delivered
        // to the main activity by hand.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(servers).getResultIntent());
        assertEquals("beta", home.binding.titleText.getText().toString());
        assertEquals("Japan", home.binding.locationText.getText().toString());
        assertTrue(home.serverSelected);

        home.binding.connectButton.performClick();
        // The label changes to Connecting at once, and to Connected only after posted main-thread
        // work runs.
        assertEquals("Connecting", status());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Connected", status());
        assertTrue(home.vpnConnected);
        // The tunnel uses the Base64 config of the server passed back under "serverextra".
        assertTrue(VpnSession.tunnel.config.equals(((ServerEntry) shadowOf(servers).getResultIntent().getParcelableExtra("serverextra")).config));

        home.binding.connectButton.performClick();
        assertEquals("Connect", status());
        assertFalse(home.vpnConnected);
        assertEquals("Disconnect Successfully", ShadowToast.getTextOfLatestToast());
    }

    void select() {
        // Picks a server directly by parsing a line, skipping the picker.
        home.selectedServer = AppHelper.parseServer(line("gamma", 1));
        home.serverSelected = true;
    }

    @Test
    public void askVpnPermissionFirst() {
        select();
        Intent prompt = new Intent("android.net.vpn.PROMPT");
        ShadowVpnService.setPrepareResult(prompt);
        home.binding.connectButton.performClick();
        assertEquals("Connecting", status());
        // The prompt intent is started for a result, and no controller exists until the user's
        // answer arrives.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(prompt.getAction(), asked.getAction());
        assertNull(VpnSession.controller);
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Connected", status());
    }

    @Test
    public void noNetworkOnlyTellsTheUser() {
        select();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        home.binding.connectButton.performClick();
        // Without a network only a toast appears: the label stays Connect and no session starts.
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals("Connect", status());
        assertNull(VpnSession.controller);
    }

    @Test
    public void connectedWithoutServerAsksToDisconnectFirst() {
        home.vpnConnected = true;
        home.binding.connectButton.performClick();
        assertEquals(main.getString(R.string.disconnect_first), ShadowToast.getTextOfLatestToast());
        assertEquals("Connected", status());
        // No picker is opened while connected.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }
}
