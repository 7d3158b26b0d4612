// Stand-in for androidx RecyclerView: a vertical LinearLayout with one row per item. As in the real one,
// updates add, remove and move rows at once, and rows are bound at the next measure, when the
// positions are final; a data-set change makes every row anew.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RecyclerView extends LinearLayout {
    public Adapter adapter;
    public LayoutManager layoutManager;
    public final ArrayList<ViewHolder> holders = new ArrayList<>();
    public final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    public boolean rebuildPending;
    public boolean hasFixedSize;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
    }

    /**
     * The flag is stored but changes nothing here, unlike androidx, where a fixed size lets item
     * updates skip a full re-layout of the list.
     */
    public void setHasFixedSize(boolean fixed) {
        hasFixedSize = fixed;
    }

    public void setLayoutManager(LayoutManager manager) {
        layoutManager = manager;
    }

    public void g(ItemDecoration decoration) {
        decorations.add(decoration);
        invalidate();
    }

    public void setAdapter(Adapter newAdapter) {
        adapter = newAdapter;
        // A null adapter throws here, unlike androidx, which accepts null and clears the list.
        newAdapter.recyclerView = this;
        dataSetChanged();
    }

    void dataSetChanged() {
        rebuildPending = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (rebuildPending) {
            rebuildPending = false;
            removeAllViews();
            holders.clear();
            inserted(0, adapter.getItemCount());
        }
        for (int i = 0; i < holders.size(); i++) {
            if (!holders.get(i).bound) {
                adapter.onBindViewHolder(holders.get(i), i);
                holders.get(i).bound = true;
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    void inserted(int start, int count) {
        for (int i = start; i < start + count; i++) {
            // Always passes view type 0 and makes a fresh holder for every item, never recycling
            // one, unlike androidx, which asks getItemViewType(position) and reuses holders.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holders.add(i, holder);
            addView(holder.itemView, i);
        }
    }

    void removed(int start, int count) {
        for (int i = 0; i < count; i++) holders.remove(start);
        removeViews(start, count);
    }

    void changed(int start, int count) {
        for (int i = start; i < start + count; i++) holders.get(i).bound = false;
        requestLayout();
    }

    void moved(int from, int to) {
        ViewHolder holder = holders.remove(from);
        removeViewAt(from);
        holders.add(to, holder);
        addView(holder.itemView, to);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        for (ItemDecoration decoration : decorations) decoration.onDrawOver(canvas, this);
    }

    public abstract static class Adapter {
        RecyclerView recyclerView;

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        // Range changes apply at once to rows already made; before the first build the build covers them.
        private boolean built() {
            return recyclerView != null && !recyclerView.rebuildPending;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) recyclerView.dataSetChanged();
        }

        public final void notifyItemRangeInserted(int start, int count) {
            if (built()) recyclerView.inserted(start, count);
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            if (built()) recyclerView.removed(start, count);
        }

        public final void notifyItemRangeChanged(int start, int count, Object payload) {
            // The payload is dropped and the rows are fully rebound, unlike androidx, which hands
            // the payload to onBindViewHolder so a partial bind is possible.
            if (built()) recyclerView.changed(start, count);
        }

        public final void notifyItemMoved(int from, int to) {
            if (built()) recyclerView.moved(from, to);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        boolean bound;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class ItemDecoration {
        public abstract void onDrawOver(Canvas canvas, RecyclerView parent);
    }

    public abstract static class LayoutManager {
    }
}
