// Stand-in for the transport runtime's work scheduler: sets an alarm for the next upload attempt
// after SchedulerConfig.nextDelay.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import persistence.EventStore;
import runtime.TransportContext;
import scheduling.SchedulerConfig;
import time.Clock;

public final class AlarmManagerScheduler {
    public final Context context;
    public final EventStore eventStore;
    public final Clock clock;
    public final SchedulerConfig config;

    public AlarmManagerScheduler(Context context, EventStore eventStore, Clock clock, SchedulerConfig config) {
        this.context = context;
        this.eventStore = eventStore;
        this.clock = clock;
        this.config = config;
    }

    /**
     * No pending alarm for this context is looked for first, unlike the transport runtime, which
     * skips scheduling when one already exists.
     */
    public void schedule(TransportContext transportContext, int attempt) {
        long delay = config.nextDelay(transportContext.getPriority(), eventStore.getNextCallTime(transportContext), attempt);
        Intent intent = new Intent(context, AlarmManagerSchedulerBroadcastReceiver.class)
                .setData(Uri.parse("upload://" + transportContext.getBackendName() + "/" + transportContext.getPriority()))
                .putExtra("attemptNumber", attempt);
        PendingIntent operation = PendingIntent.getBroadcast(context, AlarmManagerSchedulerBroadcastReceiver.a, intent,
                PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, clock.getTime() + delay, operation);
    }
}
