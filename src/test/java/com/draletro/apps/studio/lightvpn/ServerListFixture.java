/*
 * Builds CSV lines in the format parseServer reads and waits on asynchronous UI results; the
 * constructor also resets shared app state before serving the file.
 */
package com.draletro.apps.studio.lightvpn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import database.DatabaseHelper;
import listserver.ListServer;
import util.AppHelper;

/** Serves a server list CSV on localhost and points the app's list URL at it. */
final class ServerListFixture {
    final Path csv;
    final HttpServer server;

    ServerListFixture(String... lines) throws Exception {
        // Clears the shared DatabaseHelper instance and the premium flag so state from an earlier
        // test does not carry over.
        DatabaseHelper.instance = null;
        AppHelper.premium = false;
        csv = Files.createTempFile("servers", ".csv");
        write(lines);
        // Port 0 lets the system pick a free port, read back from the server's address for the
        // rewrite property.
        server = ListServer.start(0, csv);
        System.setProperty("http.rewrite", "https://www.vpngate.net/api/iphone/ http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    void write(String... lines) throws Exception {
        // Wraps the lines in the list's "*vpn_servers" header, a column line and a closing "*".
        Files.write(csv, ("*vpn_servers\n#HostName,IP\n" + String.join("\n", lines) + "\n*\n").getBytes());
    }

    void stop() {
        server.stop(0);
    }

    static String line(String host, int sessions) {
        String config = Base64.getEncoder().encodeToString(("client\nproto udp\nremote " + host + ".test 1195\n").getBytes());
        return host + ",198.51.100.7,500,12,2000000,Japan,JP," + sessions + ",10,20,30,2weeks,Op,Hi," + config;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 1000 times at 10 ms, about 10 seconds, idling the main looper each round so
        // posted UI work runs.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
