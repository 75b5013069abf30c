/*
 * Base for API entry points: construction checks its inputs, keeps the application context, reads
 * an attribution tag where the platform allows, derives an ApiKey from the api, options and tag,
 * and hands itself to a manager obtained from the application context, from which it also takes an
 * int. Calls go through a private helper that creates a TaskCompletionSource, passes the call to
 * that manager with this object, a flag and the stored CallOptions, and returns the source's Task
 * at once. Clients are built from settings derived from the options and receive the attribution
 * tag when they accept one.
 */
package com.google.android.gms.common.api;

import platform.PlatformVersion;
import services.ApiKey;
import services.AttributedClient;
import services.CallOptions;
import services.ClientRegistry;
import play.services.internal.SignInClient;
import support.ClientSettings;
import support.ClientSettingsBuilder;
import app.util.Preconditions;
import tasks.Task;
import tasks.TaskCompletionSource;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.Set;

/**
 * Base class for API types.
 *
 * @param <O> Api options type
 */
public abstract class Wwwwwwwwwwwwwwwwwwwww_2<O extends Wwwwwwwwwwwwwwwwwwwwwwwwwwwww_2>
                                implements Wwwwwwwwwwwwwwwww_2<O> {

    private final Context Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    private final Looper Wwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    private final Wwwwwwwwwwwwwwwwwwwwwwwww_2<O> Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    private final O Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    private final ApiKey<O> Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    private final Wwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwwwwww;
    /**
     * Null when the platform check fails or the reflective call throws; a null tag makes the
     * client builder skip both tagging branches.
     */
    private final String Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    private final int Wwwwwwwwwwwwwwwwwwwwwwwwwwww;
    private final CallOptions Wwwwwwwwwwwwwwwwwwwwwwwwww;
    protected final com.google.android.gms.common.api.internal.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwwww;

    private Wwwwwwwwwwwwwwwwwwwww_2(Context context,
            Activity activity,
            Wwwwwwwwwwwwwwwwwwwwwwwww_2<O> api,
            O options,
            Wwwwwwwwwwwwwwwwwwwwww_2 settings) {

        // Only context, api and settings are checked; activity and options may be null here.
        Preconditions.checkNotNull(context, "Null context is not permitted.");
        Preconditions.checkNotNull(api, "Api must not be null.");
        Preconditions.checkNotNull(settings, "Settings must not be null; use Settings.DEFAULT_SETTINGS instead.");

        // The application context outlives any Activity passed in, so keeping it does not hold
        // that Activity in memory.
        this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = context.getApplicationContext();

        String tempTag = null;
        if (PlatformVersion.supportsAttributionTag()) {
            // Read the attribution tag reflectively; if that fails it stays null.
            try {
                tempTag =  (String) Context.class.getMethod("getAttributionTag").invoke(context);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {}
        }
        this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = tempTag;
        this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = api;
        this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = options;
        this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww = settings.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        // Built from the tag assigned above, so two instances that differ only in attribution tag
        // get keys made from different inputs.
        this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww = ApiKey.create(api, options, Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww);
        this.Wwwwwwwwwwwwwwwwwwwwwwwwwww = new ClientRegistry<>(this);
        // The manager must be fetched before the next line reads its int and before the activity
        // branch and the final registration use it.
        this.Wwwwwwwwwwwwwwwwwwwwwwwww = com.google.android.gms.common.api.internal.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwww(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww);
        this.Wwwwwwwwwwwwwwwwwwwwwwwwwwww = Wwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwww();
        this.Wwwwwwwwwwwwwwwwwwwwwwwwww = settings.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;

        // Runs only for a non-null activity that is not a GoogleApiActivity, on the main thread;
        // the public constructor passes null, so that path never enters it.
        if (activity != null
                && !(activity instanceof GoogleApiActivity)
                && Looper.myLooper() == Looper.getMainLooper()) {
            com.google.android.gms.common.api.internal.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwwwwww(activity,
                    Wwwwwwwwwwwwwwwwwwwwwwwww, Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww);
        }

        // Done last so every final field is assigned before the manager is given this object.
        Wwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(this);
    }

    public Wwwwwwwwwwwwwwwwwwwww_2(Context context,
            Wwwwwwwwwwwwwwwwwwwwwwwww_2<O> api,
            O options,
            Wwwwwwwwwwwwwwwwwwwwww_2 settings) {
        this(context, /* activity= */ null, api, options, settings);
    }

    /**
     * The Task is returned without waiting; it completes only once its source, now held by the
     * manager, is given a result.
     */
    private final <TResult, A extends Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2> Task<TResult> Wwwwwwwwwwwwwwwwwwwwwwwwww(int flagName,
            com.google.android.gms.common.api.internal.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<A, TResult> task) {
        final TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        Wwwwwwwwwwwwwwwwwwwwwwwww.Wwwww(this, flagName, task, source, Wwwwwwwwwwwwwwwwwwwwwwwwww);
        return source.getTask();
    }

    /** Builds the client for this API on the given looper. */
    public final Wwwwwwwwwwwwwwwwwwwwwwwwwww_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwww(Looper looper,
            com.google.android.gms.common.api.internal.Wwwwwwwwwwwwwwwwwwwwww_2<O> callbacks) {
        ClientSettings clientSettings = Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww().build();
        // checkNotNull throws if the api yields null; the same callbacks object is passed for both
        // callback parameters.
        Wwwwwwwwwwwwwwwwwwwwwwwwwww_2 client = Preconditions.checkNotNull(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww())
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww, looper,
                        clientSettings, Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww, callbacks, callbacks);
        // Read through the overridable getter, so a subclass that overrides it changes which tag,
        // if any, the client receives.
        String tag = Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
        if (tag != null
                && client instanceof com.google.android.gms.common.internal.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2) {
            ((com.google.android.gms.common.internal.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2) client)
                    .Kkkkkkkkkkkkkkkkk(tag);
        }
        // The two checks are independent, so a client of both types gets the tag twice, once
        // through each setter.
        if (tag != null && client instanceof AttributedClient) {
            ((AttributedClient) client).setAttributionTag(tag);
        }
        return client;
    }

    /**
     * Account comes from the sign-in account when the options supply a non-null one, otherwise
     * from options of the account-holding type, otherwise null; for example, options whose sign-in
     * account getter returns null but that also provide getAccount() give that account and empty
     * scopes.
     */
    protected ClientSettingsBuilder Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
        ClientSettingsBuilder settings = new ClientSettingsBuilder();
        {
            Account account = null;
            GoogleSignInAccount googleSignInAccount =
                    Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww instanceof Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2
                            ? ((Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2) Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww).Wwwwwwwwwwwwwwwwwwwwwwwwwwww()
                            : null;
            if (googleSignInAccount != null) {
                account = googleSignInAccount.getAccount();
            } else if (Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww instanceof Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2) {
                account = ((Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2) Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww).getAccount();
            }
            settings.setAccount(account);
        }

        // Scopes stay empty unless the options provide a non-null sign-in account.
        Set<Scope> scopes = Collections.emptySet();
        if (Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww instanceof Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2) {
            GoogleSignInAccount googleSignInAccount =
                    ((Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2) Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww).Wwwwwwwwwwwwwwwwwwwwwwwwwwww();
            scopes =
                    googleSignInAccount == null
                            ? Collections.emptySet()
                            : googleSignInAccount.Kkkkkkkkkkkkkkkkkkkkkkkkk();
        }
        settings.setScopes(scopes);
        // The client name is the runtime class name of the stored application context.
        settings.setClientName(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.getClass().getName());
        settings.setPackageName(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.getPackageName());
        return settings;
    }

    /**
     * Returns null when no tag could be read.
     */
    protected String Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
        return Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    }

    /**
     * Executes the given call.
     */
    public <TResult, A extends Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2> Task<TResult> Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(
            com.google.android.gms.common.api.internal.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<A, TResult> task) {

        // Public calls through this method always reach the helper with flag value 2.
        return Wwwwwwwwwwwwwwwwwwwwwwwwww(2, task);
    }

    @Override
    public final ApiKey<O> Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
        return Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    }

    /**
     * Returns the int taken from the manager during construction.
     */
    public final int Wwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
        return Wwwwwwwwwwwwwwwwwwwwwwwwwwww;
    }

    /**
     * Each call builds a new SignInClient with freshly built settings from this instance's
     * options.
     */
    public final SignInClient Wwwwwwwwwwwwwwwwwwwwwwwwwww(Context context, Handler handler) {
        return new SignInClient(context, handler, Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww().build());
    }
}
