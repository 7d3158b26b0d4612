/*
 * Inflates fragment_home into a HomeBinding and wires the connect button to ActionClickListener
 * mode 2. Depending on AppHelper.premium, it either requests a native ad or hides the ad template.
 * The connect button's text is the only status display: showConnectionStatus derives it from
 * vpnConnected, and startVpn sets both once VpnSession calls back. Both activity-result launchers
 * are field initialisers because registerForActivityResult must be called before the fragment is
 * created.
 */
package com.draletro.apps.studio.lightvpn.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.o_2;

import com.draletro.apps.studio.lightvpn.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import app.dialog.ActionClickListener;
import binding.HomeBinding;
import model.ServerEntry;
import scheduling.BillingCallback;
import scheduling.DelegatingCallback;
import util.AppHelper;
import vpn.VpnSession;

/**
 * Home screen: the chosen server, the connect button and a native ad unless premium.
 */
public class HomeFragment extends Fragment {
    public Context mContext;
    public boolean vpnConnected;
    public boolean serverSelected;
    public ServerEntry selectedServer;
    public HomeBinding binding;
    public TemplateView templateView;
    public final o_2 changeServerLauncher = registerForActivityResult(new BillingCallback(this));
    // Once the user allows the VPN, it starts; otherwise the button shows the current state again.
    public final o_2 vpnPermissionLauncher = registerForActivityResult(result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            startVpn();
        } else {
            showConnectionStatus();
        }
    });

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The ad loader in onCreateView needs this context, and onAttach always runs before
        // onCreateView.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new HomeBinding(inflater.inflate(R.layout.fragment_home, container, false));
        templateView = binding.root.findViewById(R.id.home_ad_template);
        binding.connectButton.setOnClickListener(new ActionClickListener(this, 2));
        // Premium is read once per view creation, so a change of status shows only when the view
        // is built again.
        if (!AppHelper.premium) {
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(mContext, getString(R.string.native_home_id));
            adLoaderBuilder.b(new DelegatingCallback(this));
            adLoaderBuilder.a().a(new AdRequest(new AdRequest.Builder()));
        } else {
            templateView.setVisibility(View.GONE);
        }
        showConnectionStatus();
        return binding.root;
    }

    /**
     * Starts the VPN on the selected server's config; the engine reports it up on the main thread.
     */
    public final void startVpn() {
        // Reads selectedServer.config, so a server must be chosen before this runs. The callback
        // sets vpnConnected before the text, so a later showConnectionStatus keeps showing
        // Connected.
        VpnSession.start(selectedServer.config, () -> {
            vpnConnected = true;
            setStatus("Connected");
        });
    }

    public final void setStatus(String status) {
        binding.connectButton.setText(status);
    }

    /**
     * Shows the status that vpnConnected gives.
     */
    public final void showConnectionStatus() {
        setStatus(vpnConnected ? "Connected" : "Connect");
    }
}
