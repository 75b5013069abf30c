/*
 * Binder interface with a single call delivering a result code and optional Bundle.
 */
package result;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ResultReceiver extends IInterface {
    void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException;
}
