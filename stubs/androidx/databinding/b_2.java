// Stand-in for androidx data binding's mapper base: a() lists the mappers this one brings along.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

public abstract class b_2 {
    public List<b_2> a() {
        return new ArrayList<>();
    }
}
