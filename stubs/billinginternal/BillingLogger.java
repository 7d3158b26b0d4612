// Stand-in for the billing client's event logger: writes each record to the Android log.
package billinginternal;

import android.util.Log;

public final class BillingLogger {
    public void logFailure(Object record) {
        Log.w("BillingLogger", String.valueOf(record));
    }

    public void logEvent(Object record) {
        Log.i("BillingLogger", String.valueOf(record));
    }
}
