/*
 * Bridges a login screen to the Credentials API: it requests saved credentials, saves new ones,
 * deletes rejected ones and turns off automatic sign-in, reporting back through Callbacks. Each
 * queued API action is wrapped in a Runnable and passed to runOrDefer, which holds it until
 * onConnected marks the client ready. When the API needs user interaction, resolveResult launches
 * a dialog, and the host must forward the outcome to processResult, which clears isResolving. The
 * resolving, requesting and reauth flags survive activity recreation only if the host calls
 * onSaveInstanceState and passes that bundle back to the constructor.
 */
package com.belvarex.auth.authsupport;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.ArrayDeque;
import java.util.Iterator;

import timber.log.Timber;

public class SmartLockHelper implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Implemented by the hosting login screen. Its methods are called from API result callbacks
     * and from processResult.
     */
    public interface Callbacks {
        void enablelogin(boolean enable);

        void setRequestCredentials(boolean requestCredentials);

        void requestCredentialsComplete();

        void saveCredentialComplete();

        void attemptLogin(String username, String password, boolean isReauth);
    }

    /**
     * Request codes passed to startResolutionForResult. processResult and resolutionUnavailable
     * use them to tell a save outcome from a picker outcome.
     */
    private static final int CREDENTIAL_SAVE_REQUEST = 1;
    private static final int CREDENTIAL_PICKER_REQUEST = 3;

    protected FragmentActivity activity;
    protected GoogleApiClient googleApiClient;

    /**
     * The last credential handed to attemptLogin; invalidateCredential deletes it through the API
     * and then drops it.
     */
    private Credential credential;
    private Callbacks callbacks;
    /**
     * True while a resolution dialog is open, so a second dialog is not started; processResult
     * clears it.
     */
    private boolean isResolving;
    private boolean isRequesting;
    private boolean isReauth;
    /**
     * False until onConnected fires and false again after a suspension, so new work is queued
     * rather than run against the client.
     */
    private boolean isConnected;

    /**
     * Actions waiting for a connection; processDeferUntilConnectedQueue drains them in the order
     * they were added.
     */
    private ArrayDeque<Runnable> deferUntilConnectedQueue;


    public SmartLockHelper(final FragmentActivity activity, Bundle savedInstanceState, Callbacks callbacks) {
        this.activity = activity;
        this.callbacks = callbacks;

        // Restoring these flags after recreation keeps a still-open dialog from being started
        // twice and keeps the reauth mode for the pending result.
        if (savedInstanceState != null) {
            isResolving = savedInstanceState.getBoolean("is_resolving");
            isRequesting = savedInstanceState.getBoolean("is_requesting");
            isReauth = savedInstanceState.getBoolean("is_reauth");
        }

        googleApiClient = new GoogleApiClient.Builder(activity.getApplicationContext())
                .addConnectionCallbacks(this)
                .enableAutoManage(activity, 0, this)
                .addApi(Auth.CREDENTIALS_API)
                .build();

        deferUntilConnectedQueue = new ArrayDeque<>();
    }


    /**
     * Detaches the client from the activity lifecycle management set up in the constructor.
     */
    public void stop() {
        googleApiClient.stopAutoManage(activity);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("is_resolving", isResolving);
        outState.putBoolean("is_requesting", isRequesting);
        outState.putBoolean("is_reauth", isReauth);
    }

    /**
     * Must be called from the host's onActivityResult. An OK picker result takes the chosen
     * credential and attempts login, and a cancelled one re-enables login. Any save result ends
     * with saveCredentialComplete. Other request codes only clear isResolving.
     */
    public void processResult(int requestCode, int resultCode, Intent data) {
        Timber.d("onActivityResult:" + requestCode + ":" + resultCode + ":" + data);
        if (requestCode == CREDENTIAL_PICKER_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                processRetrievedCredential(credential);
            } else {
                Timber.e("Credential Read: NOT OK");
                callbacks.setRequestCredentials(false);
                callbacks.enablelogin(true);
            }
        } else if (requestCode == CREDENTIAL_SAVE_REQUEST) {
            Timber.d("Result code: " + resultCode);
            if (resultCode == Activity.RESULT_OK) {
                Timber.d("Credential Save: OK");
            } else {
                Timber.e("Credential Save Failed");
            }
            callbacks.saveCredentialComplete();
        }
        // Cleared for every request code so that a later failure can open a new resolution.
        isResolving = false;
    }

    /**
     * The action waits in the queue until the client is connected. On success the host gets
     * saveCredentialComplete directly. On failure the status is resolved, which either shows a
     * dialog whose result returns through processResult or completes at once.
     */
    public void saveCredential(final String username, final String password) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Credential smartLockCredential = new Credential.Builder(username)
                        .setPassword(password)
                        .build();

                Auth.CredentialsApi.save(googleApiClient, smartLockCredential).setResultCallback(
                        new ResultCallback<Status>() {
                            @Override
                            public void onResult(@NonNull Status status) {
                                if (status.isSuccess()) {
                                    Timber.d("Credential saved");
                                    callbacks.saveCredentialComplete();
                                } else {
                                    Timber.d("Attempt to save credential failed " + status.getStatusMessage() + " " +
                                            status.getStatusCode());
                                    resolveResult(status, CREDENTIAL_SAVE_REQUEST);
                                }
                            }
                        });
            }
        };
        runOrDefer(runnable);

    }

    /**
     * Opens at most one resolution at a time, and a call made while one is open returns with no
     * callback at all. When there is no resolution, or its intent can't be sent,
     * resolutionUnavailable closes the flow instead.
     */
    private void resolveResult(Status status, int RC_CODE) {
        if (isResolving) {
            Timber.w("resolveResult: already resolving.");
            return;
        }
        Timber.d("Resolving: " + status);
        if (status.hasResolution()) {
            Timber.d("STATUS: RESOLVING");
            try {
                status.startResolutionForResult(activity, RC_CODE);
                // Set only after the intent was sent, so a failed send leaves the helper free to
                // resolve again.
                isResolving = true;
            } catch (IntentSender.SendIntentException e) {
                Timber.e(e, "STATUS: Failed to send resolution.");
                resolutionUnavailable(RC_CODE);
            }
        } else {
            resolutionUnavailable(RC_CODE);
        }
    }

    /**
     * Any code other than the picker code is treated as a save.
     */
    private void resolutionUnavailable(int RC_CODE) {
        if (RC_CODE == CREDENTIAL_PICKER_REQUEST) {
            callbacks.requestCredentialsComplete();
        } else {
            callbacks.saveCredentialComplete();
        }
    }

    public void requestCredentials(boolean isReauth) {
        // Kept in a field because the result arrives later and is passed on to attemptLogin,
        // possibly after the activity was recreated.
        this.isReauth = isReauth;
        isRequesting = true;
        // Login stays disabled until the host re-enables it; only the picker-cancel branch of
        // processResult does that here.
        callbacks.enablelogin(false);

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                CredentialRequest credentialRequest = new CredentialRequest.Builder()
                        .setAccountTypes("https://www.accounts.example")
                        .setPasswordLoginSupported(true)
                        .build();

                Auth.CredentialsApi.request(googleApiClient, credentialRequest).setResultCallback(
                        new ResultCallback<CredentialRequestResult>() {
                            @Override
                            public void onResult(@NonNull CredentialRequestResult credentialRequestResult) {
                                // Cleared before the status is examined, so it is false on every
                                // outcome branch.
                                isRequesting = false;
                                Status status = credentialRequestResult.getStatus();
                                if (credentialRequestResult.getStatus().isSuccess()) {
                                    credential = credentialRequestResult.getCredential();
                                    processRetrievedCredential(credential);
                                } else if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                                    // Both RESOLUTION_REQUIRED and SIGN_IN_REQUIRED go to
                                    // resolveResult; any other failing code ends the request with
                                    // requestCredentialsComplete.
                                    resolveResult(status, CREDENTIAL_PICKER_REQUEST);
                                } else if (status.getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED) {
                                    Timber.d("Sign in required");
                                    resolveResult(status, CREDENTIAL_PICKER_REQUEST);
                                } else {
                                    Timber.w("Unrecognized status code: " + status.getStatusCode());
                                    callbacks.requestCredentialsComplete();
                                }
                            }
                        });

            }
        };
        runOrDefer(runnable);
    }

    /**
     * Passes the stored isReauth, so the login attempt carries the mode of the most recent
     * requestCredentials call.
     */
    private void processRetrievedCredential(Credential credential) {
        callbacks.attemptLogin(credential.getId(), credential.getPassword(), isReauth);
    }

    /**
     * Acts only when a credential was retrieved. Once the delete finishes, whatever its outcome, a
     * new request starts with the same reauth flag. The field is set to null right away, before
     * the delete completes.
     */
    public void invalidateCredential() {
        if (credential != null) {
            Timber.d("Retrieved credential invalid, so delete retrieved credential.");
            Auth.CredentialsApi.delete(googleApiClient, credential).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    if (status.isSuccess()) {
                        Timber.d("Credential successfully deleted.");
                    } else {
                        Timber.d("Credential not deleted successfully.");
                    }

                    requestCredentials(isReauth);
                }
            });
        }
        credential = null;
    }

    public void disableAutoSignIn() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Auth.CredentialsApi.disableAutoSignIn(googleApiClient);
            }
        };
        runOrDefer(runnable);
    }

    /**
     * Runs the action immediately when connected; otherwise it waits in the queue until
     * onConnected.
     */
    private void runOrDefer(Runnable runnable) {
        if (isConnected) {
            runnable.run();
        } else {
            Timber.i("deferring " + runnable);
            deferUntilConnectedQueue.add(runnable);
        }
    }

    private void processDeferUntilConnectedQueue() {
        if (isConnected) {
            Iterator<Runnable> iterator = deferUntilConnectedQueue.iterator();
            while (iterator.hasNext()) {
                Runnable r = iterator.next();
                // Each entry is removed before it runs, so work it queues while connected runs
                // directly instead of through this loop.
                iterator.remove();
                Timber.i("running deferred " + r);
                r.run();
            }
        }
    }


    @Override
    @CallSuper
    public void onConnected(@Nullable Bundle bundle) {
        Timber.d("onConnected");
        isConnected = true;
        processDeferUntilConnectedQueue();
    }

    @Override
    @CallSuper
    public void onConnectionSuspended(int cause) {
        Timber.d("onConnectionSuspended: " + cause);
        // Only clears the flag; later actions wait until onConnected fires again and drains them.
        isConnected = false;
    }

    @Override
    @CallSuper
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Only logs: queued actions stay queued and the host gets no callback.
        Timber.e("onConnectionFailed: " + connectionResult);
    }
}
