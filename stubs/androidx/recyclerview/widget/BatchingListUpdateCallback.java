// Stand-in for androidx BatchingListUpdateCallback: joins touching updates of one kind into one call.
package androidx.recyclerview.widget;

public final class BatchingListUpdateCallback implements ListUpdateCallback {
    static final int NONE = 0, INSERT = 1, REMOVE = 2, CHANGE = 3;
    public final ListUpdateCallback wrapped;
    int kind = NONE, start, count;
    Object payload;

    public BatchingListUpdateCallback(ListUpdateCallback wrapped) {
        this.wrapped = wrapped;
    }

    public void dispatchLastEvent() {
        if (kind == INSERT) wrapped.onInserted(start, count);
        else if (kind == REMOVE) wrapped.onRemoved(start, count);
        else if (kind == CHANGE) wrapped.onChanged(start, count, payload);
        // Unlike androidx, the payload is kept after dispatch instead of cleared; only kind is
        // reset.
        kind = NONE;
    }

    private void begin(int newKind, int position, int itemCount, Object newPayload) {
        dispatchLastEvent();
        kind = newKind;
        start = position;
        count = itemCount;
        payload = newPayload;
    }

    @Override
    public void onInserted(int position, int itemCount) {
        if (kind == INSERT && position >= start && position <= start + count) {
            count += itemCount;
        } else {
            begin(INSERT, position, itemCount, null);
        }
    }

    @Override
    public void onRemoved(int position, int itemCount) {
        if (kind == REMOVE && start >= position && start <= position + itemCount) {
            count += itemCount;
            start = position;
        } else {
            begin(REMOVE, position, itemCount, null);
        }
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        dispatchLastEvent();
        wrapped.onMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int itemCount, Object newPayload) {
        if (kind == CHANGE && payload == newPayload && position <= start + count && position + itemCount >= start) {
            int end = Math.max(start + count, position + itemCount);
            start = Math.min(start, position);
            count = end - start;
        } else {
            begin(CHANGE, position, itemCount, newPayload);
        }
    }
}
