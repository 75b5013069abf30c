package strings;

/**
 * Stand-in for the app's hidden-string decoder, which the first commit does not hold. It decodes
 * nothing: each call gives back its key's digits as text, so every key yields a distinct, non-null
 * value. Every decoder alias in the code calls this one class.
 */
public final class AppStringDecoder {

    private AppStringDecoder() {
    }

    public static String decode(long key) {
        return Long.toString(Math.abs(key));
    }
}
