package app.tracking;

/**
 * Interface to convert an exception and stack trace into a String description.
 */
public interface ExceptionParser {
    /**
     * Convert an exception and stack trace into a String description.
     *
     * @param threadName The name of the thread where the exception occurred or
     *        null if unknown.
     * @param throwable The exception that was thrown.
     * @return String which can be shown as error or crash description.
     */
    public String getDescription(String threadName, Throwable throwable);
}
