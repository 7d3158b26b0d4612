/*
 * Tells DiffUtil how the adapter's current rows relate to a replacement list. Rows match when IP
 * and host name are equal, and a matched row needs no rebind when its country and shown details
 * string are equal. The old side is read live from adapter.items, so the diff must be computed
 * before that list is changed.
 */
package adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

import model.ServerEntry;

/**
 * Compares the adapter's shown servers with a new list: the same server has the same IP and host
 * name; the same contents show the same text.
 */
public final class ServerDiffCallback extends DiffUtil.Callback {
    public final ServerListAdapter adapter;
    public final List newList;

    public ServerDiffCallback(ServerListAdapter adapter, List newList) {
        this.adapter = adapter;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return adapter.items.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        ServerEntry old = (ServerEntry) adapter.items.get(oldPosition), now = (ServerEntry) newList.get(newPosition);
        return Objects.equals(old.ip, now.ip) && Objects.equals(old.hostname, now.hostname);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        ServerEntry old = (ServerEntry) adapter.items.get(oldPosition), now = (ServerEntry) newList.get(newPosition);
        // Example: the same server going from 12 to 13 sessions is the same item with changed
        // contents, so only its row is rebound.
        return Objects.equals(old.country, now.country) && ServerListAdapter.details(old).equals(ServerListAdapter.details(now));
    }
}
