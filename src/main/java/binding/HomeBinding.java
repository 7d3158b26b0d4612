/*
 * Looks up fragment_home's title, location and connect views once from the inflated root, so
 * HomeFragment reads them as fields. Each lookup yields null if the layout lacks that id.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.draletro.apps.studio.lightvpn.R;

/**
 * The views of fragment_home.
 */
public final class HomeBinding {
    public final View root;
    public final TextView titleText, locationText, locationLabel;
    public final Button connectButton;

    public HomeBinding(View root) {
        this.root = root;
        titleText = root.findViewById(R.id.title_text);
        locationText = root.findViewById(R.id.location_text);
        locationLabel = root.findViewById(R.id.location_label);
        connectButton = root.findViewById(R.id.connect_button);
    }
}
