/*
 * Runs the login-server session calls: authenticating with stored or supplied credentials,
 * revoking or logging out the session, and silently re-establishing a session when the cookie may
 * no longer work. Each network call is shared and subscribed to internally by a default
 * subscriber. That subscriber keeps the cookie store and credentials store in step with the
 * outcome, while callers get the same emissions. Reauthentication reads credentials persisted by
 * an earlier successful login, so authenticate must have succeeded once before it can run without
 * user input.
 */
package com.belvarex.auth.api;

import android.content.Context;
import android.util.Base64;
import android.webkit.CookieManager;

import com.belvarex.auth.authsupport.CredentialsStore;
import com.belvarex.auth.model.ProfileVersion;
import com.belvarex.auth.networking.AuthRetrofitFactory;
import com.belvarex.auth.networking.UserCookieStore;
import com.belvarex.auth.networking.model.AuthenticationBody;
import com.belvarex.auth.networking.model.AuthenticationResult;
import com.belvarex.auth.networking.model.LogoutBody;
import com.belvarex.auth.networking.model.LogoutResult;
import com.belvarex.foundation.localization.RegionUtil;
import com.belvarex.foundation.networking.util.Host;

import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

import timber.log.Timber;

public class AuthService {
    private final UserCookieStore cookieStore;
    private final CredentialsStore credentialsStore;
    private final AuthApi api;

    public AuthService(Context context) {
        cookieStore = new UserCookieStore(context);
        credentialsStore = new CredentialsStore(context);
        api = new AuthRetrofitFactory(context).getRetrofit(Host.LOGIN2.getUrl()).create(AuthApi.class);
    }

    public Observable<AuthenticationResult> authenticate(String user, String password) {
        String stringToEncode = user + ":" + password;
        // NO_WRAP keeps the Base64 output on one line, since a line break would corrupt the
        // Authorization header value.
        String encodedCredentials =
                "Basic " + Base64.encodeToString(stringToEncode.getBytes(), Base64.NO_WRAP);

        Observable<AuthenticationResult> observable =
                api.authenticate(encodedCredentials, RegionUtil.getCurrentMarket(),
                        new AuthenticationBody("")).observeOn(AndroidSchedulers.mainThread())
                        .share();

        // share() lets this internal subscriber and any caller subscribers use one request. This
        // subscription is what starts the request, and on success it persists the credentials and
        // token.
        observable.subscribe(new DefaultLoginSubscriber(user, password));

        return observable;
    }

    /**
     * Revokes the current session without clearing cookies; credentials are cleared only on error.
     *
     * @param subscriber Will be notified with the result.
     */
    public void invalidateToken(Subscriber<LogoutResult> subscriber) {
        Observable<LogoutResult> observable =
                api.logout(new LogoutBody("")).observeOn(AndroidSchedulers.mainThread()).share();

        // Passing false keeps cookies and credentials when the revoke succeeds; only a failure
        // clears the stored credentials.
        observable.subscribe(new DefaultLogoutSubscriber(false));

        if (subscriber != null) {
            observable.subscribe(subscriber);
        }
    }

    public Observable<LogoutResult> logout() {

        // onErrorResumeNext turns a failed request into a single null result. The clearing
        // subscriber below therefore still wipes cookies and credentials, and callers see null
        // instead of an error.
        Observable<LogoutResult> observable = api.logout(new LogoutBody(""))
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.<LogoutResult> just(null))
                .share();

        observable.subscribe(new DefaultLogoutSubscriber(true));

