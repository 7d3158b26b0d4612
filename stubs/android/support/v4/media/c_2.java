// Stand-in for two helpers that share this obfuscated name: i() starts a StringBuilder, and the
// instance is the messaging continuation that answers 402 (the only mode the app builds is 3).
package android.support.v4.media;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class c_2 implements Continuation {
    public final int mode;

    public c_2(int mode) {
        this.mode = mode;
    }

    public static StringBuilder i(String start) {
        return new StringBuilder(start);
    }

    @Override
    public Object then(Task task) {
        return 402;
    }
}
