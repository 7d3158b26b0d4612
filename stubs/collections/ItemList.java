// Stand-in for the billing library's list type: a plain list holding the given items.
package collections;

import java.util.ArrayList;
import java.util.List;

public final class ItemList<E> extends ArrayList<E> {
    public ItemList(List<E> items) {
        super(items);
    }
}
