/*
 * Drives an Android login screen through four UI states: it prompts for credentials, runs login,
 * reauthentication and logout requests, and starts the main screen once a user is accepted. Each
 * request goes through AuthRequestHelper and reports to an AuthObserver or a logout observer.
 * Those observers act only while currentState is LOGGING_IN, so results that arrive after a cancel
 * are dropped. The SmartLockHelper callbacks, the connectivity receiver and the subclass hooks
 * (setHint, startMainActivity, updateUi) all feed back through updateState. currentState and
 * requestCredentials are saved with the instance state, and an unfinished request is picked up
 * again in onPostCreate or onStart.
 */
package com.belvarex.auth.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvarex.auth.R;
import com.belvarex.auth.analytics.UserAnalytics;
import com.belvarex.auth.api.AuthServicesFacade;
import com.belvarex.auth.authsupport.SmartLockHelper;
import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.auth.event.EventManagerFactory;
import com.belvarex.auth.model.AuthFeature;
import com.belvarex.auth.model.user.User;
import com.belvarex.auth.networking.model.ErrorBody;
import com.belvarex.auth.networking.model.ErrorMessage;
import com.belvarex.auth.networking.model.LogoutResult;
import com.belvarex.auth.whisper.AuthFeatureManager;
import com.belvarex.foundation.localization.ResLookup;
import com.belvarex.foundation.networking.util.Env;
import com.belvarex.foundation.networking.util.Host;
import com.belvarex.foundation.ui.activity.BaseActivity;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.ContextUtil;
import com.belvarex.foundation.util.EnvUtil;
import com.belvarex.foundation.whisper.FeatureManager;

import java.io.Reader;
import java.util.HashMap;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action1;

import timber.log.Timber;

public abstract class AbstractLoginActivity extends BaseActivity {

    /**
     * UI phases. Only WELCOME and PROMPT_FOR_CREDENTIALS let Back close the screen. Only
     * PROMPT_FOR_CREDENTIALS enables the inputs in updateState.
     */
    public enum State {
        DISABLE_CREDENTIAL_ENTRY,
        PROMPT_FOR_CREDENTIALS,
        LOGGING_IN,
        WELCOME
    }

    /**
     * Outcome reported to sendEvent. Each name goes into the "status" attribute in lowercase, so
     * INVALID_PASSWORD becomes "invalid_password".
     */
    protected enum LoginStatus {
        SUCCESS,
        PENDING_ACTIVATION,
        REGISTERED_USER,
        INVALID_PASSWORD,
        INVALID_USERNAME,
        ACCOUNT_LOCKED,
        OTHER
    }

    protected UserAnalytics userAnalytics;

    protected AuthServicesFacade authServicesFacade;
    private AuthRequestHelper authRequestHelper;
    /**
     * Subscription of the latest login or reauth request. onSaveInstanceState unsubscribes it, and
     * onStart uses that unsubscribed state as its cue to resubscribe.
     */
    private Subscription authRequestSubscription;
    /**
     * Starts with inputs disabled until onPostCreate or a SmartLock callback decides what to show.
     * It is saved and restored through the "currentState" key.
     */
    private State currentState = State.DISABLE_CREDENTIAL_ENTRY;
    private SmartLockHelper smartLockHelper;
    private AlertDialog noInternetDialog;

    private ResLookup resLookup = new ResLookup();

    /**
     * Set by the SmartLock callback and saved across recreation. When false, returningUserLogin
     * skips asking SmartLock for stored credentials and goes straight to the prompt.
     */
    private boolean requestCredentials = true;

    protected final FeatureManager featureManager = new AuthFeatureManager();

