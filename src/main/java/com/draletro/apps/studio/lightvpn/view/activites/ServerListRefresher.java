/*
 * Runnable that shows a freshly fetched server list and saves it. An empty adapter receives every
 * item as one inserted range. Otherwise a Myers-style middle-snake search, driven by
 * ServerDiffCallback's item comparisons, splits the two lists into ranges until only matching
 * diagonals remain. Those diagonals become a DiffUtil.DiffResult whose moves, removals, insertions
 * and changes are replayed through a batching callback, after the adapter's items have been
 * swapped. The table's non-starred rows are then replaced with the new list in one transaction,
 * and the refresh views are updated, so run() must execute on the main thread.
 */
package com.draletro.apps.studio.lightvpn.view.activites;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.BatchingListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import adapter.ServerListAdapter;
import adapter.ServerDiffCallback;
import model.ServerEntry;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ServerListRefresher implements Runnable {

    /**
     * Holder through which the activity, its adapter, database helper and view binding are
     * reached.
     */
    public final ChangeServerActivity.ChangeServerHolder owner;
    /**
     * New server list, kept by reference as a raw List; the save loop casts it to
     * List<ServerEntry>.
     */
    public final List servers;

    public ServerListRefresher(ChangeServerActivity.ChangeServerHolder holder, ArrayList servers) {
        owner = holder;
        this.servers = servers;
    }

    @Override
    public final void run() {
        ChangeServerActivity activity        = owner.activity;
        ServerListAdapter    serverAdapter   = activity.serverAdapter;
        // With nothing shown yet there is nothing to diff, so the whole list is announced as one
        // inserted range starting at 0.
        if (serverAdapter.items.isEmpty()) {
            serverAdapter.items.clear();
            serverAdapter.items.addAll(servers);
            serverAdapter.notifyItemRangeInserted(0, servers.size());
        }
        else {
            // Diff the shown list against the new one and dispatch the changes to the adapter
            ServerDiffCallback diffCallback = new ServerDiffCallback(serverAdapter, servers);
            int                                 oldListSize     = serverAdapter.items.size();
            int                                 newListSize     = servers.size();
            ArrayList                           result           = new ArrayList();
            ArrayList                           diagonals       = new ArrayList();
            // The stack of ranges still to search starts with one range built from the two list
            // sizes.
            DiffUtil.Range outerRange =
                    new DiffUtil.Range(oldListSize, newListSize);
            diagonals.add(outerRange);
            // Path arrays are indexed by diagonal k plus centerOffset, so k may run from
            // -centerOffset to +centerOffset; with 3 old and 4 new items maxLength is
            // (3+4+1)/2*2+1 = 9 and centerOffset is 4, covering k from -4 to 4.
            int                                 maxLength       = (oldListSize + newListSize + 1) / 2 * 2 + 1;
            final int[]        forward         = new int[maxLength];
            int                                 centerOffset    = maxLength / 2;
            final int[]        backward        = new int[maxLength];
            // Range objects whose search found no snake are kept here and reused for later
            // left-hand subranges instead of allocating new ones.
            final ArrayList     rangePool       = new ArrayList();
            // Ranges are popped from the end, so the search is depth-first and the diagonals it
            // finds come out unordered.
            while (!diagonals.isEmpty()) {
                boolean checkInFwd;
                final DiffUtil.Range range =
                        (DiffUtil.Range) diagonals.remove(
                                diagonals.size() - 1);
                int snakeC;
                int snakeD;
                int rangeA;
                int rangeB;
                DiffUtil.Snake snake;
                int oldEnd = range.oldListEnd;
                int oldStart = range.oldListStart;
                int oldSize = oldEnd - oldStart;
                findSnake:
                {
                    // A range with an empty old or new side has nothing left to match and leaves
                    // the labelled block with no snake.
                    if (oldSize >= 1) {
                        int newSize = range.newListEnd - range.newListStart;
                        if (newSize >= 1) {
                            // maxD bounds the edit rounds d; for 3 old and 4 new items it is
                            // (4+3+1)/2 = 4, since each half of the search needs to cover only
                            // half of the worst case.
                            int maxD = (newSize + oldSize + 1) / 2;
                            // Seeding the k+1 slot lets round d=0 on diagonal 0 start its forward
                            // path at oldStart and its backward path at oldEnd.
                            forward[centerOffset + 1] = oldStart;
                            backward[centerOffset + 1] = oldEnd;
                            for (int d = 0; d < maxD; d++) {
                                // With an odd size difference the two frontiers can only meet
                                // during the forward pass; the backward pass handles the even
                                // case.
                                checkInFwd = Math.abs(range.oldListEnd - range.oldListStart - (range.newListEnd - range.newListStart)) % 2 == 1;
                                int delta = range.oldListEnd - range.oldListStart - (range.newListEnd - range.newListStart);
                                int minDiagonal = -d;
                                int diagonal = minDiagonal;
                                while (true) {
                                    if (diagonal > d) {
                                        snake = null;
                                        break;
                                    }
                                    int startX;
                                    int x;
                                    // Each diagonal is reached from a neighbour one edit away:
                                    // from k-1 by stepping one old item (x+1), or from k+1 by
                                    // stepping one new item (x unchanged). The neighbour whose
                                    // path reached the larger x wins, and the edges -d and d have
                                    // only one neighbour.
                                    if (diagonal != minDiagonal && (diagonal == d || forward[diagonal + 1 + centerOffset] <= forward[diagonal - 1 + centerOffset])) {
                                        startX = forward[diagonal - 1 + centerOffset];
                                        x = startX + 1;
                                    }
                                    else {
                                        startX = forward[diagonal + 1 + centerOffset];
                                        x = startX;
                                    }
                                    // y follows from x and the diagonal, since k equals (x -
                                    // oldStart) - (y - newStart).
                                    int y = x - range.oldListStart + range.newListStart - diagonal;
                                    // startY is the point before the edit step: when x did not
                                    // advance, the step was along the new list, so y was one
                                    // lower.
                                    int startY = d != 0 && x == startX ? y - 1 : y;
                                    // Follows matching items as far as possible, stopping at
                                    // either list's end or at the first pair the callback reports
                                    // as different.
                                    while (true) {
                                        if (x >= range.oldListEnd || y >= range.newListEnd || !diffCallback.areItemsTheSame(x, y)) {
                                            break;
                                        }
                                        x++;
                                        y++;
                                    }
                                    // Records the farthest x reached on this diagonal for the next
                                    // round and for the backward pass's overlap test.
                                    forward[diagonal + centerOffset] = x;
                                    if (checkInFwd) {
                                        int oppositeDiagonal = delta - diagonal;
                                        // The opposite diagonal must be one the backward pass
                                        // filled in its previous round, and overlap means the
                                        // backward path has come down to or below this x; the
                                        // snake just extended is then the middle snake.
                                        if (oppositeDiagonal >= minDiagonal + 1 && oppositeDiagonal <= d - 1 && backward[oppositeDiagonal + centerOffset] <= x) {
                                            snake = new DiffUtil.Snake();
                                            snake.startX  = startX;
                                            snake.startY  = startY;
                                            snake.endX    = x;
                                            snake.endY    = y;
                                            snake.reverse = false;
                                            break;
                                        }
                                    }
                                    // Stepping by two keeps k at the parity of d, the only
                                    // diagonals reachable in exactly d edits.
                                    diagonal += 2;
                                }
                                if (snake != null) {
                                    break findSnake;
                                }
                                int backwardDelta = range.oldListEnd - range.oldListStart - (range.newListEnd - range.newListStart);
                                boolean checkInBwd = backwardDelta % 2 == 0;
                                int backwardsDiagonal = minDiagonal;
                                while (true) {
                                    if (backwardsDiagonal > d) {
                                        snake = null;
                                        break;
                                    }
                                    int startX;
                                    int x;
                                    // Mirror of the forward choice: the backward path moves toward
                                    // smaller x, so the neighbour that reached the smaller x wins,
                                    // and stepping from k-1 lowers x by one.
                                    if (backwardsDiagonal != minDiagonal && (backwardsDiagonal == d || backward[backwardsDiagonal + 1 + centerOffset] >= backward[backwardsDiagonal - 1 + centerOffset])) {
                                        startX = backward[backwardsDiagonal - 1 + centerOffset];
                                        x = startX - 1;
                                    }
                                    else {
                                        startX = backward[backwardsDiagonal + 1 + centerOffset];
                                        x = startX;
                                    }
                                    // y is measured back from the range's end, so backward
                                    // diagonals are counted from the bottom-right corner.
                                    int y = range.newListEnd - (range.oldListEnd - x - backwardsDiagonal);
                                    int startY = d != 0 && x == startX ? y + 1 : y;
                                    // Walks matching items backwards, comparing the pair just
                                    // before the current point.
                                    while (x > range.oldListStart && y > range.newListStart && diffCallback.areItemsTheSame(x - 1, y - 1)) {
                                        x--;
                                        y--;
                                    }
                                    backward[backwardsDiagonal + centerOffset] = x;
                                    int forwardDiagonal;
                                    // Overlap is tested only for an even size difference; the
                                    // forward value on the opposite diagonal must have reached at
                                    // least this x, otherwise the next diagonal is tried.
                                    if (!checkInBwd || (forwardDiagonal = backwardDelta - backwardsDiagonal) < minDiagonal || forwardDiagonal > d || forward[forwardDiagonal + centerOffset] < x) {
                                        backwardsDiagonal += 2;
                                        continue;
                                    }
                                    // A backward snake runs from the start of the matches (x, y)
                                    // to the point before its edit step, so it is marked reverse.
                                    snake = new DiffUtil.Snake();
                                    snake.startX  = x;
                                    snake.startY  = y;
                                    snake.endX    = startX;
                                    snake.endY    = startY;
                                    snake.reverse = true;
                                    break;
                                }
                                if (snake != null) {
                                    break findSnake;
                                }
                            }
                        }
                    }
                    // Reached when a side is empty or no round finds an overlap.
                    snake = null;
                }
                if (snake != null) {
                    // A snake with no matching items still splits the range but adds no diagonal.
                    if (snake.diagonalSize() > 0) {
                        // Unequal x and y lengths mean the snake holds one edit step plus a
                        // matching run; the run begins after that step in a forward snake but at
                        // startX, startY in a reverse one.
                        if (snake.endY - snake.startY != snake.endX - snake.startX) {
                            if (snake.reverse) {
                                snakeC = snake.startX;
                                snakeD = snake.startY;
                                int snakeSize = snake.diagonalSize();
                                result.add(new DiffUtil.Diagonal(snakeC, snakeD, snakeSize));
                            }
                            else if (snake.endY - snake.startY > snake.endX - snake.startX) {
                                // More movement in y than in x makes the edit step an insertion,
                                // so the run starts one row lower; for start (2, 3) and end (4, 6)
                                // the diagonal is (2, 4) with size 2.
                                snakeC = snake.startX;
                                snakeD = snake.startY + 1;
                                int size = snake.diagonalSize();
                                result.add(new DiffUtil.Diagonal(snakeC, snakeD, size));
                            }
                            else {
                                // Otherwise the edit step removed an old item, so the run starts
                                // one column to the right.
                                snakeC = snake.startX + 1;
                                snakeD = snake.startY;
                                int size = snake.diagonalSize();
                                result.add(new DiffUtil.Diagonal(snakeC, snakeD, size));
                            }
                        }
                        else {
                            // With no edit step the whole snake is a matching run of endX - startX
                            // items.
                            snakeC = snake.startX;
                            snakeD = snake.startY;
                            int size = snake.endX - snake.startX;
                            result.add(new DiffUtil.Diagonal(snakeC, snakeD, size));
                        }
                    }
                    // Left part covers everything before the snake's start, reusing a pooled Range
                    // when one exists.
                    DiffUtil.Range left;
                    if (rangePool.isEmpty()) {
                        left = new DiffUtil.Range();
                    }
                    else {
                        left = (DiffUtil.Range) rangePool.remove(rangePool.size() - 1);
                    }
                    left.oldListStart = range.oldListStart;
                    left.newListStart = range.newListStart;
                    left.oldListEnd = snake.startX;
                    left.newListEnd = snake.startY;
                    diagonals.add(left);
                    // The current Range object becomes the right part by moving its starts past
                    // the snake's end; both parts are pushed for further search.
                    rangeA = snake.endX;
                    rangeB = snake.endY;
                    range.oldListStart = rangeA;
                    range.newListStart = rangeB;
                    diagonals.add(range);
                }
                else {
                    // A range that produced no snake is finished, so its object goes to the pool.
                    rangePool.add(range);
                }
            }
            // Dispatch walks the diagonals from last to first, which needs them ordered by
            // position.
            Collections.sort(result, DiffUtil.DIAGONAL_COMPARATOR);
            DiffUtil.DiffResult updates =
                    new DiffUtil.DiffResult(diffCallback, result, forward, backward);
            // Items are replaced before the notifications so the adapter already holds the new
            // list when RecyclerView reacts to them.
            serverAdapter.items.clear();
            serverAdapter.items.addAll(servers);
            AdapterListUpdateCallback adapterCallback =
                    new AdapterListUpdateCallback(serverAdapter);
            BatchingListUpdateCallback batchingListUpdateCallback;
            if ((Object) adapterCallback instanceof BatchingListUpdateCallback) {
                batchingListUpdateCallback = (BatchingListUpdateCallback) (Object) adapterCallback;
            }
            else {
                // Batching merges consecutive notifications of the same kind into one call,
                // holding the last until dispatchLastEvent.
                batchingListUpdateCallback = new BatchingListUpdateCallback(adapterCallback);
            }
            // posA is the current list length as updates are applied; posX and posY mark where the
            // unprocessed old and new tails end.
            int posA = updates.mOldListSize;
            ArrayDeque postponedUpdates = new ArrayDeque();
            int posX = updates.mOldListSize;
            int            posY   = updates.mNewListSize;
            // Working from the end keeps every position before posX unchanged, so each
            // notification can use old-list indices directly.
            for (int i = result.size() - 1; i >= 0; --i) {
                DiffUtil.Diagonal snake2 =
                        updates.mDiagonals.get(i);
                int snakeConstantX   = snake2.x + snake2.size;
                int constantY   = snake2.y + snake2.size;
                // Old items between this diagonal's end and posX are resolved as removals or
                // moves.
                while (posX > snakeConstantX) {
                    --posX;
                    int status = updates.mOldItemStatuses[posX];
                    // Statuses with bits in 0xc lead to a move; status >> 4 is the position used
                    // to find a postponed entry from the other list.
                    if ((status & 0xc) != 0) {
                        DiffUtil.PostponedUpdate postponedUpdate =
                                DiffUtil.DiffResult.getPostponedUpdate(postponedUpdates, status >> 4, false);
                        if (postponedUpdate != null) {
                            // Postponed positions are stored as distances from the list's end,
                            // which stay valid while earlier positions change; with posA 10 and
                            // currentPos 3 the target index is 10 - 3 - 1 = 6.
                            int updatedNewPos = posA - postponedUpdate.currentPos - 1;
                            batchingListUpdateCallback.onMoved(posX, updatedNewPos);
                            // Bit 4 additionally reports the moved item as changed at its new
                            // position.
                            if ((status & 4) != 0) {
                                batchingListUpdateCallback.onChanged(updatedNewPos, 1, null);
                            }
                            continue;
                        }
                        // The item's new position lies in a part not yet processed, so its
                        // distance from the end is recorded and the move waits until that part is
                        // reached.
                        postponedUpdates.add(new DiffUtil.PostponedUpdate(posX, posA - posX - 1, true));
                        continue;
                    }
                    // Any other old item in the gap is removed, shrinking the current list by one.
                    batchingListUpdateCallback.onRemoved(posX, 1);
                    --posA;
                }
                while (posY > constantY) {
                    --posY;
                    int status = updates.mNewItemStatuses[posY];
                    if ((status & 0xc) != 0) {
                        DiffUtil.PostponedUpdate postponedUpdate =
                                DiffUtil.DiffResult.getPostponedUpdate(postponedUpdates, status >> 4, true);
                        if (postponedUpdate == null) {
                            // The matching old item lies earlier and has not been reached; posA -
                            // posX records where this item belongs.
                            postponedUpdates.add(new DiffUtil.PostponedUpdate(posY, posA - posX, false));
                            continue;
                        }
                        // The old item was postponed earlier, so it now moves from its
                        // end-relative position to posX; with posA 8 and currentPos 2 it moves
                        // from index 5.
                        batchingListUpdateCallback.onMoved(posA - postponedUpdate.currentPos - 1, posX);
                        if ((status & 4) != 0) {
                            batchingListUpdateCallback.onChanged(posX, 1, null);
                        }
                        continue;
                    }
                    // New items in the gap are inserted at posX, just after the old items still
                    // ahead, growing the list by one.
                    batchingListUpdateCallback.onInserted(posX, 1);
                    ++posA;
                }
                int posX2 = snake2.x;
                for (int j = 0; j < snake2.size; ++j) {
                    // Matching items whose low four status bits equal 2 are reported as changed in
                    // place; their indices are still valid since nothing before them has been
                    // touched.
                    if ((updates.mOldItemStatuses[posX2] & 0xf) == 2) {
                        batchingListUpdateCallback.onChanged(posX2, 1, null);
                    }
                    posX2++;
                }
                // The next, earlier diagonal's gaps end where this diagonal starts.
                posX = snake2.x;
                posY = snake2.y;
            }
            // Flushes the event the batching callback is still holding.
            batchingListUpdateCallback.dispatchLastEvent();
        }
        // The new list replaces every non-starred row, while starred rows stay in the table.
        SQLiteDatabase db = activity.dbHelper.getWritableDatabase();

        // The delete and inserts commit together only once setTransactionSuccessful has run before
        // endTransaction.
        db.beginTransaction();
        db.delete("server", "is_starred = 0", null);

        for (ServerEntry server : (List<ServerEntry>) servers) {
            ContentValues values = new ContentValues();
            values.put("host_name", server.hostname);
            values.put("ip_address", server.ip);
            values.put("score", server.ovpnScore);
            values.put("ping", server.ping);
            values.put("speed", server.speed);
            values.put("country_long", server.country);
            values.put("country_short", server.countryShort);
            values.put("vpn_sessions", server.numVpnSessions);
            values.put("uptime", server.uptime);
            values.put("total_users", server.totalUsers);
            values.put("total_traffic", server.totalTraffic);
            values.put("log_type", server.logType);
            values.put("operator_name", server.operator);
            values.put("operator_message", server.operatorMessage);
            values.put("config_data", server.config);
            values.put("port", server.port);
            values.put("protocol", server.protocol);
            // Freshly saved rows are marked with is_old 0.
            values.put("is_old", 0);
            // SQLite has no boolean type, so the flag is stored as 1 or 0.
            values.put("is_starred", server.starred ? 1 : 0);
            db.insert("server", null, values);
        }

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();

        // Ends the pull-to-refresh animation and shows the list.
        activity.binding.swipeRefresh.setRefreshing(false);
        activity.binding.recyclerview.setVisibility(View.VISIBLE);
    }
}
