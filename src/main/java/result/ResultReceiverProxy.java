/*
 * Client side of the result receiver binder: it packs each onReceiveResult call into a Parcel and
 * sends it to the remote binder.
 */
package result;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ResultReceiverProxy implements ResultReceiver {
    private IBinder remote;

    ResultReceiverProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    // Writes the call in the layout read by ResultReceiverStub.onTransact
    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
            data.writeInt(resultCode);
            if (resultData != null) {
                data.writeInt(1);
                resultData.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // Flags 0 make this a blocking call rather than one-way, with no reply parcel; the
            // finally recycles the parcel even when transact throws.
            this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, 0);
        } finally {
            data.recycle();
        }
    }

}
