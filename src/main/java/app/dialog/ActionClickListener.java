/*
 * Runs one of four click actions, chosen by the mode given to the constructor, against a target
 * stored under a general listener type and cast per mode. Mode 0 closes a dialog and mode 1 passes
 * the three-month card's views to SelectionClickListener.choose. Mode 2 reads and changes the home
 * fragment's serverSelected and vpnConnected flags, its launchers and the shared VpnSession
 * controller and tunnel. Any other mode starts the subscription screen from the menu fragment. A
 * wrong target type for the mode fails with a ClassCastException.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.o_2;

import com.draletro.apps.studio.lightvpn.R;
import com.draletro.apps.studio.lightvpn.view.activites.ChangeServerActivity;
import com.draletro.apps.studio.lightvpn.view.activites.SubscriptionActivity;
import com.draletro.apps.studio.lightvpn.view.fragments.HomeFragment;
import com.draletro.apps.studio.lightvpn.view.fragments.MenuFragment;

import checks.NullChecks;
import handlers.SelectionClickListener;
import vpn.VpnSession;

/**
 * Click handler selected by mode: 0 dismisses a dialog, 1 picks the three-month plan,
 * 2 handles the home screen's connect button, any other value opens the subscription screen.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * The target must be the type that the mode's branch casts it to: a Dialog, a
     * SubscriptionActivity, a HomeFragment, or a MenuFragment.
     */
    public final View.OnCreateContextMenuListener target;

    public ActionClickListener(View.OnCreateContextMenuListener target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((Dialog) this.target).dismiss();
                return;
            case 1:
                SubscriptionActivity subscriptionActivity = (SubscriptionActivity) this.target;
                // All plan cards are reset before the three-month card is highlighted, so only one
                // card looks selected.
                // Any purchase failure, such as products having fewer than three entries, is only
                // logged, and the card stays highlighted.
                SelectionClickListener.choose(subscriptionActivity, subscriptionActivity.threeMonthsText,
                        subscriptionActivity.threeMonthsPayment, subscriptionActivity.threeMonthsPaymentText,
                        subscriptionActivity.threeMonthsCheck, subscriptionActivity.threeMonthsCard, 2);
                return;
            case 2:
                HomeFragment homeFragment = (HomeFragment) this.target;
                NullChecks.checkParameterNotNull(homeFragment, "this$0");
                // Without a selected server this branch opens the server list or asks to disconnect
                // first; with one, the else branch connects or disconnects.
                if (!homeFragment.serverSelected) {
                    boolean serverSelected = homeFragment.serverSelected;
                    // With no server chosen and no VPN running, the server list is opened through
                    // changeServerLauncher so its result comes back to the fragment.
                    if (!serverSelected && !homeFragment.vpnConnected) {
                        o_2 changeServerLauncher = homeFragment.changeServerLauncher;
                        Context context = homeFragment.mContext;
                        if (context != null) {
                            changeServerLauncher.a(new Intent(context, ChangeServerActivity.class));
                            return;
                        } else {
                            NullChecks.throwUninitializedProperty("mContext");
                            // Each mContext check ends in a throw, so a fragment whose context has
                            // not been set fails here instead of showing anything.
                            throw null;
                        }
                    } else if (homeFragment.vpnConnected && !serverSelected) {
                        Context context2 = homeFragment.mContext;
                        if (context2 != null) {
                            String string = homeFragment.getResources().getString(R.string.disconnect_first);
                            NullChecks.checkExpressionNotNull(string, "resources.getString(R.string.disconnect_first)");
                            Toast.makeText(context2, string, Toast.LENGTH_LONG).show();
                            homeFragment.showConnectionStatus();
                            return;
                        }
                        NullChecks.throwUninitializedProperty("mContext");
                        throw null;
                    } else {
                        Context context3 = homeFragment.mContext;
                        if (context3 != null) {
                            Toast.makeText(context3, "Unable to connect the VPN", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            NullChecks.throwUninitializedProperty("mContext");
                            throw null;
                        }
                    }
                } else {
                    if (!homeFragment.vpnConnected) {
                        // In this branch serverSelected is true, so selectedServer is required to
                        // be non-null before connecting.
                        NullChecks.checkNotNull(homeFragment.selectedServer);
                        Context context4 = homeFragment.mContext;
                        if (context4 != null) {
                            // Connecting is tried only when the active network reports connected
                            // or connecting; with no active network, the fallback toast is shown
                            // instead.
                            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context4.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                                // VpnService.prepare returns an Intent while the user has not yet
                                // granted VPN permission, and null once it is granted. The
                                // permission request goes through vpnPermissionLauncher, and
                                // startVpn runs directly only when no request is needed.
                                Intent prepare = VpnService.prepare(homeFragment.getContext());
                                if (prepare != null) {
                                    homeFragment.vpnPermissionLauncher.a(prepare);
                                } else {
                                    homeFragment.startVpn();
                                }
                                // The status shows "Connecting" in both cases, even while the
                                // permission dialog is still waiting for the user.
                                homeFragment.setStatus("Connecting");
                                return;
                            }
                            Context context5 = homeFragment.mContext;
                            if (context5 != null) {
                                Toast.makeText(context5, "No Internet Connection", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                NullChecks.throwUninitializedProperty("mContext");
                                throw null;
                            }
                        }
                        NullChecks.throwUninitializedProperty("mContext");
                        throw null;
                    }
                    // This is reached only when a server is selected and the VPN is connected, so
                    // the click disconnects.
                    boolean disconnected = true;
                    try {
                        // The controller is stopped before the tunnel is destroyed. If either call
                        // throws, the later steps are skipped, so the status and vpnConnected keep
                        // their connected values.
                        VpnSession.controller.stopVpn();
                        VpnSession.tunnel.destroy();
                        homeFragment.setStatus("Connect");
                        homeFragment.vpnConnected = false;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        disconnected = false;
                    }
                    // A failed disconnect only prints the stack trace, and no toast is shown.
                    if (disconnected) {
                        Context context6 = homeFragment.mContext;
                        if (context6 != null) {
                            Toast.makeText(context6, "Disconnect Successfully", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            NullChecks.throwUninitializedProperty("mContext");
                            throw null;
                        }
                    } else {
                        return;
                    }
                }
            default:
                MenuFragment menuFragment = (MenuFragment) this.target;
                NullChecks.checkParameterNotNull(menuFragment, "this$0");
                Context context7 = menuFragment.mContext;
                if (context7 != null) {
                    menuFragment.startActivity(new Intent(context7, SubscriptionActivity.class));
                    return;
                } else {
                    NullChecks.throwUninitializedProperty("mContext");
                    throw null;
                }
        }
    }
}
