package backend;

import java.net.BindException;

/**
 * Starts the backend stand-in for the tests, once per JVM: a test class in another Robolectric
 * sandbox (or a stand-in started by hand) already holds the port, and it serves them all alike.
 */
public final class BackendStandIn {

    private BackendStandIn() {
    }

    public static void ensureRunning() throws Exception {
        try {
            BackendServer.start();
        } catch (BindException alreadyServed) {
            // the stand-in on 127.0.0.1:443 is up
        }
    }
}
