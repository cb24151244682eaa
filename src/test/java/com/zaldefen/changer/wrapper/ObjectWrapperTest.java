/*
 * Checks the three outcomes of ObjectWrapper.Stub.asInterface: a local stub comes back as itself,
 * a plain Binder is wrapped in an ObjectWrapperProxy whose asBinder returns that same Binder, and
 * null gives null.
 */
package com.zaldefen.changer.wrapper;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObjectWrapperTest {
    @Test
    public void asInterfaceGivesTheLocalObjectAProxyOrNull() {
        ObjectWrapper.Stub local = new ObjectWrapper.Stub();
        assertSame(local, ObjectWrapper.Stub.asInterface(local));

        Binder foreign = new Binder();
        ObjectWrapper proxy = ObjectWrapper.Stub.asInterface(foreign);
        assertTrue(proxy instanceof ObjectWrapperProxy);
        assertSame(foreign, proxy.asBinder());

        assertNull(ObjectWrapper.Stub.asInterface(null));
    }
}
