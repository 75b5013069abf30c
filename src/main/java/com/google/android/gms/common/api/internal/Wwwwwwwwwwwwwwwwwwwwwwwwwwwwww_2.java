package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A tracker of all pending results and completion sources.
 *
 * <p/> Thread-safe
 *
 */
public final class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {

    // Maps pending results -> whether to fail them when all are cancelled
    private final Map<BasePendingResult<?>, Boolean> Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww =
            Collections.synchronizedMap(new WeakHashMap<BasePendingResult<?>, Boolean>());

    // Maps completion sources -> whether to fail them when all are cancelled
    private final Map<Ooo.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<?>, Boolean> Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww =
            Collections.synchronizedMap(new WeakHashMap<Ooo.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<?>, Boolean>());

    /**
     * Forces the tracked pending results and completion sources to fail with the given status.
     *
     * @param all true if all results should be forced to fail, regardless of the flag they were
     * tracked with.
     * @param status The status message to pass to
     * {@link BasePendingResult#forceFailureUnlessReady}.
     */
    private final void Wwwwwwwwwwwwwwwwwwwwwwwwwwwww(boolean all, Status status) {
        // Both maps are copied under their own locks before anything is failed. Iterating a
        // synchronized map needs that lock, and the copy lets failure callbacks run without it and
        // lets the removal listener change the map while this loops.
        Map<BasePendingResult<?>, Boolean> pendingResultsCopy;
        synchronized (Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww) {
            pendingResultsCopy = new HashMap<>(this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww);
        }
        Map<Ooo.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<?>, Boolean> taskSourcesCopy;
        synchronized (Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww) {
            taskSourcesCopy = new HashMap<>(this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww);
        }

        for (Map.Entry<BasePendingResult<?>, Boolean> entry : pendingResultsCopy.entrySet()) {
            // Entries tracked with false are failed only when all is true.
            if (all || entry.getValue().booleanValue()) {
                entry.getKey().forceFailureUnlessReady(status);
            }
        }
        for (Map.Entry<Ooo.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<?>, Boolean> entry : taskSourcesCopy.entrySet()) {
            if (all || entry.getValue().booleanValue()) {
                // The status reaches completion sources wrapped in an ApiException.
                entry.getKey().Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(new ApiException(status));
            }
        }
    }

    /**
     * Called when the connection to Google Play services is lost. All tracked pending results and
     * completion sources are forced to fail with status code 20 and a message describing the cause.
     */
    final void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(int errorCode, String lastReason) {
        StringBuilder statusMessageBuilder =
                new StringBuilder("The connection to Google Play services was lost");
        // An errorCode other than 1 or 3 adds no cause. For example, 1 with reason "x" gives
        // "...was lost due to service disconnection. Last reason for disconnect: x".
        if (errorCode == 1) {
            statusMessageBuilder.append(" due to service disconnection.");
        } else if (errorCode == 3) {
            statusMessageBuilder.append(" due to dead object exception.");
        }

        if (lastReason != null) {
            statusMessageBuilder.append(" Last reason for disconnect: ").append(lastReason);
        }
        // Passes true, so every tracked entry fails with code 20 whatever flag it was tracked
        // with.
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwww(true, new Status(20, statusMessageBuilder.toString()));
    }

    final <TResult> void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(
            Ooo.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<TResult> callback, boolean resolveOnSuccess) {
        // Keys are weak, so this tracker alone does not keep a dropped source alive.
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.put(callback, resolveOnSuccess);
        // Stop tracking the source once its task completes.
        callback.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww()
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(new Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2(this, callback));
    }

    /**
     * Returns the live synchronized map, not a copy, so removals go through its lock.
     */
    static Map Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 tracker) {
        return tracker.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    }

    final boolean Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
        // True while either map still holds an entry.
        return !Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.isEmpty() || !Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.isEmpty();
    }

    public final void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
        // Passes false, so only entries tracked with true are failed.
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwww(false, Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwwwwwwwww);
    }
}
