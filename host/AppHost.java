// The app's host for a run outside the tests (Robolectric stands in for the device): it launches
// SplashActivity as Android would, follows it to the main screen and prints what home and menu show.
// Run: mvn -q test-compile exec:java -Dexec.mainClass=host.AppHost -Dexec.classpathScope=test
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draletro.apps.studio.lightvpn.R;
import com.draletro.apps.studio.lightvpn.view.activites.MainActivity;
import com.draletro.apps.studio.lightvpn.view.activites.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each test here runs inside a Robolectric Android environment, so SplashActivity and MainActivity
 * go through their real lifecycle code without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    /**
     * Runs the start test through JUnit on a separate daemon thread and waits for it to finish. It
     * then prints each failure's stack trace and throws if any test failed, so a broken launch
     * ends main with an exception.
     */
    public static void main(String[] args) throws Exception {
        // One-element array because the lambda can only assign through an effectively final
        // reference.
        Result[] result = new Result[1];
        Thread run = new Thread(() -> result[0] = JUnitCore.runClasses(AppHost.class));
        run.setDaemon(true);
        run.start();
        run.join();
        result[0].getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        if (!result[0].wasSuccessful()) throw new IllegalStateException("The app did not start");
    }

    @Test
    public void start() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Builds MainActivity from the Intent that SplashActivity started, as the system would, so
        // anything the splash put in that Intent reaches it.
        Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Runs tasks still queued on the main looper so the printed views include their effects.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Home:");
        print(main.findViewById(R.id.home_container));
        System.out.println("Menu:");
        print(main.findViewById(R.id.menu_container));
    }

    /**
     * Walks the view tree depth first and prints the text of visible, non-empty TextViews, buttons
     * included because Button extends TextView. An invisible or gone group hides its whole
     * subtree, and a null view prints nothing.
     */
    static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
