// Stand-in for androidx LinearLayoutManager: the stand-in RecyclerView always lays rows out vertically.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Takes no orientation and lays nothing out, unlike androidx, where this manager measures and
     * places the rows; here the vertical LinearLayout parent places them.
     */
    public LinearLayoutManager(Context context) {
    }
}
