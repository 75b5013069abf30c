// Stand-in for Google Analytics' component base (not served), under the name the app's tracking code
// extends: a part that belongs to one analytics core.
package app.tracking;

import com.google.android.gms.internal.gtm.zzbv;

public class Dispatcher {
    private final zzbv core;

    protected Dispatcher(zzbv core) {
        this.core = core;
    }

    public zzbv getCore() {
        return core;
    }
}
