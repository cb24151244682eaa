/*
 * Stand-in for the ad SDK's obfuscated Binder base (not served): a local binder that is its own
 * interface.
 */
package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class il0 extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
