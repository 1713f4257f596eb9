package com.welvitix.interapp;

import android.util.Log;

import com.welvitix.interapp.InterAppAuthenticationEnums.AccountTypes;

import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs logins on one worker thread, so attempts execute one at a time in submission order, and
 * publishes start, success and failure events to listeners.
 */
public class InterAppAuthenticationManager {
    private static   final String TAG = "InterAppAuthenticationManager";
    /** Singleton instance of this Pub/Sub manager. */
    private static InterAppAuthenticationManager sInstance = null;
    /** listener list for authentication messages. */
    private Vector<AuthenticationListener> mListeners;

    /** thread pool for carrying out the login logic. */
    private final ExecutorService mThreadPool = Executors.newSingleThreadExecutor();
    private InterAppAuthenticationManager() {
    }

    /**
     * this is a SINGLETON class, so do not instantiate this directly!
     * use the static getInstance() method.
     * @return the singleton instance of InterAppAuthenticationManager
     */
    public static InterAppAuthenticationManager getInstance() {
        // Lazy creation is unsynchronized; concurrent first calls can create two managers.
        if (sInstance == null) {
            sInstance = new InterAppAuthenticationManager();
        }
        return sInstance;
    }

    /**
     * Login is the externally visible method by which
     * device or user credentials are entered. The login
     * runs asynchronously on the internal thread pool.
     * @param isDeviceLogin false to log in with the configured user profile, if there is one.
     * @return always null.
     */
    public InterAppLoginTask Login(boolean isDeviceLogin) {
        // Touching the state singleton makes sure it has registered as a listener before any
        // events fire.
        InterAppAuthenticationState authState = InterAppAuthenticationState.getInstance();
        InterAppOverrideConfig mOverride = InterAppOverrideConfig.getInstance();
        IAPerson mUser = (IAPerson) mOverride.GetUserProfile();
        ENVIRONMENT env = mOverride.GetRuntimeEnvironment();
        // execute asynchronously on a vanilla single threaded thread pool.
        InterAppDeviceLoginRunnable loginRunnable = null;
        // Identified login needs both isDeviceLogin false and a configured profile; otherwise it
        // falls back to device login.
        if (!isDeviceLogin && mUser != null) {
            loginRunnable = doIdentifiedLogin(mThreadPool, mUser, env);
        } else {
            loginRunnable = doDeviceLogin(mThreadPool, env);
        }
        return null;
    }

    /**
     * pre-execute initializes the current token state (but does not actually update the state) and raises the
     * Login Start event to any parties interested in knowing when this happens.
     */
    public void handlePreExecute(LoginState state) {
        InterAppAuthToken mToken = InterAppAuthToken.getInstance();
        // The old token is discarded before the start event, so listeners never see a stale token
        // during a login.
        mToken.clearValue();
        String qualifiedUser = state.getOrganization() + "/" + state.getUserId();
        raiseLoginStartEvent(qualifiedUser, state.getAccountType(), state.getEnvironment() );
    }

    /**
     * post-execute handles the state results of the authentication attempt, saving the state
     * and raising the appropriate success or failure events.
     * @param state contains the results of the async login attempt.
     */
    public void handlePostExecute(LoginState state) {
        switch (state.getState()) {
            // A result still marked STARTED means the work did not finish; it is reported as a
            // failure without a retry.
            case STARTED :
                Log.d(TAG, "Handling login start event. Treating as error.");
                raiseLoginFailedEvent("Login returned with STARTED status. Background thread stopped before request could complete.",
                                        state.getUserId(),
                                        state.getAccountType(),
                                        state.getEnvironment());
            break;
            case ERROR :
                Log.d(TAG, "Handling login failed event.");
                raiseLoginFailedEvent(  state.getErrorMessage(),
                                        state.getUserId(),
                                        state.getAccountType(),
                                        state.getEnvironment());
                // Runs after the failed event, so listeners have already recorded the ERROR state
                // when the retry is scheduled.
                handleRetryLogin();
                break;
            case SUCCESS :
                Log.d(TAG, "Handling login success event.");
                // save the auth token
                InterAppAuthToken.getInstance().setValue(state.getAuthToken());
                raiseLoginSuccessEvent(InterAppAuthToken.getInstance().toString(),
                                        state.getAccountType(),
                                        state.getEnvironment());
                break;
        }
    }

    /**
     * Device login allows a developer to obtain
     * system tokens for use within non-user
     * machine to machine interactions.
     * @param authService is the ExecutorService from
     * which the request thread runs.
     */
    private InterAppDeviceLoginRunnable doDeviceLogin(ExecutorService authService, ENVIRONMENT env) {

        InterAppDeviceLoginRunnable loginTask = new InterAppDeviceLoginRunnable(env);
        authService.execute(loginTask);
        return null;
    }

    /**
     * Identified Login allows a developer to authenticate
     * as a particular user.
     * @param authService the executing service in which the login is to run.
     * @param env is the ENVIRONMENT in which the login is to happen.
     */
    private InterAppDeviceLoginRunnable doIdentifiedLogin(ExecutorService authService, IAPerson user,  ENVIRONMENT env) {
        InterAppIdentifiedLoginRunnable loginTask = new InterAppIdentifiedLoginRunnable(env, user);
        authService.execute(loginTask);
        return null;
    }

