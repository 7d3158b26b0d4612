/*
 * Runnable whose run() picks one of two fixed actions by the int given at construction: 0 takes
 * the first branch, and any other value calls the static jj.y().
 */
package scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.inmobi.media.jj;

public final class BackgroundTask implements Runnable {
    public final int kind;

    public BackgroundTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                int receiverValue = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            // Every kind other than 0, negatives included, ends up here.
            default:
                jj.y();
                return;
        }
    }
}
