package play.services.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import common.IAccountAccessor;

/**
 * The interface for callbacks that a client needs to implement to receive the
 * result of the sign-in operation.
 */
public interface ClientCallbacks {

    /**
     * Notifies that the sign-in has succeeded, and carries the
     * {@link IAccountAccessor} associated with the sign-in, and the scopes
     * required by the client settings.
     * 
     * @param accountAccessor allowing access to the account
     * @param scopes required by the client settings
     */
    void onSignInSucceeded(IAccountAccessor accountAccessor, Set<Scope> scopes);

    /**
     * Notifies that the sign-in has failed.
     * 
     * @param result cause of the sign-in failure
     */
    void onSignInFailed(ConnectionResult result);

}
