/*
 * Holds a map of string keys to Bundles on top of a parent saved state, so it can be written to
 * and rebuilt from a Parcel. writeToParcel writes the parent state, the entry count, the key array
 * and then the bundle array. The parcel constructor reads the count and both arrays in that same
 * order, so the two must change together.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import collection.IndexedMap;
import viewstate.AbstractSavedState;

public final class ExtendableSavedState extends AbstractSavedState {
    /**
     * The loader-less createFromParcel passes a null ClassLoader to the same constructor that the
     * ClassLoaderCreator path uses.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator() {
        @Override
        public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new ExtendableSavedState(parcel, classLoader);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ExtendableSavedState[size];
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new ExtendableSavedState(parcel, null);
        }
    };
    public final IndexedMap<String, Bundle> states;

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // The count read here sizes both arrays, and it must match the size that writeToParcel
        // wrote, or the array reads go out of step.
        int count = parcel.readInt();
        String[] keys = new String[count];
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[count];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        // The map is created with room for count entries. Each key is paired with the bundle at
        // the same index.
        this.states = new IndexedMap<>(count);
        for (int i = 0; i < count; i++) {
            this.states.put(keys[i], bundles[i]);
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ExtendableSavedState{");
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append(" states=");
        builder.append(this.states);
        builder.append("}");
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(superState, flags);
        // The size is taken once, so keyAt and valueAt are only called for indexes below the size
        // at the time of writing.
        int size = this.states.size;
        parcel.writeInt(size);
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        // Keys and values go into parallel arrays by index, so the reader pairs keys[i] with
        // bundles[i].
        for (int index = 0; index < size; index++) {
            keys[index] = this.states.keyAt(index);
            bundles[index] = this.states.valueAt(index);
        }
        parcel.writeStringArray(keys);
        // The bundles are written with flags 0 rather than the flags passed in.
        parcel.writeTypedArray(bundles, 0);
    }

    public ExtendableSavedState() {
        super();
        throw null;
    }
}
