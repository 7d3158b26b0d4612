// Stand-in for an InMobi SDK internal whose task the app's BackgroundTask runs; it counts the runs.
package com.inmobi.media;

public final class jj {
    public static int runs;

    public static void y() {
        runs++;
    }
}
