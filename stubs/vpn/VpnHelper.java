// Stand-in for the VPN engine's helper bound to an activity; the stand-in engine needs nothing from it.
package vpn;

import android.app.Activity;

public final class VpnHelper {
    public final Activity activity;

    public VpnHelper(Activity activity) {
        this.activity = activity;
    }
}
