/*
 * Wraps one object and implements several unrelated callback interfaces. Each method casts target
 * to the type it expects, so an instance must only be registered for the callback that matches
 * what it wraps, or the cast throws ClassCastException. It applies a server picked on another
 * screen, records premium status from purchase queries and acknowledgements, resets client health
 * metrics, and passes a Task's result or exception to the wrapped TaskCompletionSource.
 */
package scheduling;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.draletro.apps.studio.lightvpn.view.activites.SplashActivity;
import com.draletro.apps.studio.lightvpn.view.fragments.HomeFragment;

import app.billing.BillingManager;
import binding.HomeBinding;
import model.ServerEntry;
import purchases.PurchasesListener;
import preferences.AppPreferences;
import synchronization.SynchronizationGuard;
import util.AppHelper;

import java.util.List;
import java.util.Objects;

// Shared callback; each method treats the wrapped target as a different type.
public final class BillingCallback implements SynchronizationGuard.CriticalSection, Continuation, PurchasesListener, ActivityResultCallback {

    public final Object target;

    public BillingCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        HomeFragment homeFragment = (HomeFragment) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        // Only RESULT_OK is handled; any other result code leaves the previously selected server
        // and the labels untouched.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent intent = activityResult.getData();
            // requireNonNull makes a missing result intent, server extra or binding fail at once
            // with NullPointerException.
            Objects.requireNonNull(intent);
            // The key must match the one DelegatingCallback.onServerClick uses when it returns the
            // chosen server.
            ServerEntry serverEntry = intent.getParcelableExtra("serverextra");
            Objects.requireNonNull(serverEntry);
            homeFragment.selectedServer = serverEntry;
            HomeBinding binding = homeFragment.binding;
            Objects.requireNonNull(binding);
            binding.titleText.setText(serverEntry.hostname);
            binding = homeFragment.binding;
            Objects.requireNonNull(binding);
            binding.locationText.setText(serverEntry.country);
            binding = homeFragment.binding;
            Objects.requireNonNull(binding);
            binding.locationLabel.setText(serverEntry.country);
            // serverSelected is set last, after all three labels have been updated.
            homeFragment.serverSelected = true;
        }
    }

    @Override
    public final void onPurchasesResult(BillingResult billingResult, List list) {
        SplashActivity splashActivity = (SplashActivity) this.target;
        int responseCode = billingResult.getResponseCode();
        AppPreferences prefs;
        // Response code 0 is the billing library's OK code. On any other code neither the
        // preference nor the static flag changes, so the last known status stays.
        if (responseCode == 0) {
            // Any returned purchase counts as premium, and the list contents are not inspected; an
            // empty list switches the user back to non-premium.
            if (list.size() > 0) {
                prefs = splashActivity.prefs;
                // The "Premium" preference (1 or 0) and AppHelper.premium are always written
                // together so they stay in step.
                prefs.editor.putInt("Premium", 1);
                prefs.editor.apply();
                AppHelper.premium = true;
                Toast.makeText(splashActivity, "You are a premium user now.", Toast.LENGTH_SHORT).show();
                return;
            }
            prefs = splashActivity.prefs;
            prefs.editor.putInt("Premium", 0);
            prefs.editor.apply();
            AppHelper.premium = false;
        }
    }

    /**
     * On response code 0 it marks the user premium the same way onPurchasesResult does; on any
     * other code nothing changes.
     */
    public final void onAcknowledgeResult(BillingResult billingResult) {
        BillingManager billingManager = (BillingManager) this.target;
        if (billingResult.getResponseCode() == 0) {
            AppPreferences prefs = billingManager.prefs;
            prefs.editor.putInt("Premium", 1);
            prefs.editor.apply();
            AppHelper.premium = true;
        }
    }

    /**
     * Always returns null; the only work is resetting the uploader's client health metrics store.
     */
    @Override
    public final Object execute() {
        ((Uploader) this.target).clientHealthMetricsStore.resetClientMetrics();
        return null;
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        // A failed task must carry an exception, otherwise requireNonNull throws. The continuation
        // itself always yields null.
        if (task.o()) {
            taskCompletionSource.d(task.getResult());
        } else {
            Exception exception = task.getException();
            Objects.requireNonNull(exception);
            taskCompletionSource.c(exception);
        }
        return null;
    }
}
