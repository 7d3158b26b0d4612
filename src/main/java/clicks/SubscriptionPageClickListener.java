/*
 * Opens the address from the subscription_page_url string resource with an ACTION_VIEW intent,
 * letting the system pick the app that shows it. startActivity throws ActivityNotFoundException if
 * nothing on the device handles that intent.
 */
package clicks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.draletro.apps.studio.lightvpn.R;
import com.draletro.apps.studio.lightvpn.view.activites.SubscriptionActivity;

/**
 * The subscription screen's cancel text: opens the store's subscription page.
 */
public final class SubscriptionPageClickListener implements View.OnClickListener {
    public final int mode;
    public final SubscriptionActivity activity;

    public SubscriptionPageClickListener(int mode, SubscriptionActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.subscription_page_url))));
    }
}
