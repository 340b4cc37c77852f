/*
 * Parcelable saved view state that carries a map of string keys to Bundles after the superclass
 * state. writeToParcel writes the super state, then a count, then the key array, then the Bundle
 * array. The parcel constructor reads them back in the same order and pairs keys and bundles by
 * index into a new map. The creator passes a class loader through when one is given, and the plain
 * variant passes null.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

/**
 * Saved view state that also carries named Bundles in a SimpleArrayMap, so they survive parceling.
 */
public class ExtendableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator() {

        @Override
        public Object createFromParcel(Parcel parcel) {
            return new ExtendableSavedState(parcel, null);
        }

        @Override
        public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new ExtendableSavedState(parcel, classLoader);
        }

        @Override
        public Object[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // The count must be read before both arrays. readStringArray and readTypedArray need
        // arrays of exactly the written length, and the count sizes them.
        int count = parcel.readInt();
        String[] keys = new String[count];
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[count];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(count);
        // Pairs are rebuilt by index. For example, a written count of 2 with keys ["a","b"] and
        // bundles [b1,b2] restores {"a"=b1, "b"=b2}.
        for (int i = 0; i < count; i++) {
            this.states.put(keys[i], bundles[i]);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The super state is written first because the constructor's super(parcel, classLoader)
        // reads it first. Moving this write would misalign every field after it.
        parcel.writeParcelable(getSuperState(), flags);
        int count = this.states.size();
        parcel.writeInt(count);
        String[] keys = new String[count];
        Bundle[] bundles = new Bundle[count];
        // Keys and values are copied at the same index, so the two arrays stay paired for the
        // reader.
        for (int i = 0; i < count; i++) {
            keys[i] = this.states.keyAt(i);
            bundles[i] = this.states.valueAt(i);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ExtendableSavedState{");
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append(" states=");
        builder.append(this.states);
        builder.append("}");
        return builder.toString();
    }
}
