/*
 * Server side of a Binder interface. It registers itself under a descriptor and routes incoming
 * calls to handleTransaction, which subclasses override. It checks the interface token on ordinary
 * codes, and offers higher system codes to Binder first.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface
{
    public RemoteStub (String descriptor)
    {
        // Registering the descriptor lets a local caller get this object back for the descriptor
        // instead of a proxy, and gives getInterfaceDescriptor() its value.
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder ()
    {
        return this;
    }

    public boolean handleTransaction (int code, Parcel data, Parcel reply)
    {
        // Returning false tells Binder the code was not handled. Subclasses return true after
        // writing any reply.
        return false;
    }

    @Override
    public final boolean onTransact (int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
    {
        // Codes above the user transaction range are offered to Binder first
        if (code > 16777215)
        {
            if (super.onTransact(code, data, reply, flags)) return true;
        }
        else
            data.enforceInterface(getInterfaceDescriptor());

        // System codes that Binder itself did not handle also reach this method, without a token
        // check.
        return handleTransaction(code, data, reply);
    }
}
