// Stand-in for the messaging library's intent processor: keeps the intents still being handled.
package messaging;

import android.content.Intent;

import java.util.ArrayList;

public final class IntentProcessor {
    public final ArrayList<Intent> inProgress = new ArrayList<>();

    public synchronized void complete(Intent intent) {
        inProgress.remove(intent);
    }
}
