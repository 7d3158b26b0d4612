/*
 * Chooses its action from mode each time a click arrives.
 */
package clicks;

import android.app.Activity;
import android.view.View;

import com.draletro.apps.studio.lightvpn.view.activites.ChangeServerActivity;

/**
 * Click handler selected by mode: 2 downloads the server list again, 3 closes the subscription screen.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int mode;
    public final Activity target;

    public IndexedClickListener(int mode, Activity target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 2:
                ((ChangeServerActivity) target).fetchServers();
                return;
            // Every mode other than 2, not only 3, finishes target.
            default:
                target.finish();
        }
    }
}
