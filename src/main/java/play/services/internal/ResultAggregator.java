package play.services.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.AvailabilityException;

import java.util.Map;
import java.util.Set;

import maps.SimpleMap;
import tasks.ResultSource;

public final class ResultAggregator {

    /**
     * Collects the results of each client.
     */
    private SimpleMap<ApiKey<?>, ConnectionResult> results = new SimpleMap<>();

    /**
     * Map of client keys to their respective connection string
     */
    private SimpleMap<ApiKey<?>, String> messages = new SimpleMap<>();

    /**
     * The ResultSource that gets notified when all results have been
     * collected.
     */
    private ResultSource<Map<ApiKey<?>, String>> taskSource;

    /**
     * Number of connections that have not returned results.
     */
    private int pendingCount;

    /**
     * Flag indicating whether all results are successful or not.
     */
    private boolean hasFailure;

    /**
     * Returns the set of client keys for which this instance of this class is
     * collecting results.
     */
    public final Set<ApiKey<?>> getClientKeys() {
        return results.keySet();
    }

    /**
     * Add a result and associate it with the client key.
     */
    public final void addResult(ApiKey<?> clientKey, ConnectionResult result,
            String message) {
        results.put(clientKey, result);
        messages.put(clientKey, message);
        // The task completes exactly when this reaches zero. For example, with 3 pending clients
        // it completes on the third addResult.
        pendingCount--;
        if (!result.isSuccess()) {
            hasFailure = true;
        }

        if (pendingCount == 0) {
            // One failed result fails the whole task. The exception carries every collected
            // result, including the successful ones.
            if (hasFailure) {
                AvailabilityException exception = new AvailabilityException(results);
                taskSource.setException(exception);
            } else {
                taskSource.setResult(messages);
            }
        }
    }

}
