// Stand-in for the messaging continuation that answers 402 (the only mode the app builds is 3).
package android.support.v4.media;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class c_2 implements Continuation {
    public final int mode;

    public c_2(int mode) {
        this.mode = mode;
    }

    @Override
    public Object then(Task task) {
        return 402;
    }
}
