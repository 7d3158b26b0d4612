// Stand-in for the Play billing library's client. No store is reached: it connects at once, knows one
// product (premium_sub with three subscription offers), answers every buy request with
// BILLING_UNAVAILABLE and owns only the purchases that a test puts in ownedPurchases.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import billinginternal.BillingLogger;
import billinginternal.BillingServiceConnection;
import billinginternal.ConnectionStateListener;
import billinginternal.InlineExecutor;
import billinginternal.PurchaseUpdateListener;
import billinginternal.PurchasesQueryParams;
import billinginternal.PurchasesUpdates;
import purchases.PurchasesListener;

public final class a_2 {
    public static final int DISCONNECTED = 0, CONNECTED = 2, CLOSED = 3;
    public static final ArrayList<Purchase> ownedPurchases = new ArrayList<>();

    public int b = DISCONNECTED;
    public final String c = "stand-in";
    public final Handler d = new Handler(Looper.getMainLooper());
    public final PurchasesUpdates e;
    public final Context f;
    public final BillingLogger g = new BillingLogger();
    // The bound billing service; this stand-in binds none.
    public Object h;
    public BillingServiceConnection i;
    public boolean j = true, l = true, m = true, n = true, o = true, p = true, q = true, t;
    public ExecutorService u;

    public a_2(Context context, PurchaseUpdateListener listener) {
        f = context.getApplicationContext();
        e = new PurchasesUpdates(listener);
    }

    public boolean M() {
        return b == CONNECTED;
    }

    public void N(ConnectionStateListener listener) {
        i = new BillingServiceConnection(listener);
        u = new InlineExecutor();
        e.registered = true;
        // Connects and reports OK at once on the caller's thread with no service bound, unlike the
        // library, which binds the Play service and reports setup later.
        b = CONNECTED;
        listener.onBillingSetupFinished(f_2.i);
    }

    public Handler O() {
        return d;
    }

    public void P(c_2 result) {
        e.deliver(result);
    }

    public c_2 Q() {
        return b == CONNECTED ? f_2.k : f_2.j;
    }

    // Runs the call on the executor; one still running after the timeout is cancelled and onTimeout runs.
    public Future<?> S(Callable<?> call, long timeoutMillis, Runnable onTimeout, Handler handler) {
        if (u == null || u.isShutdown()) return null;
        Future<?> future = u.submit(call);
        handler.postDelayed(() -> {
            if (!future.isDone() && future.cancel(true) && onTimeout != null) onTimeout.run();
        }, timeoutMillis);
        return future;
    }

    public void H(PurchasesQueryParams params, PurchasesListener listener) {
        if (!M()) {
            listener.onPurchasesResult(f_2.j, new ArrayList<Purchase>());
            return;
        }
        // The catalog holds subscriptions only.
        ArrayList<Purchase> owned = new ArrayList<>();
        // Other product types always get an empty list, unlike the library, which asks the store
        // for owned items of the requested type.
        if ("subs".equals(params.productType)) owned.addAll(ownedPurchases);
        listener.onPurchasesResult(f_2.i, owned);
    }
}
