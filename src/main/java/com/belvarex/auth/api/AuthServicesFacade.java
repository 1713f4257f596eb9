package com.belvarex.auth.api;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.auth.model.user.User;
import com.belvarex.auth.model.user.UserSettings;
import com.belvarex.auth.model.weight.Weight;
import com.belvarex.auth.networking.model.ActivationResult;
import com.belvarex.auth.networking.model.ActivationStatusResult;
import com.belvarex.auth.networking.model.AuthenticationResult;
import com.belvarex.auth.networking.model.LogoutResult;
import com.belvarex.auth.networking.model.UserUpdateResult;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Provides access to services for managing user profile and registration
 */
public class AuthServicesFacade {
    private static AuthServicesFacade sharedInstance = null;

    public static AuthServicesFacade getSharedInstance() {
        if (sharedInstance == null) {
            synchronized (AuthServicesFacade.class) {
                if (sharedInstance == null) {
                    sharedInstance = new AuthServicesFacade();
                }
            }
        }

        return sharedInstance;
    }

    private AuthServicesFacade() {

    }

    private AuthService getAuthService(Context context) {
        return new AuthService(context);
    }

    private UserInfoService getUserInfoService(final Context context) {
        return new UserInfoService(context);
    }

    private SignupService getSignupService(final Context context) {
        return new SignupService(context);
    }

    /**
     * Authenticate using access granted credentials, then retrieve auth user's profile.
     *
     * @param context An android context
     * @param account    A valid WW account
     * @param password  corresponding password for account param
     * @return Augmented Observable that emits the User that is auth'd by account credentials
     */
    public Observable<User> authenticateAndGetProfile(final Context context, final String account,
            final String password) {
        Observable<AuthenticationResult> authenticationResultObservable =
                getAuthService(context).authenticate(account, password);

        Observable<User> userInfoResultObservable =
                authenticationResultObservable.flatMap(new Func1<AuthenticationResult, Observable<User>>() {
                    public Observable<User> call(AuthenticationResult authenticationResult) {
                        // the user is authenticated, so fetch their profile
                        return getFullUserProfile(context);
                    }
                });
        return userInfoResultObservable;
    }

    /**
     * Clears the stored user and logs out.
     */
    public Observable<LogoutResult> logout(final Context context) {
        new UserStore(context).clear();
        return getAuthService(context).logout();
    }

    /**
     * Same stuff as login but without showing the login screen to the user.
     */

    public Observable<AuthenticationResult> reauthenticate(final Context context) {
        return getAuthService(context).reauthenticate();
    }

    /**
     * Reauthenticates user credentials with the server. If valid credentials are found, then
     * they are automatically read from {@link com.belvarex.auth.authsupport.CredentialsStore}
     */

    public Observable<User> reauthenticateAndGetProfile(final Context context) {
        return getAuthService(context).reauthenticate(getUserInfoService(context))
                .flatMap(new Func1<AuthenticationResult, Observable<User>>() {
                    @Override
                    public Observable<User> call(AuthenticationResult authenticationResult) {
                        return getFullUserProfile(context);
                    }
                });
    }

    /**
     * invalidate the currently held user token, so that their session id is revoked.
     */
    public void invalidateToken(final Context context) {
        invalidateToken(context, null);
    }

    /**
     * invalidate the currently held user token, so that their session id is revoked.
     */
    public void invalidateToken(final Context context,
            @Nullable Subscriber<LogoutResult> subscriber) {
        getAuthService(context).invalidateToken(subscriber);
    }

    /**
     * Returns whether stored credentials exist, so reauthentication can happen without asking the user for a password.
     */
    public boolean hasCredentials(final Context context) {
        return getAuthService(context).hasCredentials();
    }

    /**
     * Stores the user's credentials so that a later reauthentication can log in without the login screen.
     *
     * @param username The user's email address.
     * @param password The user's password.
     */
    public void persistCredentials(final Context context, final String username,
            final String password) {
        getAuthService(context).persistCredentials(username, password);
    }

    /**
     * Sets the stored login cookies on the WebView cookie manager for the given url.
     *
     * @param pageActionUrl The url the cookies are set for.
     */
    public void setLoginCookiesForWebview(final Context context, final String pageActionUrl) {
        getAuthService(context).setLoginCookiesForWebview(pageActionUrl);
    }

    /**
     * Observable returns the UserProfile associated with the caller.
     *
     * @return Observable UserProfile object
     */
    public Observable<User> getFullUserProfile(final Context context) {
        return getUserInfoService(context).getFullUserProfile();
    }

    public Observable<UserUpdateResult> updateUserProfile(final Context context, User user) {
        return getUserInfoService(context).updateUserProfile(user);
    }

    public void updateUserProfile(final Context context, User user,
            @NonNull Subscriber<UserUpdateResult> subscriber) {
        getUserInfoService(context).updateUserProfile(user, subscriber);
    }

    public Observable<UserSettings> getUserSettings(final Context context) {
        return getUserInfoService(context).getUserSettings();
    }

    public void createNewUserSettings(final Context context, UserSettings userSettings,
            Subscriber<UserSettings> subscriber) {
        getUserInfoService(context).createNewUserSettings(userSettings, subscriber);
    }

    public Observable<Response<Void>> recordWeightEntry(final Context context, Weight weight) {
        return getUserInfoService(context).recordWeightEntry(weight);
    }

    public void recordWeightEntry(final Context context, Weight weight,
            @NonNull Subscriber<Response<Void>> subscriber) {
        getUserInfoService(context).recordWeightEntry(weight, subscriber);
    }

    public void getActivationStatus(@NonNull final Context context,
            @NonNull final String monthlyPassID, @NonNull final String registrationNumber,
            @NonNull final Subscriber<ActivationStatusResult> subscriber) {
        getSignupService(context).getActivationStatus(monthlyPassID, registrationNumber, subscriber);
    }

    public void activate(@NonNull final Context context, @NonNull final String accountId,
            @NonNull final String registrationNumber, @NonNull final String monthlyPassID,
            @NonNull Subscriber<ActivationResult> subscriber) {
        getSignupService(context).activate(accountId, registrationNumber, monthlyPassID, subscriber);
    }

    public String getUserPassword(final Context context) {
        return getAuthService(context).getPassword();
    }
}
