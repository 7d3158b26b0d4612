/*
 * Parcelable base whose subclasses must start their parcel with the superclass state, because the
 * parcel constructor reads it before anything else.
 */
package viewstate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state that carries its superclass's state, read first from the parcel; subclasses write it.
 */
public abstract class AbstractSavedState implements Parcelable {
    public final Parcelable superState;

    /**
     * Used when there is no superclass state; superState stays null.
     */
    protected AbstractSavedState() {
        superState = null;
    }

    protected AbstractSavedState(Parcel parcel, ClassLoader classLoader) {
        superState = parcel.readParcelable(classLoader);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
