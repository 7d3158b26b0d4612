/*
 * Inflates activity_main and fills its home_container and menu_container with HomeFragment and
 * MenuFragment, in one transaction through the framework fragment manager.
 */
package com.draletro.apps.studio.lightvpn.view.activites;

import android.os.Bundle;

import com.draletro.apps.studio.lightvpn.R;
import com.draletro.apps.studio.lightvpn.view.fragments.HomeFragment;
import com.draletro.apps.studio.lightvpn.view.fragments.MenuFragment;

import ui.BaseActivity;

/**
 * Main screen: home above, menu below.
 */
public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on first creation: after recreation the manager restores the fragments itself, and
        // adding them again would stack duplicates in each container.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.home_container, new HomeFragment())
                    .add(R.id.menu_container, new MenuFragment())
                    .commit();
        }
    }
}
