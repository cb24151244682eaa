/*
 * Stand-in for the ad SDK's obfuscated proxy base (not served): holds the remote binder of an
 * interface with the given descriptor.
 */
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;

public class hl0 implements IInterface {
    private final IBinder remote;

    protected hl0(IBinder remote, String descriptor) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
