// Stand-in for gomobile's go.Seq: the reference bookkeeping between Java proxies and Go objects.
// No Go library is loaded here, so there are no Go objects to track and these calls do nothing.
package go;

public class Seq {
    public interface Proxy {
        int incRefnum();
    }

    public static void trackGoRef(int refnum, Proxy proxy) {
    }

    public static void incGoRef(int refnum, Proxy proxy) {
    }
}
