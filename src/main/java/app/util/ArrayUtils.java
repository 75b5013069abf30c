package app.util;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    /** A copy of the array, so later changes to either side don't reach the other; null stays null. */
    public static <T> T[] copy(T[] array) {
        return array == null ? null : array.clone();
    }
}
