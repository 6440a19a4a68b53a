/*
 * Client side of a Binder interface. obtainRequest starts a parcel stamped with the interface
 * descriptor. transact sends it synchronously on the stored binder and returns the reply, and it
 * takes ownership of the request parcel.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface
{
    public final IBinder binder;
    public final String descriptor;

    public RemoteProxy (IBinder binder, String descriptor)
    {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder ()
    {
        return binder;
    }

    public final Parcel obtainRequest ()
    {
        Parcel request = Parcel.obtain();
        // The remote side checks this token against its own descriptor, so both sides must use the
        // same string.
        request.writeInterfaceToken(descriptor);
        return request;
    }

    public final Parcel transact (Parcel request, int id)
            throws RemoteException
    {
        Parcel reply = Parcel.obtain();
        try
        {
            // Flags 0 make this a blocking two-way call that fills reply before returning.
            binder.transact(id, request, reply, 0);
            // Rethrows, in this process, an exception the remote side wrote into the reply.
            reply.readException();
        }
        catch (RuntimeException runtimeException)
        {
            // On a RuntimeException, including one rethrown by readException, the reply is
            // recycled before propagating, so the caller receives no parcel.
            reply.recycle();
            throw runtimeException;
        }
        finally
        {
            // The request is recycled on every path, so callers must not reuse it after this call.
            // The returned reply belongs to the caller, who recycles it.
            request.recycle();
        }
        return reply;
    }
}
