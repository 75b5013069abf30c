/*
 * Server side of the result receiver binder: subclasses implement onReceiveResult, and onTransact
 * unpacks incoming calls and dispatches them to it. asInterface gives callers either the local
 * object or a proxy around a remote binder.
 */
package result;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ResultReceiverStub extends Binder implements ResultReceiver {

    private static final String DESCRIPTOR = "android.support.v4.os.IResultReceiver";
    static final int TRANSACTION_onReceiveResult = (IBinder.FIRST_CALL_TRANSACTION + 0);

    public ResultReceiverStub() {
        // Registering under the descriptor lets queryLocalInterface find this object in the same
        // process.
        attachInterface(this, DESCRIPTOR);
    }

    public static ResultReceiver asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }

        // A local match is returned directly so in-process calls skip parceling; anything else is
        // wrapped in ResultReceiverProxy.
        IInterface iinterface = binder.queryLocalInterface(DESCRIPTOR);
        if (iinterface != null && (iinterface instanceof ResultReceiver))
            return (ResultReceiver) iinterface;
        else
            return new ResultReceiverProxy(binder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }

            case TRANSACTION_onReceiveResult: {
                // Throws SecurityException unless the caller wrote the same descriptor token
                // first.
                data.enforceInterface(DESCRIPTOR);

                int resultCode = data.readInt();

                Bundle resultData = null;
                // A presence flag of 0 means the sender passed a null Bundle, so resultData stays
                // null.
                if ((0 != data.readInt()))
                    resultData = Bundle.CREATOR.createFromParcel(data);

                onReceiveResult(resultCode, resultData);
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
