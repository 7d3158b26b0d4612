// Stand-in for androidx Fragment on top of the framework's Fragment; its result launchers start an
// activity for a result and hand the answer to their callback.
package androidx.fragment.app;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;

public class Fragment extends android.app.Fragment {
    public final ArrayList<o_2> launchers = new ArrayList<>();

    /**
     * Unlike androidx, this takes no contract, and launchers get request codes 1, 2, 3 in
     * registration order.
     */
    public final o_2 registerForActivityResult(ActivityResultCallback<ActivityResult> callback) {
        o_2 launcher = new o_2(this, launchers.size() + 1, callback);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (o_2 launcher : launchers) {
            if (launcher.requestCode == requestCode) launcher.callback.onActivityResult(new ActivityResult(resultCode, data));
        }
    }
}