    /**
     * Returns an intent that will cause this Activity to perform a logout
     */
    public static Intent getLogoutIntent(Context callingContext, Class<? extends AbstractLoginActivity> loginActivityClass) {
        // The extra_logout flag is read back by wasLogoutRequested. The NEW_TASK and CLEAR_TASK
        // flags start this activity in a fresh task, with no earlier activities left in it.
        Intent logoutIntent = new Intent(callingContext, loginActivityClass);
        logoutIntent.putExtra("extra_logout", true);
        logoutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return logoutIntent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authServicesFacade = AuthServicesFacade.getSharedInstance();
        userAnalytics = new UserAnalytics(analytics);
        // SmartLock reports through these callbacks. A saved credential leads to the main screen,
        // and a retrieved one is sent to login.
        smartLockHelper = new SmartLockHelper(this, savedInstanceState, new SmartLockHelper.Callbacks() {
            @Override
            public void saveCredentialComplete() {
                startMainActivity();
            }

            @Override
            public void setRequestCredentials(boolean requestCredentials) {
                AbstractLoginActivity.this.requestCredentials = requestCredentials;
            }

            @Override
            public void requestCredentialsComplete() {
                updateState(State.PROMPT_FOR_CREDENTIALS);
            }

            @Override
            public void enablelogin(boolean enable) {
                updateState(enable ? State.PROMPT_FOR_CREDENTIALS : State.DISABLE_CREDENTIAL_ENTRY);
            }

            @Override
            public void attemptLogin(final String username, final String secret, boolean isReauth) {
                if (secret != null) {
                    login(username, secret, isReauth);
                } else {
                    setHint(username);
                    updateState(State.PROMPT_FOR_CREDENTIALS);
                }
            }
        });
        authRequestHelper = new AuthRequestHelper(this);
    }

    /**
     * Test whether this Activity was started for the purpose of logging the user out
     */
    public boolean wasLogoutRequested() {
        return getIntent().getBooleanExtra("extra_logout", false);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A restored in-flight request takes priority. Only when none exists does the logout extra
        // decide between logging out and trying a returning-user login.
        if (!continueExistingRequest(savedInstanceState)) {
            if (wasLogoutRequested()) {
                logout();
            } else {
                returningUserLogin();
            }
        }
    }

    /**
     * Continue with any existing auth requests
     */
    private boolean continueExistingRequest(@Nullable Bundle savedInstanceState) {

        // Restore our last state if there is one
        if (savedInstanceState != null) {
            // The restored values are written before any observer is rebuilt, so the new observers
            // test the state the previous instance had saved.
            currentState = (State) savedInstanceState.get("currentState");
            requestCredentials = savedInstanceState.getBoolean("requestCredentials", true);
        }

        boolean continueRequests = false;
        Observer observer = authRequestHelper.getCurrentObserver();
        if (observer != null) {
            // We'll only have to continue a request if this is a new instance of the activity since before the new login request
            // started, the subscription would have stored a reference to the activity and it will be able to relay the results when
            // the request completes
            if (observer instanceof AuthObserver) {
                AuthObserver serviceObserver = (AuthObserver) observer;
                // A new observer with the same password and reauth flag is made for this instance.
                // Any observer that is not an AuthObserver is taken to be a logout and gets a
                // fresh logout observer.
                authRequestSubscription = authRequestHelper.continueRequest(new AuthObserver(serviceObserver.password, serviceObserver.isReauth));
            } else {
                authRequestSubscription = authRequestHelper.continueRequest(getLogoutObserver());
            }
            // Returning true tells onPostCreate that a request is already running, so it does not
            // start a second login or logout.
            continueRequests = true;
        }
        return continueRequests;
    }

    private void logout() {
        // Unlike login, this subscription is not stored in authRequestSubscription, so
        // onSaveInstanceState and onStart leave it alone.
        authRequestHelper.startRequest(authServicesFacade.logout(getApplicationContext()), getLogoutObserver());
    }

