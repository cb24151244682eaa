/*
 * Binder interface under the descriptor com.google.android.gms.dynamic.IObjectWrapper: asInterface
 * returns null for a null binder, the local object when the binder's local interface implements
 * ObjectWrapper, and otherwise an ObjectWrapperProxy over that binder.
 */
package com.zaldefen.changer.wrapper;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.il0;

public interface ObjectWrapper extends IInterface {

    class Stub extends il0 implements ObjectWrapper {
        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (localInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) localInterface;
            }
            return new ObjectWrapperProxy(binder);
        }

        public Stub() {
            attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
        }
    }
}
