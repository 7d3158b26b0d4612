/*
 * Binds each ServerEntry in items to an item_server row: onCreateViewHolder inflates the row and
 * caches its three TextViews in a ServerHolder, and onBindViewHolder fills them and attaches a
 * click handler. items is read on every size and bind call. ServerDiffCallback reads the same list
 * and the same details text, so the shown text and the diff stay in step.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draletro.apps.studio.lightvpn.R;

import java.util.List;

import model.ServerEntry;

/**
 * One row per server of items; a tap on a row hands its server to the listener.
 */
public final class ServerListAdapter extends RecyclerView.Adapter {
    public interface ItemClickListener {
        void onServerClick(ServerEntry server);
    }

    public final List items;
    public final ItemClickListener listener;

    public ServerListAdapter(List items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * The row's second and third lines; rows whose shown text is equal have the same contents.
     */
    public static String details(ServerEntry server) {
        // Sessions, then speed divided by one million with one decimal: 12 sessions at 25300000
        // gives "12 sessions · 25.3 Mbps". String.format uses the default locale, so the decimal
        // mark can differ by device.
        return server.numVpnSessions + " sessions · " + String.format("%.1f", server.speed / 1e6) + " Mbps";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_server, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServerHolder row = (ServerHolder) holder;
        ServerEntry server = (ServerEntry) items.get(position);
        row.hostname.setText(server.hostname);
        row.country.setText(server.country);
        row.details.setText(details(server));
        // The lambda captures this position's server; rebinding the row replaces the listener, so
        // a recycled row reports its new server.
        row.itemView.setOnClickListener(view -> listener.onServerClick(server));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ServerHolder extends RecyclerView.ViewHolder {
        public final TextView hostname, country, details;

        public ServerHolder(View itemView) {
            super(itemView);
            hostname = itemView.findViewById(R.id.server_hostname);
            country = itemView.findViewById(R.id.server_country);
            details = itemView.findViewById(R.id.server_details);
        }
    }
}
