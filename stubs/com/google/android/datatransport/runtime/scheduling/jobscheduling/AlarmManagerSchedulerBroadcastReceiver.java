// Stand-in for the transport runtime's alarm receiver; a holds the request code of its alarms.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/**
 * Unlike the runtime's receiver, this is no BroadcastReceiver, so nothing runs when its alarms
 * fire.
 */
public final class AlarmManagerSchedulerBroadcastReceiver {
    public static int a = 0;
}
