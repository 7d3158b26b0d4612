/*
 * Calls the activity's fetchServers on every swipe gesture, the same method that
 * IndexedClickListener reaches with mode 2.
 */
package callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draletro.apps.studio.lightvpn.view.activites.ChangeServerActivity;

/**
 * Pull-to-refresh on the server list downloads it again.
 */
public final class ServerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ChangeServerActivity activity;

    public ServerRefreshListener(ChangeServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.fetchServers();
    }
}
