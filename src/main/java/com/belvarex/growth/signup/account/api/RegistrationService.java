/*
 * Wraps the account-registration endpoints. The constructor builds a Gson that knows the AutoValue
 * adapters and gets a Retrofit from SignupRetrofitFactory's create() on the API1_SVCS base URL. It
 * makes the RegistrationApi proxy from that Retrofit and takes the cookie manager from the app
 * component. registerUser wipes stored cookies and then returns the API's Observable, while
 * checkUsername passes straight through.
 */
package com.belvarex.growth.signup.account.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belvarex.foundation.BaseApplicationKt;
import com.belvarex.foundation.auth.cookies.CookiesManager;
import com.belvarex.foundation.networking.util.Host;
import com.belvarex.growth.common.model.AutoValueGsonTypeAdapterFactory;
import com.belvarex.growth.signup.account.model.RegistrationResult;
import com.belvarex.growth.signup.account.model.UserRegistrationInfo;
import com.belvarex.growth.signup.account.model.UsernameStatus;
import com.belvarex.growth.signup.common.network.SignupRetrofitFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class RegistrationService {

    private final RegistrationApi api;
    private final CookiesManager cookiesManager;

    public RegistrationService(Context context) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(AutoValueGsonTypeAdapterFactory.create())
                .create();

        // Uses create(), unlike SignupMemberService, which calls createWithAuthentication() on the
        // same factory.
        Retrofit retrofit = new SignupRetrofitFactory(context).create()
                .getRetrofit(Host.API1_SVCS.getBaseUrl(), GsonConverterFactory.create(gson));
        api = retrofit.create(RegistrationApi.class);
        cookiesManager = BaseApplicationKt.appComponent(context).cookiesManager();
    }

    /**
     * The cookie clear runs when this method is called, not when the returned Observable is
     * subscribed, so subscribing again later does not clear cookies a second time.
     */
    public Observable<RegistrationResult> registerUser(UserRegistrationInfo info) {
        // Clear any cookies before registering the user.
        cookiesManager.clearCookie();
        // The cookie clear above completes before this request is built, so the request carries
        // none of the cleared cookies.
        return api.registerUser(info);
    }

    public Observable<UsernameStatus> checkUsername(String username) {
        return api.checkUsername(username);
    }
}
