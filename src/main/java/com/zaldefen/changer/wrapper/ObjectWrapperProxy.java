/*
 * Wraps a remote IBinder under the IObjectWrapper descriptor so callers can hold it as an
 * ObjectWrapper.
 */
package com.zaldefen.changer.wrapper;

import android.os.IBinder;

import com.google.android.gms.internal.hl0;

public final class ObjectWrapperProxy extends hl0 implements ObjectWrapper {

    ObjectWrapperProxy(IBinder remote) {
        super(remote, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
