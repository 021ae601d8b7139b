/*
 * Parcelable saved state that carries string-keyed Bundles alongside the parent state.
 * writeToParcel writes the parent state, a count, the keys, then the bundles. The Parcel
 * constructor lets the base read its part first, then reads count, keys and bundles in that order
 * and pairs them by index. CREATOR rebuilds it with or without a class loader.
 */
package savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import collection.IndexedMap;
import state.SavedStateBase;

public class ExtendableSavedState extends SavedStateBase {
    public final IndexedMap<String, Bundle> states;

    public ExtendableSavedState(final Parcelable superState) {
        super(superState);
        this.states = new IndexedMap<>();
    }

    public ExtendableSavedState(final Parcel source, final ClassLoader loader) {
        super(source, loader);
        // N must come first: readStringArray and readTypedArray fill preallocated arrays and throw
        // if their length differs from the written count.
        final int N = source.readInt();
        final String[] keys = new String[N];
        source.readStringArray(keys);
        final Bundle[] states = new Bundle[N];
        source.readTypedArray(states, Bundle.CREATOR);
        this.states = new IndexedMap<>(N);
        for (int i = 0; i < N; i++)
            this.states.put(keys[i], states[i]);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Written before everything else, matching the constructor, where the base reads before
        // this class does.
        dest.writeParcelable(superState, flags);
        final int N = this.states.size;
        dest.writeInt(N);
        final String[] keys = new String[N];
        final Bundle[] states = new Bundle[N];
        // Index i of keys and states comes from the same map slot, so the reader can rebuild pairs
        // by index.
        for (int i = 0; i < N; i++) {
            keys[i] = this.states.keyAt(i);
            states[i] = this.states.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(states, 0);
    }

    @Override
    public String toString() {
        // The identity hash in hex tells instances apart in logs.
        return "ExtendableSavedState{" +
                Integer.toHexString(System.identityHashCode(this)) +
                " states=" + this.states + "}";
    }

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
                @Override
                public ExtendableSavedState createFromParcel(final Parcel source, final ClassLoader loader) {
                    return new ExtendableSavedState(source, loader);
                }

                @Override
                public ExtendableSavedState createFromParcel(final Parcel source) {
                    return new ExtendableSavedState(source, null);
                }

                @Override
                public ExtendableSavedState[] newArray(final int size) {
                    return new ExtendableSavedState[size];
                }
            };
}
