/*
 * Binder that serves as its own interface: the constructor attaches it under the given descriptor,
 * and onTransact routes each incoming call to Y1 after either the default Binder handling or a
 * descriptor check.
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zab extends Binder implements IInterface {
    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user transaction range go to the default Binder handling first.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException if the caller's interface token differs from this
            // descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return Y1(code, data, reply);
    }

    /**
     * This base version throws NullPointerException for every code.
     */
    public boolean Y1(int code, Parcel data, Parcel reply) {
        throw null;
    }

    public zab(String str) {
        attachInterface(this, str);
    }

}
