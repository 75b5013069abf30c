package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

/**
 *
 * A method call that implements an API.
 *
 * @param <A> The client type to listen to.
 * @param <ResultT> The type of the response. When the API call is complete, the listener will be
 * completed with a result of this type.
 */
public abstract class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<
        A extends com.google.android.gms.common.api.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2,
        ResultT> {
    /** The features that must be present to execute this call, or {@code null}. */
    private final Feature[] Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;

    /** true if the operation should auto-resolve missing features, false otherwise. */
    private final boolean Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;

    /** the minimum version of the API for the method to execute */
    private final int Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;

    /**
     * Creates a new api call that requires the specified features, and can request auto-resolution
     * of those features.
     *
     * @param cachedFeatures  the set of features that must all be present to execute this call, or
     *     null if no check is desired.
     * @param cachedAutoResolve whether to attempt to auto-resolve a missing Feature; ignored when
     *     no features are given.
     */
    protected Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2(Feature[] cachedFeatures, boolean cachedAutoResolve, int callMinVersion) {
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = cachedFeatures;
        // Auto-resolve is stored as false whenever features are null, so the getter never reports
        // true without features.
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = cachedFeatures != null && cachedAutoResolve;
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = callMinVersion;
    }

    /** Start building a call.  */
    public static <A extends com.google.android.gms.common.api.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2, ResultT> Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<A, ResultT> Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
        // The builder ignores its constructor argument, so null is enough here.
        return new Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<>(null);
    }

    /**
     * Returns the array given at construction, not a copy, so changes made by callers are seen by
     * this call.
     */
    public final Feature[] Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
        return Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    }

    public final int Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
        return Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    }

    public boolean Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
        return Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    }

    /**
     * Start the remote call.
     *
     * @param client The Client to use for this API call.
     * @param taskSource The task completion source to set the result to.
     */
    protected abstract void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(A client, Ooo.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<ResultT> taskSource)
            throws RemoteException;
}