    private Observer<LogoutResult> getLogoutObserver() {
        return new Observer<LogoutResult>() {
            @Override
            public void onCompleted() {
                // After a successful logout the feature config is refetched and SmartLock auto
                // sign-in is switched off before the login flow is re-entered. On error only the
                // config refresh and re-entry happen.
                featureManager.fetchConfig();
                if (featureManager.isFeatureEnabled(AuthFeature.SMART_LOCK_FOR_PASSWORDS)) {
                    smartLockHelper.disableAutoSignIn();
                }
                returningUserLogin();
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, null);
                featureManager.fetchConfig();
                returningUserLogin();
            }

            @Override
            public void onNext(LogoutResult logoutResult) {

            }
        };
    }

    @CallSuper
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Activity results reach SmartLock only while its feature is enabled. The same check
        // guards every other SmartLock call except stop, disableAutoSignIn in selectSavedAccount,
        // and the credential request in the SmartLock callbacks.
        if (featureManager.isFeatureEnabled(AuthFeature.SMART_LOCK_FOR_PASSWORDS)) {
            smartLockHelper.processResult(requestCode, resultCode, data);
        }
    }

    @CallSuper
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        smartLockHelper.onSaveInstanceState(outState);
        outState.putSerializable("currentState", currentState);
        outState.putBoolean("requestCredentials", requestCredentials);

        // The subscription is cut while the state is saved. onStart sees it as unsubscribed and
        // resubscribes through continueExistingRequest.
        if (authRequestSubscription != null) {
            authRequestSubscription.unsubscribe();
        }
    }

    @NonNull
    private String getServerUrl(String subDomain) {
        return "https://" + subDomain + "." + (Env.isProduction() ? "" : Env.getEnv().toString() + ".") + getString(R.string.ww_domain_default);
    }

    @CallSuper
    @Override
    public void onBackPressed() {
        // While a request is running or entry is disabled, Back cancels the auth instead of
        // leaving. The state goes back to the prompt and the stored token is invalidated.
        if (currentState == State.WELCOME || currentState == State.PROMPT_FOR_CREDENTIALS) {
            super.onBackPressed();
        } else {
            onAuthCancelled();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The failed-attempt count behind the region prompt starts again at zero each time the
        // activity becomes visible.
        loginFailureCount = 0;
        // resume a request whose subscription was dropped in onSaveInstanceState
        if (authRequestSubscription != null && authRequestSubscription.isUnsubscribed()) {
            // A null bundle means the saved state is not read again. Only the helper's current
            // observer is rebound.
            continueExistingRequest(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered only while the activity is resumed. Re-applying currentState
        // refreshes the subclass UI after a restore.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        updateState(currentState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // The catch covers an unregister call made when the receiver is not registered, which
            // throws IllegalArgumentException.
            unregisterReceiver(connectivityReceiver);
        } catch (IllegalArgumentException e) {
            // Tried un-registering receiver when not registered.
            Timber.e(e, "error un-registering connectivity receiver");
        }
    }

    @CallSuper
    public void onLoginComplete() {
        if (featureManager.isFeatureEnabled(AuthFeature.SMART_LOCK_FOR_PASSWORDS)) {
            // With SmartLock on, the main screen is started from the saveCredentialComplete
            // callback rather than here. The username and password come from the stored user and
            // the facade.
            smartLockHelper.saveCredential(new UserStore(this).readUser().getUsername(), authServicesFacade.getUserPassword(this));
        } else {
            loginFinished();
        }
    }

    private void loginFinished() {
        smartLockHelper.stop();
        startMainActivity();
    }

    public final boolean login(String username, String password, boolean isReauth) {

        // Reauth skips the empty-field checks because the credentials come from storage. The
        // method returns true only when a network request was actually started.
        if (isReauth || validate(username, password)) {

            userAnalytics.trackLoginAction();

            // if network is available, fetch user profile
            if (EnvUtil.hasConnectivity(getApplicationContext())) {
                updateState(State.LOGGING_IN);
                Observable<User> observable = authServicesFacade.authenticateAndGetProfile(getApplicationContext(), username, password);
                authRequestSubscription = authRequestHelper.startRequest(observable, new AuthObserver(password, isReauth));
                return true;
            } else {
                // Going offline is reported as a failure with a null throwable. onAuthFailure
                // shows the no-network alert for this case unless it is a reauth.
                onAuthFailure(null, isReauth);
            }
        }
        return false;
    }

    private boolean validate(String username, String password) {
        boolean validate = false;

        // Only one alert is shown, username first. If both fields are empty, only the username
        // message appears.
        if (TextUtils.isEmpty(username)) {
            UIUtil.alert(this, getString(R.string.login_screen_alert_dialog_username_null));
        } else if (TextUtils.isEmpty(password)) {
            UIUtil.alert(this, getString(R.string.login_screen_alert_dialog_password_null));
        } else {
            validate = true;
        }
        return validate;
    }

    protected void returningUserLogin() {
        // Don't try to login from these states to prevent an auth loop
        if (currentState != State.WELCOME && currentState != State.LOGGING_IN) {
            boolean hasCredentials = authServicesFacade.hasCredentials(getApplicationContext());
            boolean hasConnectivity = EnvUtil.hasConnectivity(getApplicationContext());
            Observable<User> observable;
            // LOGGING_IN is set before branching, so a second call in the meantime is ignored by
            // the guard above. Each branch below later moves the state on, either directly or
            // through the request and SmartLock callbacks.
            updateState(State.LOGGING_IN);

            if (hasCredentials) {

                // Validate credentials
                if (hasConnectivity) {
                    observable = authServicesFacade.reauthenticateAndGetProfile(getApplicationContext());
                    // The stored password goes into the observer, so onAuthSuccess and the event
                    // both see it as a reauth.
                    authRequestSubscription = authRequestHelper.startRequest(observable, new AuthObserver(authServicesFacade.getUserPassword(getApplicationContext()), true));
                } else {
                    // With saved credentials but no network, a blocking dialog is shown. The
                    // connectivity receiver dismisses it and retries once the network is back.
                    displayNoInternetDialog();
                }
            } else {
                // No valid credentials
                if (hasConnectivity && featureManager.isFeatureEnabled(AuthFeature.SMART_LOCK_FOR_PASSWORDS) && requestCredentials) {
                    smartLockHelper.requestCredentials(true);
                } else {
                    updateState(State.PROMPT_FOR_CREDENTIALS);
                }
            }
        }
    }

    public Uri getForgetUsernamePasswordUri() {
        // The self-service host supplies the base URL, and the path is read from localized
        // resources through resLookup.
        return Uri.parse(Host.SELF_SERVICE.getUrl(resLookup.getResources(AbstractLoginActivity.this).getString(
                R.string.url_forgot_username_password)).toString());
    }

    public final Intent getForgotUsernameIntent() {
        return new Intent(Intent.ACTION_VIEW, getForgetUsernamePasswordUri());
    }

    protected Uri getSignupUri() {
        // The result is the "www" server URL followed by the sign-up path and the sign-up tag,
        // joined in that order with no separators added.
        return Uri.parse(
                getServerUrl("www")
                        + resLookup.getResources(AbstractLoginActivity.this).getString(R.string.url_web_sign_up)
                        + resLookup.getResources(AbstractLoginActivity.this).getString(
                        R.string.url_web_sign_up_tag));
    }

    @CallSuper
    protected boolean onAuthSuccess(User user, String password, boolean isReauth) {

        // The feature config is refreshed on every successful auth, even when the account turns
        // out to be unusable. The base class accepts the user unless activation is pending.
        featureManager.fetchConfig();

        boolean onAuthSuccess = false;
        if (user.isPendingActivation()) {
            onUserPendingActivation(isReauth);
        } else {
            onAuthSuccess = true;
        }

        return onAuthSuccess;
    }

    @CallSuper
    protected void onUserPendingActivation(boolean isReauth) {
        // We've logged in successfully, but can't use the account because it is still pending activation.
        // Undo our login and send them to the forgot username screen to get the account activated
        AuthServicesFacade.getSharedInstance().logout(getApplicationContext()).subscribe(new Action1<LogoutResult>() {
            @Override
            public void call(LogoutResult logoutResult) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Timber.e(throwable, "error logging out pending user");
            }
        });

        // If we are here because of a re-auth failure, just fall back to the login screen without showing any dialogs
        // because we will have already shown appropriate dialogs.
        if (!isReauth) {
            DialogInterface.OnClickListener onContinue = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    startActivity(getForgotUsernameIntent());
                }
            };
            // Continue opens the forgot username/password page in a browser. Cancel passes no
            // listener.
            UIUtil.confirmYesNo(this, "", getString(R.string.pending_activation_text), getString(R.string.continue_button), getString(android.R.string.cancel), onContinue, null);
        }
        // The state always returns to the prompt, so the pending account cannot proceed to the
        // main screen.
        updateState(State.PROMPT_FOR_CREDENTIALS);
    }

    @CallSuper
    protected ErrorMessage onAuthFailure(Throwable throwable, boolean isReauth) {

        // The inputs are re-enabled first, before any alert or event is raised.
        updateState(State.PROMPT_FOR_CREDENTIALS);

        ErrorMessage errorMessage = null;
        if (throwable == null) {
            if (!isReauth) {
                // we will assume it is a network error
                UIUtil.alert(AbstractLoginActivity.this, getString(R.string.alert_dialog_message_network_not_available), getString(R.string.noInternet));
            }
        } else {
            LoginStatus status = LoginStatus.OTHER;
            HashMap<String, Object> customAttributes = new HashMap<>();
            if (throwable instanceof HttpException) {
                Response response = ((HttpException) throwable).response();
                // Only a 401 body is parsed into an ErrorMessage. Other HTTP codes record the code
                // instead, or a null httpStatus when there is no response.
                if (response != null && response.code() == 401) {
                    Gson gson = new Gson();
                    Reader charStream = ((HttpException) throwable).response().errorBody().charStream();
                    ErrorBody errorBody = gson.fromJson(charStream, ErrorBody.class);
                    errorMessage = errorBody != null ? errorBody.getErrorMessage() : null;
                    // An ErrorMessage value outside these three cases, or a null body, keeps the
                    // status OTHER.
                    if (errorMessage != null) switch (errorMessage) {
                        case INVALID_PASSWORD:
                            status = LoginStatus.INVALID_PASSWORD;
                            break;
                        case USER_ACCOUNT_LOCKED:
                            status = LoginStatus.ACCOUNT_LOCKED;
                            break;
                        case AUTHENTICATION_FAILED:
                            status = LoginStatus.INVALID_USERNAME;
                            break;
                    }
                } else {
                    String responseCode = null;
                    if (response != null) {
                        responseCode = String.valueOf(response.code());
                    }
                    customAttributes.put("httpStatus", responseCode);
                }
            } else {
                // For non-HTTP failures only the exception's simple class name is recorded.
                customAttributes.put("exception", throwable.getClass().getSimpleName());
            }

            sendEvent(isReauth, status, customAttributes);

            if (!isReauth) {
                if (errorMessage != null) {
                    switch (errorMessage) {
                        case INVALID_PASSWORD:
                            // For bad password or unknown username, the region prompt replaces the
                            // usual alert from the third failure on.
                            if (!regionCheck()) {
                                UIUtil.alert(this, getString(R.string.invalid_password_title), getString(R.string.invalid_password_body));
                            }
                            break;
                        case USER_ACCOUNT_LOCKED:
                            UIUtil.alert(this, getString(R.string.account_locked_title), getString(R.string.account_locked_body));
                            break;
                        case AUTHENTICATION_FAILED:
                            if (!regionCheck()) {
                                UIUtil.alert(this, getString(R.string.auth_failed_title), getString(R.string.auth_failed_body));
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    // A non-null throwable with no parsed ErrorMessage gets the generic error
                    // alert. This includes network exceptions and non-401 responses.
                    UIUtil.alert(this, getString(R.string.genericErrorBody));
                }
            }

            // A stored SmartLock credential is invalidated after any failure that has a throwable.
            // The offline case with a null throwable leaves it alone.
            if (featureManager.isFeatureEnabled(AuthFeature.SMART_LOCK_FOR_PASSWORDS)) {
                smartLockHelper.invalidateCredential();
            }
        }

        // The value is null unless a 401 body was parsed. Subclasses can use it to show their own
        // message.
        return errorMessage;
    }

    /**
     * Counts bad password and unknown username failures since the last onStart.
     */
    private int loginFailureCount;

    private boolean regionCheck() {
        boolean dialogShown = false;
        ++loginFailureCount;
        // only offer the region check option if the user tried to login at least 3 times
        if (loginFailureCount >= 3) {
            // offer them the choice to change the server
            DialogInterface.OnClickListener onClickCancel = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // do nothing
                }
            };
            DialogInterface.OnClickListener onClickChangeServer = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showRegionDialog();
                }
            };
            // Cancel does nothing. The change-region button calls showRegionDialog, which is empty
            // unless a subclass overrides it.
            UIUtil.confirm(AbstractLoginActivity.this, getString(R.string.region_check_title), getString(R.string.region_check_body), null, getString(R.string.change_region), onClickCancel, onClickChangeServer);

            dialogShown = true;
        }
        return dialogShown;
    }

    protected void showRegionDialog() {
        // subclasses may override to let the user pick a region
    }

    @CallSuper
    protected void onAuthCancelled() {
        updateState(State.PROMPT_FOR_CREDENTIALS);
        // Besides returning to the prompt, the stored token is invalidated. This is the path for
        // Back during a request and for the no-internet dialog's button.
        authServicesFacade.invalidateToken(getApplicationContext());
    }

    protected void sendEvent(boolean isReauth, LoginStatus status, HashMap<String, Object> customAttributes) {
        String loginType = isReauth ? "reauth" : "login";
        // Successful events send customAttributes as given, which is null from
        // AuthObserver.onNext. Failures always get a map with the status and device details.
        boolean success = status == LoginStatus.SUCCESS;
        if (!success) {
            if (customAttributes == null) {
                customAttributes = new HashMap<>();
            }

            customAttributes.put("status", status.toString().toLowerCase());

            // Attach device details to failed login events
            customAttributes.put("android", Build.VERSION.RELEASE);
            customAttributes.put("model", Build.MODEL);
            try {
                // If the package's own info cannot be found, the version attribute is simply left
                // out.
                customAttributes.put("version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                // nothing to do here
            }
        }

        EventManagerFactory.get().login(loginType, success, customAttributes);
    }

    protected void selectSavedAccount() {
        // SmartLock auto sign-in is switched off before requestCredentials(false).
        // returningUserLogin makes the same helper call with true.
        smartLockHelper.disableAutoSignIn();
        smartLockHelper.requestCredentials(false);
    }

    protected void refreshState() {
        // Re-applies the current state so updateUi runs again. In the prompt state this also
        // clears the helper's request again.
        updateState(currentState);
    }

    @CallSuper
    protected void updateState(State state) {
        currentState = state;
        if (state == State.PROMPT_FOR_CREDENTIALS) {
            // The helper's stored request is cleared whenever the prompt is shown. After that, a
            // later recreation finds no observer to continue.
            authRequestHelper.clearRequest();
            updateUi(true);
        } else {
            updateUi(false);
        }
    }

    private void displayNoInternetDialog() {

        // The dialog cannot be dismissed by back or an outside touch. Its only button logs out
        // through onAuthCancelled.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.WWDialogCustom);
        alertDialog.setTitle(R.string.network_not_available_title);
        alertDialog.setMessage(R.string.network_not_available_body);
        alertDialog.setPositiveButton(R.string.nav_log_out, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onAuthCancelled();
            }
        });

        noInternetDialog = alertDialog.create();
        noInternetDialog.setCancelable(false);
        noInternetDialog.setCanceledOnTouchOutside(false);
        noInternetDialog.show();

        // Entry stays disabled until the dialog is dismissed by the connectivity check or by its
        // logout button.
        updateState(State.DISABLE_CREDENTIAL_ENTRY);
    }

    /**
     * Listen for network state changed
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            checkNoInternetDialog();
        }
    };

    private void checkNoInternetDialog() {
        final Context appContext = getApplicationContext();
        // check for stored authentication and restored internet connectivity
        if (EnvUtil.hasConnectivity(getApplicationContext()) && authServicesFacade.hasCredentials(appContext)) {
            if (noInternetDialog != null) {
                // The dialog reference is cleared even when the context is no longer valid, so
                // later broadcasts do nothing more.
                if (ContextUtil.isContextValid(this)) {
                    noInternetDialog.dismiss();
                    returningUserLogin();
                }
                noInternetDialog = null;
            }
        }
    }

    protected abstract void setHint(String username);

    protected abstract void startMainActivity();

    protected abstract void updateUi(boolean enableInputs);

    public FeatureManager getFeatureManager() {
        return featureManager;
    }

    public ResLookup getResLookup() {
        return resLookup;
    }

    /**
     * Remembers the password and reauth flag so a replacement observer can be built for a
     * recreated activity. Its callbacks reach the activity that created it.
     */
    class AuthObserver implements Observer<User> {
        private String password;
        private boolean isReauth;

        AuthObserver(String password, boolean isReauth) {
            this.password = password;
            this.isReauth = isReauth;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            // Errors that arrive after the state has left LOGGING_IN, for example after a cancel,
            // are dropped.
            if (currentState == State.LOGGING_IN) {
                onAuthFailure(throwable, isReauth);
            }
        }

        @Override
        public void onNext(User user) {

            if (currentState == State.LOGGING_IN) {
                LoginStatus status = LoginStatus.OTHER;
                // SUCCESS comes only when onAuthSuccess accepts the user. Otherwise the user's
                // flags pick PENDING_ACTIVATION, then REGISTERED_USER, and fall back to OTHER.
                if (onAuthSuccess(user, password, isReauth)) {
                    status = LoginStatus.SUCCESS;
                    onLoginComplete();
                } else if (user.isPendingActivation()) {
                    status = LoginStatus.PENDING_ACTIVATION;
                } else if (user.isRegisteredUser()) {
                    status = LoginStatus.REGISTERED_USER;
                }

                sendEvent(isReauth, status, null);
            }
        }
    }
}
