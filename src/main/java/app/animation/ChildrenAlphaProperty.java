/*
 * Keeps one alpha value for a ViewGroup's direct children so an animator can drive it as a single
 * float property. The value is stored in a view tag, so get can read it back after set has pushed
 * it to each child.
 */
package app.animation;

import android.util.Property;
import android.view.ViewGroup;

import com.draletro.apps.studio.lightvpn.R;

public final class ChildrenAlphaProperty extends Property {
    public static final ChildrenAlphaProperty INSTANCE = new ChildrenAlphaProperty();

    public ChildrenAlphaProperty() {
        super(Float.class, "childrenAlpha");
    }

    @Override
    public final Object get(Object object) {
        // With no tag stored yet the children are treated as fully opaque, so an animation
        // starting from the current value begins at 1.0.
        Float alpha = (Float) ((ViewGroup) object).getTag(R.id.mtrl_internal_children_alpha_tag);
        return alpha == null ? Float.valueOf(1.0f) : alpha;
    }

    @Override
    public final void set(Object object, Object value) {
        ViewGroup viewGroup = (ViewGroup) object;
        float floatValue = ((Float) value).floatValue();
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, Float.valueOf(floatValue));
        int childCount = viewGroup.getChildCount();
        // Only direct children are changed, and children added later keep their own alpha until
        // the next set.
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setAlpha(floatValue);
        }
    }
}
