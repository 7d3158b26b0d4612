/*
 * Builds the server-picker screen: onCreate inflates the layout, checks each needed view, wraps
 * them in a ChangeServerBinding, reads cached rows into servers and hands that list to a
 * ServerListAdapter. fetchServers puts the screen into a loading state and enqueues an HttpCall on
 * serverRequest with a ChangeServerHolder as callback. The holder parses the reply line by line
 * and passes either a ServerListRefresher with the parsed entries or a RefreshStopRunnable to
 * serverListLoader. binding, serverRequest and serverListLoader are all set in onCreate before
 * fetchServers first runs, and onDestroy cancels any call still held in serverCall.
 */
package com.draletro.apps.studio.lightvpn.view.activites;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.o_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.client.zzej;
import com.google.android.material.appbar.AppBarLayout;
import com.draletro.apps.studio.lightvpn.R;
import com.draletro.apps.studio.lightvpn.widget.EmptyRecyclerView;

import views.ChangeServerBinding;

import ui.BaseActivity;

import scheduling.DelegatingCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import adapter.ServerListAdapter;

import ads.NativeAdLoadedListener;

import callbacks.NativeAdListener;
import callbacks.ServerRefreshListener;

import clicks.CloseClickListener;
import clicks.IndexedClickListener;
import clicks.SwitchingClickListener;

import database.DatabaseHelper;
import database.ServerColumns;

import model.ServerEntry;

import http.HttpClient;
import http.HttpRequest;
import http.HttpResponse;
import http.ResponseCallback;

import call.HttpCall;

import tasks.TaskRunner;

import util.AppHelper;

import vpn.VpnHelper;

/**
 * Shows servers from the local "server" table, fetches the list over the network only when that
 * table is empty, and shows a native ad unless AppHelper.premium is set.
 */
public class ChangeServerActivity extends BaseActivity {

    /**
     * Assigned once in onCreate; fetchServers, onDestroy and RefreshStopRunnable all reach views
     * through it, so none of them may run before onCreate has built it.
     */
    public ChangeServerBinding binding;
    public HttpClient httpClient = new HttpClient();
    /**
     * Null until onCreate builds it; each fetchServers call reuses this same request for a new
     * HttpCall.
     */
    public HttpRequest serverRequest;
    /**
     * Only the most recent call is kept: each fetchServers overwrites it, and onDestroy cancels
     * and clears it.
     */
    public HttpCall serverCall;
    public DatabaseHelper dbHelper;
    public VpnHelper vpnHelper;
    /**
     * Runs the follow-up runnables that ChangeServerHolder produces after a response.
     */
    public TaskRunner serverListLoader;
    public Dialog dialog;
    /**
     * Raw list shared by reference with serverAdapter, which receives this same object in
     * onCreate.
     */
    public ArrayList servers = new ArrayList();
    public ServerListAdapter serverAdapter;
    public TemplateView adTemplate = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AudienceNetworkAds.initialize(this);

        serverListLoader = new TaskRunner();
        Context applicationContext = getApplicationContext();
        DatabaseHelper helper;
        // Lazily creates the shared DatabaseHelper under a class lock so two threads cannot build
        // two instances; it gets the application context, so the long-lived helper keeps no
        // reference to this activity.
        synchronized (DatabaseHelper.class) {
            if (DatabaseHelper.instance == null) {
                DatabaseHelper.instance = new DatabaseHelper(applicationContext.getApplicationContext());
            }
            helper = DatabaseHelper.instance;
        }
        dbHelper = helper;
        vpnHelper = new VpnHelper(this);

