/*
 * Finishes the given activity on any click, whichever mode is passed, so one class serves several
 * back buttons.
 */
package clicks;

import android.app.Activity;
import android.view.View;

/**
 * Back button of the server list (mode 1) and of the FAQ screen (mode 2): closes the screen.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final int mode;
    public final Activity target;

    public CloseClickListener(int mode, Activity target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.finish();
    }
}
