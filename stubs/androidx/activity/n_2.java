// Stand-in for the billing library's log records.
package androidx.activity;

import com.android.billingclient.api.c_2;

public final class n_2 {
    public static String g(int reason, int operation, c_2 result) {
        return "failure reason=" + reason + " operation=" + operation + " response=" + result.a + " " + result.b;
    }

    public static String j(int event) {
        return "event " + event;
    }
}
