// Stand-in for the VPN engine (a device, not rebuilt here): a started session reports itself up on the
// main thread; controller.stopVpn() and tunnel.destroy() end it.
package vpn;

import android.os.Handler;
import android.os.Looper;

public final class VpnSession {
    public static Controller controller;
    public static Tunnel tunnel;

    public static void start(String config, Runnable onUp) {
        controller = new Controller();
        tunnel = new Tunnel(config);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (controller != null && !controller.stopped) onUp.run();
        });
    }

    public static final class Controller {
        public boolean stopped;

        public void stopVpn() {
            stopped = true;
        }
    }

    public static final class Tunnel {
        public String config;

        Tunnel(String config) {
            this.config = config;
        }

        public void destroy() {
            config = null;
            controller = null;
            tunnel = null;
        }
    }
}
