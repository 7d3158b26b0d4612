// Stand-in for data binding's base-adapters mapper, which brings no further mappers.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.b_2;

public class DataBinderMapperImpl extends b_2 {
}
