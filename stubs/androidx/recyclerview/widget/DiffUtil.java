// Stand-in for androidx DiffUtil's types. The search itself is written out in the app's
// ServerListRefresher; DiffResult marks which matched items kept or changed their contents.
package androidx.recyclerview.widget;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class DiffUtil {
    public static final Comparator<Diagonal> DIAGONAL_COMPARATOR = (a, b) -> a.x - b.x;

    public abstract static class Callback {
        public abstract int getOldListSize();

        public abstract int getNewListSize();

        public abstract boolean areItemsTheSame(int oldPosition, int newPosition);

        /**
         * Unlike androidx, Callback has no getChangePayload, so no change payload can be supplied.
         */
        public abstract boolean areContentsTheSame(int oldPosition, int newPosition);
    }

    public static final class Range {
        public int oldListStart, oldListEnd, newListStart, newListEnd;

        public Range() {
        }

        public Range(int oldListEnd, int newListEnd) {
            this.oldListEnd = oldListEnd;
            this.newListEnd = newListEnd;
        }
    }

    public static final class Snake {
        public int startX, startY, endX, endY;
        public boolean reverse;

        public int diagonalSize() {
            return Math.min(endX - startX, endY - startY);
        }
    }

    // A run of size items that match from old position x and new position y on.
    public static final class Diagonal {
        public final int x, y, size;

        public Diagonal(int x, int y, int size) {
            this.x = x;
            this.y = y;
            this.size = size;
        }
    }

    public static final class PostponedUpdate {
        public final int posInOwnerList;
        public int currentPos;
        public final boolean removal;

        public PostponedUpdate(int posInOwnerList, int currentPos, boolean removal) {
            this.posInOwnerList = posInOwnerList;
            this.currentPos = currentPos;
            this.removal = removal;
        }
    }

    public static final class DiffResult {
        public static final int FLAG_NOT_CHANGED = 1, FLAG_CHANGED = 2;
        public final List<Diagonal> mDiagonals;
        public final int[] mOldItemStatuses, mNewItemStatuses;
        public final int mOldListSize, mNewListSize;
        public final Callback mCallback;

        /**
         * Unlike androidx, there is no detectMoves and no dispatchUpdatesTo. Moved flags are never
         * set, so items off every diagonal keep status 0.
         */
        public DiffResult(Callback callback, List<Diagonal> diagonals, int[] forward, int[] backward) {
            mCallback = callback;
            mDiagonals = diagonals;
            mOldListSize = callback.getOldListSize();
            mNewListSize = callback.getNewListSize();
            mOldItemStatuses = forward;
            mNewItemStatuses = backward;
            Arrays.fill(forward, 0);
            Arrays.fill(backward, 0);
            Diagonal first = diagonals.isEmpty() ? null : diagonals.get(0);
            if (first == null || first.x != 0 || first.y != 0) diagonals.add(0, new Diagonal(0, 0, 0));
            diagonals.add(new Diagonal(mOldListSize, mNewListSize, 0));
            for (Diagonal diagonal : diagonals) {
                for (int i = 0; i < diagonal.size; i++) {
                    int oldPos = diagonal.x + i, newPos = diagonal.y + i;
                    int flag = callback.areContentsTheSame(oldPos, newPos) ? FLAG_NOT_CHANGED : FLAG_CHANGED;
                    mOldItemStatuses[oldPos] = (newPos << 4) | flag;
                    mNewItemStatuses[newPos] = (oldPos << 4) | flag;
                }
            }
        }

        // Takes the postponed half of a move out of the queue; the ones queued after it shift by one.
        public static PostponedUpdate getPostponedUpdate(ArrayDeque<PostponedUpdate> updates, int position, boolean removal) {
            PostponedUpdate found = null;
            for (Iterator<PostponedUpdate> it = updates.iterator(); it.hasNext(); ) {
                PostponedUpdate update = it.next();
                if (found != null) {
                    update.currentPos += removal ? -1 : 1;
                } else if (update.posInOwnerList == position && update.removal == removal) {
                    found = update;
                    it.remove();
                }
            }
            return found;
        }
    }
}