    /**
     * RetryLogin allows an authentication retry policy to be specified.  Cancellation of
     * that policy is provided by the InterAppOverrideConfig object.<p>
     * Retry is an automatic behavior controlled by the InterAppOverrideConfig retry-enabled flag and
     * is scheduled with the retry interval value.
     */
    private void handleRetryLogin() {

        InterAppOverrideConfig mOverride = InterAppOverrideConfig.getInstance();
        // The cancel flag suppresses exactly one retry and is then reset.
        if (mOverride.GetRetryLoginCancel()) {
            // Clear the request to not retry.
            mOverride.SetRetryLoginCancel(false);
            Log.d(TAG, "*=*=*=*= Login retry cancelled.");
        } else if (mOverride.GetRetryLoginEnabled()) {
            Log.d(TAG, "*=*=*=*= Login retry scheduled in " + mOverride.GetRetryInterval() + " milliseconds.");

            // kick off a scheduler to retry the login
            ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

            // Unlike Login, retry also requires GetUserProfileEnabled for an identified login.
            boolean isIdentifiedLogin =
                        ((mOverride.GetUserProfile() != null) && (mOverride.GetUserProfileEnabled()));

            if (isIdentifiedLogin) {
                InterAppIdentifiedLoginRunnable loginTask = new InterAppIdentifiedLoginRunnable(mOverride.GetRuntimeEnvironment(), (IAPerson) mOverride.GetUserProfile());
                scheduler.schedule(loginTask, mOverride.GetRetryInterval(), TimeUnit.MILLISECONDS);
            } else {
                InterAppDeviceLoginRunnable loginTask = new InterAppDeviceLoginRunnable(mOverride.GetRuntimeEnvironment());
                scheduler.schedule(loginTask, mOverride.GetRetryInterval(), TimeUnit.MILLISECONDS);
            }
            scheduler.shutdown();
        }
    }



    /**
     * Raises the Login Success Event to each of the Authentication Listeners subscribed
     * to the Publish/Subscribe message queue upon successful user authentication.
     */
    private void raiseLoginSuccessEvent(String authToken, AccountTypes type, ENVIRONMENT env) {

        if (mListeners != null && !mListeners.isEmpty()) {
            LoginSuccessEventMessage e = new LoginSuccessEventMessage(this, authToken, type, env);
            Vector<AuthenticationListener> targets;
            // Locks the singleton, which is the same monitor as the synchronized add and remove,
            // while copying the list.
            synchronized(sInstance) { targets = (Vector<AuthenticationListener>) mListeners.clone(); }

            for (AuthenticationListener listener : targets) {
                Log.d(TAG, "Raising login success event on "+listener.toString());
                // One listener's exception is logged and does not stop delivery to the others.
                try {  listener.onLoginSuccess(e); }
                catch (Exception msgex) { Log.e(TAG, String.valueOf(msgex.getMessage())); }
            }
        }
    }

    /**
     * raises the login failed event to all subscribers.
     */
    private void raiseLoginFailedEvent(String errorMessage, String userid, AccountTypes type, ENVIRONMENT env) {

        // Events are skipped entirely when nobody has subscribed.
        if (mListeners != null && !mListeners.isEmpty()) {
            LoginFailedEventMessage e = new LoginFailedEventMessage(this, errorMessage, userid, type, env);

            // clone the object so we can release the lock. 
            Vector<AuthenticationListener> targets; 
            synchronized (sInstance) {targets = (Vector<AuthenticationListener>)mListeners.clone();}

            for (AuthenticationListener listener : targets) {
                Log.d(TAG, "Raising login faild event on "+listener.toString());
                try { listener.onLoginFailed(e); }
                catch (Exception msgex) { Log.e(TAG, String.valueOf(msgex.getMessage())); }
            }
        }
    }

    /**
     * raise the login start event to all subscribers, indicating that a login attempt is in progress.
     * @param env  the runtime environment for the login attempt, specified as a ENVIRONMENT.
     */
    private void raiseLoginStartEvent(String userid, AccountTypes type, ENVIRONMENT env  ) {

        if (mListeners != null && !mListeners.isEmpty()) {
            // create an event object and Copy the listeners into a local variable, because onXXX methods
            // can potentially add/remove listeners which will cause an exception in the enumeration.
            LoginStartEventMessage e = new LoginStartEventMessage(this, type, userid, env);
            Vector<AuthenticationListener> targets;
            synchronized(sInstance){targets = (Vector<AuthenticationListener>)mListeners.clone();}
            for (AuthenticationListener listener : targets) {
                Log.d(TAG, "Raising login start event on "+listener.toString());
                try {
                    listener.onLoginStart(e);
                } catch (Exception msgex) {
                    Log.e(TAG, String.valueOf(msgex.getMessage()));
                }
            }
        }
    }

    /**
     * adds an AuthenticationListener to the Publish/Subscribe message queue. Events listed in the
     * AuthenticationListener interface will be sent to all subscribers upon success or failure of
     * a user authentication operation.
     * @param listener   an implementation of the AuthenticationListener.
     */
    public synchronized void addListener(AuthenticationListener listener) {
        // The list is created lazily on the first subscriber.
        if (mListeners == null) { mListeners = new Vector<AuthenticationListener>(); }
        mListeners.addElement(listener);
    }

    /**
     * explicitly removes an AuthenticationListener from the Publish/Subscribe message queue.
     * @param listener   an AuthenticationListener to remove
     */
    public synchronized void removeListener(AuthenticationListener listener) {
        if (mListeners != null) { mListeners.removeElement(listener); }
    }

}
