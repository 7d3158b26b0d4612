// Stand-in for two unrelated helpers that share this obfuscated name: a view lookup, and the billing
// library's log records.
package androidx.activity;

import android.view.View;

import com.android.billingclient.api.c_2;

public final class n_2 {
    public static View c(View root, int id) {
        return root.findViewById(id);
    }

    public static String g(int reason, int operation, c_2 result) {
        return "failure reason=" + reason + " operation=" + operation + " response=" + result.a + " " + result.b;
    }

    public static String j(int event) {
        return "event " + event;
    }
}
