/*
 * Single-target adapter like BillingCallback: each interface method casts target to its own type.
 * It adds deferred providers to a holder under its lock, groups metadata rows from a cursor by
 * event id into a map, styles and fills a native ad template, completes a connection request's
 * task source, runs event-store cleanup, and returns a tapped server to the calling screen.
 */
package scheduling;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.zzbqy;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.draletro.apps.studio.lightvpn.view.activites.ChangeServerActivity;
import com.draletro.apps.studio.lightvpn.view.fragments.HomeFragment;

import adapter.ServerListAdapter;
import ads.AdHelper;
import components.DeferredProviders;
import deferred.DeferredProvider;
import deferred.PendingHandler;
import deferred.ProviderHandler;
import messaging.ConnectionQueue;
import model.ServerEntry;
import persistence.EventStore;
import persistence.SQLiteEventStore;
import synchronization.SynchronizationGuard;
import templates.TemplateStyle;
import util.Mapper;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// Shared callback; each method treats the wrapped target as a different type.
public final class DelegatingCallback implements SynchronizationGuard.CriticalSection, SQLiteEventStore.Function, Mapper,
        ProviderHandler, OnCompleteListener, AdHelper.Listener, NativeAd.OnNativeAdLoadedListener, ServerListAdapter.ItemClickListener {
    public final Object target;

    public DelegatingCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final void handle(DeferredProvider provider) {
        DeferredProviders holder = (DeferredProviders) this.target;
        // Locking the holder means the handler read by the instanceof check is the one called, as
        // long as other writers of handler also lock the holder.
        synchronized (holder) {
            if (holder.handler instanceof PendingHandler) {
                holder.pending.add(provider);
            }
            holder.handler.handle(provider);
        }
    }

    @Override
    public final Object apply(Object obj) {
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;
        // Iterates from the cursor's current position to the end; a cursor with no rows leaves the
        // map unchanged.
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Set set = (Set) map.get(Long.valueOf(id));
            if (set == null) {
                set = new HashSet();
                map.put(Long.valueOf(id), set);
            }
            set.add(new SQLiteEventStore.Metadata(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override
    public final void onNativeAdLoaded(zzbqy nativeAd) {
        HomeFragment homeFragment = (HomeFragment) this.target;
        ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
        TemplateStyle style = new TemplateStyle();
        style.mainBackground = colorDrawable;
        TemplateView templateView = homeFragment.templateView;
        if (templateView != null) {
            templateView.setStyles(style);
        }
        templateView = homeFragment.templateView;
        if (templateView != null) {
            templateView.setNativeAd(nativeAd);
        }
    }

    /**
     * Whatever the task's outcome, it calls d(null) on the request's task source.
     */
    @Override
    public final void onComplete(Task task) {
        ((ConnectionQueue.Request) this.target).taskSource.d(null);
    }

    @Override
    public final Object execute() {
        // Returns cleanUp()'s result, so the guard hands it back to its caller.
        return ((EventStore) this.target).cleanUp();
    }

    @Override
    public final void onServerClick(ServerEntry server) {
        ChangeServerActivity activity = (ChangeServerActivity) this.target;
        // Returns the server under "serverextra", the key BillingCallback.onActivityResult reads,
        // and then finishes so the result is delivered.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("serverextra", server));
        activity.finish();
    }
}
