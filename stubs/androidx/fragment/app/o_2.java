// Stand-in for androidx's activity result launcher of a Fragment.
package androidx.fragment.app;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class o_2 {
    public final Fragment fragment;
    public final int requestCode;
    public final ActivityResultCallback<ActivityResult> callback;

    public o_2(Fragment fragment, int requestCode, ActivityResultCallback<ActivityResult> callback) {
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    /**
     * Starts by request code; androidx's launcher uses its result registry.
     */
    public void a(Intent intent) {
        fragment.startActivityForResult(intent, requestCode);
    }
}
