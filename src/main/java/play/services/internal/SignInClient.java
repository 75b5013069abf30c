package play.services.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Wwwwwwwwwwwwwwwwwwww_2;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

import java.util.Set;

import callbacks.BaseSignInCallbacks;
import common.ClientSettings;
import app.util.Preconditions;
import signin.SignInApiClient;
import signin.SignInConstants;
import signin.SignInOptions;

/**
 * Runs the sign-in for a client and reports the outcome to its
 * {@link ClientCallbacks}.
 */
public final class SignInClient extends BaseSignInCallbacks
        implements Wwwwwwwwwwwwwwwwwwww_2, com.google.android.gms.common.api.Wwwwwwwwwwwwwwwwwww_2 {

    /**
     * The {@link ClientCallbacks} that receive the success/failure of the
     * sign-in.
     */
    private ClientCallbacks callbacks;

    /**
     * The {@link Handler} on whose thread all sign-in related events run.
     */
    private final Handler handler;

    /**
     * The underlying sign-in API client.
     */
    private SignInApiClient client;

    /**
     * The {@link ClientSettings} used to associate the client with the account.
     */
    private final ClientSettings clientSettings;

    /**
     * The scopes required by the client settings.
     */
    private final Set<Scope> scopes;

    /**
     * Used to build the underlying sign-in API client.
     */
    private final com.google.android.gms.common.api.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<? extends SignInApiClient, SignInOptions> clientBuilder;

    /**
     * The {@link Context} used by the client to access Android services.
     */
    private final Context context;

    /**
     * The default builder for the sign-in API client.
     */
    private static final com.google.android.gms.common.api.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<? extends SignInApiClient, SignInOptions> DEFAULT_CLIENT_BUILDER = SignInConstants.CLIENT_BUILDER;

    /**
     * @param context of application in which the client is operating
     * @param handler on whose thread sign-in related callbacks run
     * @param clientSettings settings of the client the sign-in is for
     */
    public SignInClient(
            Context context,
            Handler handler,
            ClientSettings clientSettings) {
        super();

        // Always the default builder; no constructor accepts another one.
        com.google.android.gms.common.api.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<? extends SignInApiClient, SignInOptions> builder = DEFAULT_CLIENT_BUILDER;
        this.context       = context;
        this.handler       = handler;
        // A null ClientSettings throws here. The scopes are read from it once, at construction.
        this.clientSettings  = Preconditions.checkNotNull(clientSettings, "ClientSettings must not be null");
        this.scopes        = clientSettings.getRequiredScopes();
        this.clientBuilder = builder;
    }

    /**
     * Handles a sign-in response: if both the sign-in and the account
     * resolution succeeded, the account accessor and the scopes are passed to
     * the {@link ClientCallbacks}, otherwise the failure is reported. The API
     * client is disconnected in every case.
     * 
     * @param signInCoordinator the client running the sign-in.
     * @param resultParceled the sign-in response.
     */
    static void handleSignInResponse(SignInClient signInCoordinator, zak resultParceled) {
        // There are two checks: the outer sign-in result, then the account resolution inside the
        // response.
        ConnectionResult result = resultParceled.Wwwwwwwwwwwwwwwwwwww();
        if (result.isSuccess()) {
            zav signInResponse = Preconditions.checkNotNull(resultParceled
                    .Wwwwwwwwwwwww());
            result = signInResponse.Wwwwwwwwwwwwwwwwwwww();
            if (!result.isSuccess()) {
                String resultString = String.valueOf(result);
                Exception exception = new Exception();
                // Both branches log the same prefix. The new exception only supplies a stack trace
                // for the log.
                Log.wtf("SignInCoordinator", (resultString.length() != 0 ? 
                        "Sign-in succeeded with resolve account failure: ".concat(resultString)
                        : new String("Sign-in succeeded with resolve account failure: ")),
                        exception);
                // The early return skips the shared disconnect below, so the client is
                // disconnected here instead.
                signInCoordinator.callbacks.onSignInFailed(result);
                signInCoordinator.client.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww();
                return;
            }

            // Account resolved, pass the account accessor and scopes on
            signInCoordinator.callbacks.onSignInSucceeded(
                    signInResponse.Wwwwwwwwwwwww(), signInCoordinator.scopes);
        } else {
            signInCoordinator.callbacks.onSignInFailed(result);
        }
        // Reached both on success and on outer failure, so each response disconnects the client
        // exactly once.
        signInCoordinator.client.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww();
    }

    /**
     * Builds the sign-in API client and starts the sign-in.
     * 
     * @param callbacks that will receive the results of the sign-in.
     */
    public final void connect(ClientCallbacks callbacks) {
        if (client != null) {
            // An earlier client is disconnected before it is replaced, so repeated connects never
            // leave two running.
            client.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww();
        }
        // The session id is this object's identity hash, which ties the settings to this instance.
        clientSettings.setClientSessionId(System.identityHashCode(this));

        // Set up the sign-in API client
        com.google.android.gms.common.api.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<? extends SignInApiClient, SignInOptions> builder = clientBuilder;
        Context context = this.context;
        Looper looper = handler.getLooper();

        ClientSettings clientSettings = this.clientSettings;
        // This instance is passed as both listeners, which leads to onConnected,
        // onConnectionSuspended and onConnectionFailed here.
        client = (SignInApiClient) builder.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(context, looper,
                clientSettings, clientSettings.getSignInOptions(), this, this);
        // Set before connecting, because the handlers that run later read this field.
        this.callbacks = callbacks;

        Set<Scope> scopes = this.scopes;
        // With no required scopes, the API client is not connected here. A ConnectTask is posted
        // to the handler's thread instead.
        if (scopes == null || scopes.isEmpty()) {
            handler.post(new ConnectTask(this));
        } else {
            this.client.connect();
        }
    }

    /**
     * Disconnects the sign-in API client.
     */
    public final void disconnect() {
        if (client != null) {
            client.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww();
        }
    }

    /**
     * Posts the handling of the sign-in response to the handler's thread.
     */
    @Override
    public final void onSignInResponse(zak resultParceled) {
        // Moves response handling onto the handler's thread, where the other sign-in events run.
        handler.post(new ResponseTask(this, resultParceled));
    }

    /**
     * Starts the sign-in on the API client with this instance as callbacks.
     */
    @Override
    public final void onConnected(Bundle bundle) {
        // Sign-in starts only once the API client's connection is up.
        client.startSignIn(this);
    }

    /**
     * Propagates the onConnectionFailed failure.
     */
    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        // Connection failures are reported to the callbacks as sign-in failures.
        callbacks.onSignInFailed(result);
    }

    /**
     * Disconnects the sign-in API client in the event the connection has
     * been suspended.
     */
    @Override
    public final void onConnectionSuspended(int cause) {
        client.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww();
    }

    /**
     * Gets the callbacks registered to receive the results of the sign-in.
     */
    static ClientCallbacks getCallbacks(SignInClient signInClient) {
        // Package-level accessor for tasks that run on the handler's thread.
        return signInClient.callbacks;
    }
}
