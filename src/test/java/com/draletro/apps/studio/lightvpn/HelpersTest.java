/*
 * Robolectric tests of small helpers: the saved-state parcel format, a property setting every
 * child's alpha, a gamma-aware colour evaluator, a binder base class's token check, and that some
 * classes initialize without throwing.
 */
package com.draletro.apps.studio.lightvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.internal.base.zab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.animation.ChildrenAlphaProperty;
import app.animation.GammaColorEvaluator;
import app.state.ExtendableSavedState;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void savedStateKeepsKeyedBundlesInOrderThroughAParcel() {
        Bundle first = new Bundle();
        first.putInt("scroll", 12);
        Bundle second = new Bundle();
        second.putString("text", "hi");
        Bundle superState = new Bundle();
        superState.putBoolean("open", true);
        // Writes the layout ExtendableSavedState reads: super state, entry count, keys, then one
        // Bundle per key.
        Parcel written = Parcel.obtain();
        written.writeParcelable(superState, 0);
        written.writeInt(2);
        written.writeStringArray(new String[]{"list", "field"});
        written.writeTypedArray(new Bundle[]{first, second}, 0);
        written.setDataPosition(0);
        ExtendableSavedState state = ExtendableSavedState.CREATOR.createFromParcel(written);

        // Writing and reading again checks that writeToParcel produces the same layout the parcel
        // constructor expects.
        Parcel again = Parcel.obtain();
        state.writeToParcel(again, 0);
        again.setDataPosition(0);
        ExtendableSavedState read = ExtendableSavedState.CREATOR.createFromParcel(again);
        assertTrue(((Bundle) read.superState).getBoolean("open"));
        assertEquals(2, read.states.size);
        assertEquals("list", read.states.keyAt(0));
        assertEquals(12, read.states.valueAt(0).getInt("scroll"));
        assertEquals("field", read.states.keyAt(1));
        assertEquals("hi", read.states.valueAt(1).getString("text"));
        // toString ends with the entries in their stored order, after the superclass part.
        assertTrue(read.toString().endsWith(" states={list=Bundle[{scroll=12}], field=Bundle[{text=hi}]}}"));
    }

    @Test
    public void childrenAlphaStartsOpaqueAndSetsEveryChild() {
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        View child = new View(group.getContext());
        group.addView(child);
        // Before any set, get reports 1, fully opaque.
        assertEquals(1f, (Float) ChildrenAlphaProperty.INSTANCE.get(group), 0f);
        // Setting 0.25 reaches the child, and get reads the same value back.
        ChildrenAlphaProperty.INSTANCE.set(group, 0.25f);
        assertEquals(0.25f, child.getAlpha(), 0f);
        assertEquals(0.25f, (Float) ChildrenAlphaProperty.INSTANCE.get(group), 0f);
    }

    @Test
    public void gammaEvaluatorKeepsEndsAndBlendsInLinearSpace() {
        GammaColorEvaluator evaluator = GammaColorEvaluator.INSTANCE;
        // At fractions 0 and 1 the ends come back exactly, alpha included.
        assertEquals(0xFF102030, evaluator.evaluate(0f, 0xFF102030, 0x80FFFFFF));
        assertEquals(0x80FFFFFF, evaluator.evaluate(1f, 0xFF102030, 0x80FFFFFF));
        // Halfway between black and white gives 0xBA per channel, lighter than the plain average
        // 0x7F, because the colours are mixed with gamma taken out.
        assertEquals(0xFFBABABA, evaluator.evaluate(0.5f, 0xFF000000, 0xFFFFFFFF));
        // Alpha is mixed directly: 0x00 and 0xFF at 0.5 give 0x80.
        assertEquals(0x80000000, (Integer) evaluator.evaluate(0.5f, 0x00000000, 0xFF000000) & 0xFF000000);
    }

    static class EchoBinder extends zab {
        EchoBinder() {
            // The descriptor that incoming tokens are compared with and that INTERFACE_TRANSACTION
            // answers with.
            super("test.Echo");
        }

        @Override
        public boolean Y1(int code, Parcel data, Parcel reply) {
            // Replies with the sent integer times the transaction code, so 7 sent with code 3
            // gives 21.
            reply.writeInt(data.readInt() * code);
            return true;
        }
    }

    @Test
    public void binderChecksTheTokenOfUserCallsOnly() throws Exception {
        EchoBinder binder = new EchoBinder();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("test.Echo");
        data.writeInt(7);
        data.setDataPosition(0);
        assertTrue(binder.onTransact(3, data, reply, 0));
        reply.setDataPosition(0);
        assertEquals(21, reply.readInt());

        Parcel wrong = Parcel.obtain();
        wrong.writeInterfaceToken("other.Interface");
        wrong.setDataPosition(0);
        try {
            // A different token must end in SecurityException.
            binder.onTransact(3, wrong, Parcel.obtain(), 0);
            fail();
        } catch (SecurityException expected) {
        }
        Parcel answer = Parcel.obtain();
        // INTERFACE_TRANSACTION needs no token and replies with the descriptor.
        assertTrue(binder.onTransact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), answer, 0));
        answer.setDataPosition(0);
        assertEquals("test.Echo", answer.readString());
    }

    @Test
    public void staticHelpersLoadAndMapperListsBaseAdapters() throws Exception {
        for (String name : new String[]{"base.zap", "cloudmessaging.zze", "stats.zzh"}) {
            // Passing true initializes each class, so the test fails if a static initializer
            // throws.
            Class.forName("com.google.android.gms.internal." + name, true, getClass().getClassLoader());
        }
        // Expects exactly one mapper back, the data binding library's base adapters mapper.
        List<androidx.databinding.b_2> mappers = new DataBinderMapperImpl().a();
        assertEquals(1, mappers.size());
        assertTrue(mappers.get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
    }
}
