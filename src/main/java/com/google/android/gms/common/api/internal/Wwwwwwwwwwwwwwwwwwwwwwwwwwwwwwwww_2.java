package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;

/** Builder for {@link Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2}.  */
public class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<
        A extends com.google.android.gms.common.api.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2,
        ResultT> {

    private QQOO.Wwwwwwwwwwwwwwwwwwwwwww_2<A, Ooo.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<ResultT>> Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    private Feature[] Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    private boolean Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    private int Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;

    /** Instances are obtained via {@link Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2#Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww()}. */
    Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2(QQOO.Wwwwwww_2 tf) {
        // Defaults are auto-resolve true and minimum version 0. The constructor argument is not
        // used.
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = true;
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = 0;
    }

    /**
     * Static accessor that lets classes in this package read the builder's executor.
     */
    static QQOO.Wwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 builder) {
        return builder.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    }

    /**
     * Sets the features that must be present to call this method.
     *
     * <p>Defaults to {@code null} if not called.
     */
    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<A, ResultT> Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Feature... f) {
        // Calling this with no arguments stores an empty array, not null. An empty array still
        // lets auto-resolve be kept as true in the call's constructor.
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = f;
        return this;
    }

    /**
     * Sets whether to auto-resolve missing features. Defaults to {@code true}.
     *
     * <p>Has no effect unless features were set.
     */
    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<A, ResultT> Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(boolean autoResolve) {
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = autoResolve;
        return this;
    }

    /**
     * Sets the executor to call when building the call. Required parameter.
     *
     * <p>This will be passed the Client to use for making the call, and the completion source
     * to complete.
     *
     * <pre>
     *     (client, callback) -> ((Client) client).someMethodCall(callback)
     * </pre>
     */
    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<A, ResultT> Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(
            QQOO.Wwwwwwwwwwwwwwwwwwwwwww_2<A, Ooo.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<ResultT>> executor) {
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = executor;
        return this;
    }

    /** Builds an instance of the call. */
    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<A, ResultT> Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
        // Only the executor is required. Features may stay null and the version stays 0.
        Sssssssssss.Wwwwwwwwwwwwwwwww_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(
                Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww != null, "execute parameter required");
        // Passes this builder along with the features, the auto-resolve flag and the minimum
        // version.
        return new Wwwwwwwwwwwwwwww_2(this, Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww, Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww,
                Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww);
    }
}