        // Inflated without a parent; every child lookup below goes through requireView, so a
        // layout missing any of these ids throws before the binding exists.
        View root = getLayoutInflater().inflate(R.layout.activity_change_server, null, false);
        TemplateView adChangeServerTemplate = (TemplateView) requireView(root, R.id.ad_change_server_template);
        TextView appbarTitle = (TextView) requireView(root, R.id.appbar_title);
        ConstraintLayout changeServerAdBlock = (ConstraintLayout) requireView(root, R.id.change_server_ad_block);
        NativeAdLayout changeServerBannerFacebook = (NativeAdLayout) requireView(root, R.id.change_server_banner_facebook);
        ImageView changeServerInfoBtn = (ImageView) requireView(root, R.id.change_server_info_btn);
        ImageView changeServerRefreshBtn = (ImageView) requireView(root, R.id.change_server_refresh_btn);
        EmptyRecyclerView recyclerview = (EmptyRecyclerView) requireView(root, R.id.recyclerview);
        ImageView serverBackButton = (ImageView) requireView(root, R.id.server_back_button);
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) requireView(root, R.id.swipe_refresh);
        AppBarLayout toolbarServers = (AppBarLayout) requireView(root, R.id.toolbar_servers);
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        binding = new ChangeServerBinding(rootLayout, adChangeServerTemplate, appbarTitle, changeServerAdBlock,
                changeServerBannerFacebook, changeServerInfoBtn, changeServerRefreshBtn, recyclerview,
                serverBackButton, swipeRefresh, toolbarServers);
        setContentView(rootLayout);

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ArrayList<ServerEntry> serverList = new ArrayList<ServerEntry>();
        // Columns are read by position in the order of ServerColumns.ALL; indexes 0 and 18 are not
        // read, and reordering that array changes which column lands in which field.
        Cursor cursor = db.query("server", ServerColumns.ALL, null, null, null, null, null, null);
        // On an empty table isAfterLast is already true after moveToFirst, so the loop is skipped,
        // servers stays empty and the network fetch below is started.
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ServerEntry server = new ServerEntry();
                server.ip = cursor.getString(1);
                server.country = cursor.getString(2);
                server.countryCode = cursor.getInt(3);
                server.countryShort = cursor.getString(4);
                server.numVpnSessions = cursor.getLong(5);
                server.hostname = cursor.getString(6);
                server.operator = cursor.getString(7);
                server.uptime = cursor.getLong(8);
                server.totalUsers = cursor.getLong(9);
                server.totalTraffic = cursor.getLong(10);
                server.config = cursor.getString(11);
                server.ovpnScore = cursor.getString(12);
                server.loc = cursor.getString(13);
                server.hostId = cursor.getString(14);
                server.serverId = cursor.getString(15);
                server.speed = cursor.getInt(16);
                server.v2rayConfig = cursor.getString(17);
                // Only a stored 1 sets useV2ray; a 0 or 2 leaves it false.
                server.useV2ray = cursor.getInt(19) == 1;

                serverList.add(server);
                cursor.moveToNext();
            }
            cursor.close();
        }
        db.close();
        // Filled before the adapter is built, so the adapter starts with the cached rows.
        servers.addAll(serverList);

        binding.swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        binding.swipeRefresh.setOnRefreshListener(new ServerRefreshListener(this));
        // itemClickListener is a field initializer, so it is already set when this line runs.
        serverAdapter = new ServerListAdapter(servers, itemClickListener);

        o_2 itemDecoration = new o_2(this);

        binding.recyclerview.setHasFixedSize(true);
        binding.recyclerview.g(itemDecoration);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerview.setAdapter(serverAdapter);

        // The field starts null in every new activity, so this builds the request once per
        // instance and later fetches reuse it.
        if (serverRequest == null)
        {
            HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
            requestBuilder.url("https://www.vpngate.net/api/iphone/");
            serverRequest = requestBuilder.build();
        }

        // Must come after the binding and adapter setup, since fetchServers immediately changes
        // swipeRefresh and recyclerview.
        if (servers.isEmpty())
        {
            fetchServers();
        }

        binding.serverBackButton.setOnClickListener(new CloseClickListener(1, this));
        binding.changeServerInfoBtn.setOnClickListener(new SwitchingClickListener(1, this));
        binding.changeServerRefreshBtn.setOnClickListener(new IndexedClickListener(2, this));

        adTemplate = binding.adChangeServerTemplate;
        zzej.c().d(this, null);

        // When AppHelper.premium is false, the ad block and template are shown and the Facebook banner stays
        // hidden. The template ends up VISIBLE after the GONE-then-VISIBLE pair.
        if (!AppHelper.premium)
        {
            binding.changeServerAdBlock.setVisibility(View.VISIBLE);
            binding.adChangeServerTemplate.setVisibility(View.GONE);
            binding.changeServerBannerFacebook.setVisibility(View.GONE);
            binding.adChangeServerTemplate.setVisibility(View.VISIBLE);
            // The ad unit id comes from the native_change_server_id string resource, and a request
            // is made only on this non-premium path.
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, getString(R.string.native_change_server_id));
            adLoaderBuilder.b(new NativeAdLoadedListener(6, this));
            adLoaderBuilder.c(new NativeAdListener());
            AdLoader adLoader = adLoaderBuilder.a();
            adLoader.a(new AdRequest(new AdRequest.Builder()));
        }
        else
        {
            // Premium hides only the ad block; no ad loader is built.
            binding.changeServerAdBlock.setVisibility(View.GONE);
        }
    }

    // Looks up a child view of the inflated layout and fails if the layout lacks it.
    private static View requireView(View root, int id) {
        View found = root.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (serverCall != null) {
            serverCall.cancel();
            serverCall = null;
        }

        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        binding.swipeRefresh.setOnRefreshListener(null);
    }

    /**
     * Field initializers run during construction, before onCreate, so this is non-null when
     * onCreate passes it to ServerListAdapter.
     */
    public final DelegatingCallback itemClickListener = new DelegatingCallback(this);

    public static final int UNSET = 0;

    /**
     * Shows the refresh spinner and hides the list until RefreshStopRunnable restores both;
     * calling this again while a call is pending replaces serverCall, leaving only the newest call
     * cancellable from onDestroy.
     */
    public final void fetchServers() {
        binding.swipeRefresh.setRefreshing(true);
        binding.recyclerview.setVisibility(View.INVISIBLE);

        serverCall = new HttpCall(httpClient, serverRequest, false);
        serverCall.enqueue(new ChangeServerHolder(this));
    }

    // Parses the downloaded server list and hands it to the loader on success.
    public static final class ChangeServerHolder implements ResponseCallback {
        /**
         * Kept so the runnables it creates can reach the activity's binding and serverListLoader.
         */
        public final ChangeServerActivity activity;

        public ChangeServerHolder(ChangeServerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onResponse(HttpResponse response) {
            // For example 200 and 299 are parsed, while 304 or 500 skip parsing.
            int code = response.code;
            // Only 2xx responses are parsed; any other code ends the loading state on the main thread.
            if (200 <= code && code < 300) {
                ArrayList serverList = new ArrayList();
                BufferedReader br = null;
                InputStream inputStream = null;

                try {
                    inputStream = response.body.source().inputStream();
                    br = new BufferedReader(new InputStreamReader(inputStream));
                    String line;
                    while ((line = br.readLine()) != null) {
                        // Lines starting with "*" or "#" are skipped. Every other line, including
                        // an empty one, goes through AppHelper.parseServer.
                        if (!line.startsWith("*") && !line.startsWith("#")) {
                            // Each kept line adds exactly one element, in the order read.
                            serverList.add(AppHelper.parseServer(line));
                        }
                    }
                } catch (IOException e) {
                    // A read that fails partway keeps the shown and stored servers as they are.
                    activity.serverListLoader.execute(new RefreshStopRunnable(this));
                    // The finally block still runs after this return, so the reader and stream are
                    // closed before the method ends.
                    return;
                } finally {
                    // Errors while closing are swallowed, so they cannot replace the outcome
                    // already chosen above.
                    try {
                        if (br != null) br.close();
                        if (inputStream != null) inputStream.close();
                    } catch (IOException ignored) {
                    }
                }

                // Reached only when every line was read; the parsed list goes to
                // ServerListRefresher, run through serverListLoader.
                activity.serverListLoader.execute(new ServerListRefresher(this, serverList));
            } else {
                // The body is closed unread, since nothing is parsed from a non-2xx reply.
                response.body.close();
                activity.serverListLoader.execute(new RefreshStopRunnable(this));
            }
        }
    }
}