        return observable;
    }

    public Observable<AuthenticationResult> reauthenticate() {
        return proceedWithRelogin();
    }

    /**
     * If there's no auth cookie, require full reauth in the first place.
     * If the cookie is there, try to get profile version, and reauth if that request fails.
     *
     * @param userInfoService Service to test cookie validity with
     */
    public Observable<AuthenticationResult> reauthenticate(UserInfoService userInfoService) {
        if (hasAuthCookie()) {
            // don't reauth if possible
            return userInfoService.getProfileVersion()
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends ProfileVersion>>() {
                        @Override
                        public Observable<? extends ProfileVersion> call(Throwable throwable) {
                            Timber.i("getProfileVersion failed, issuing reauth");
                            // Without stored credentials a relogin is impossible, so the original
                            // failure is passed on to the caller.
                            if (!hasCredentials()) {
                                return Observable.<ProfileVersion>error(throwable);
                            }
                            // reauth on any error
                            return proceedWithRelogin().observeOn(AndroidSchedulers.mainThread())
                                    .flatMap(new Func1<AuthenticationResult, Observable<? extends ProfileVersion>>() {
                                        @Override
                                        public Observable<? extends ProfileVersion> call(AuthenticationResult authenticationResult) {
                                            // emit a value so the chain continues
                                            return Observable.just(new ProfileVersion());
                                        }
                                    });
                        }
                    })
                    .flatMap(new Func1<ProfileVersion, Observable<AuthenticationResult>>() {
                        @Override
                        public Observable<AuthenticationResult> call(ProfileVersion profileVersion) {
                            Timber.i("getProfileVersion succeeded, no reauth required");
                            // Both paths end here: a real profile version, or the placeholder from
                            // relogin, becomes an empty result, so callers only learn that a
                            // usable session exists.
                            return Observable.just(new AuthenticationResult());
                        }
                    });
        } else {
            // With no cookie there is nothing to probe, so a full login is attempted directly.
            return proceedWithRelogin();
        }
    }

    private boolean hasAuthCookie() {
        return !cookieStore.getLoginCookies().isEmpty();
    }

    public void setLoginCookiesForWebview(String uri) {
        List<HttpCookie> cookies = cookieStore.getLoginCookies();

        if (!cookies.isEmpty()) {
            CookieManager cookieManager = CookieManager.getInstance();

            for (HttpCookie cookie : cookies) {
                // Only name=value is copied, so the path, domain and expiry attributes of the
                // stored cookies are not given to the WebView.
                cookieManager.setCookie(uri, cookie.getName() + "=" + cookie.getValue());
            }
        }
    }

    private Observable<AuthenticationResult> proceedWithRelogin() {
        Observable<AuthenticationResult> observable;

        if (hasCredentials()) {
            String username = credentialsStore.getUsername();
            String password = credentialsStore.getPassword();

            observable = authenticate(username, password);
        } else {
            // An empty Observable completes without emitting, so downstream flatMap steps such as
            // the profile fetch never run.
            observable = Observable.empty();
        }

        return observable;
    }

    public boolean hasCredentials() {
        // Both username and password must be present; if either is missing, there are no
        // credentials.
        return credentialsStore != null
                && credentialsStore.getUsername() != null
                && credentialsStore.getPassword() != null;
    }

    public String getPassword() {
        return credentialsStore != null ? credentialsStore.getPassword() : null;
    }

    public void persistCredentials(String user, String password) {
        credentialsStore.persist(user, password);
    }

    public class DefaultLoginSubscriber extends Subscriber<AuthenticationResult> {
        private String username;
        private String password;

        public DefaultLoginSubscriber(String user, String password) {
            this.username = user;
            this.password = password;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e, "error during authenticate");
            // Only a 401 clears the stored credentials. Network or other server errors keep them,
            // so a later reauthentication can retry.
            if (e instanceof HttpException && ((HttpException) e).code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                credentialsStore.clear();
            }
        }

        @Override
        public void onNext(AuthenticationResult result) {
            // The supplied credentials are saved only after the server accepted them, together
            // with the returned token id for later requests.
            persistCredentials(this.username, this.password);
            cookieStore.addToken(result.getTokenId());
        }
    }

    public class DefaultLogoutSubscriber extends Subscriber<LogoutResult> {
        private boolean clear = true;

        public DefaultLogoutSubscriber(boolean clear) {
            this.clear = clear;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Clears credentials on any error, whatever the clear flag; cookies stay.
            credentialsStore.clear();
        }

        @Override
        public void onNext(LogoutResult result) {

            // Both stores are cleared only for a full logout; a token revocation keeps them.
            if (this.clear) {
                cookieStore.removeAll();
                credentialsStore.clear();
            }
        }
    }
}
