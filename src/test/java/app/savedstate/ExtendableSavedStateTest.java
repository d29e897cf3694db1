/*
 * Round-trips ExtendableSavedState through an Android Parcel under Robolectric and checks that the
 * super state and every keyed Bundle in its states map come back. One instance has two entries and
 * one has none, and each is read back through both the one-argument and the class-loader creator
 * calls, so four round trips run.
 */
package app.savedstate;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {

    /**
     * Wraps a single string under key "v", so each Bundle can be told apart by that string once it
     * has been through a Parcel.
     */
    private static Bundle bundle(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("v", value);
        return bundle;
    }

    @Test
    public void superStateAndEachBundleComeBackFromAParcelWithAndWithoutLoader() {
        ExtendableSavedState full = new ExtendableSavedState(bundle("super"));
        full.states.put("first", bundle("one"));
        full.states.put("second", bundle("two"));
        ExtendableSavedState empty = new ExtendableSavedState(bundle("super"));
        // The cast expects CREATOR to implement ClassLoaderCreator. A null loader picks the
        // one-argument createFromParcel rather than passing null to the two-argument form.
        Parcelable.ClassLoaderCreator<ExtendableSavedState> creator =
                (Parcelable.ClassLoaderCreator<ExtendableSavedState>) ExtendableSavedState.CREATOR;
        for (ExtendableSavedState state : new ExtendableSavedState[] {full, empty}) {
            for (ClassLoader loader : new ClassLoader[] {null, getClass().getClassLoader()}) {
                Parcel parcel = Parcel.obtain();
                state.writeToParcel(parcel, 0);
                // Writing leaves the position at the end of the data, so without this rewind the
                // read would start past everything written.
                parcel.setDataPosition(0);
                ExtendableSavedState back = loader == null
                        ? creator.createFromParcel(parcel) : creator.createFromParcel(parcel, loader);
                // The Parcel is recycled only after back has been built from it.
                parcel.recycle();
                assertEquals("super", ((Bundle) back.getSuperState()).getString("v"));
                assertEquals(state.states.size(), back.states.size());
                // Each original entry is looked up in back by its key, so the entries may come
                // back in any order as long as every key maps to the same string.
                for (int i = 0; i < state.states.size(); i++) {
                    String key = state.states.keyAt(i);
                    assertEquals(state.states.valueAt(i).getString("v"), back.states.get(key).getString("v"));
                }
            }
        }
    }
}
