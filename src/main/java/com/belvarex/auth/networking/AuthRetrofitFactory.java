/*
 * Adds cookie handling and interceptors to the OkHttp builder used for authenticated calls. One
 * UserCookieStore backs both the CookieManager behind the cookie jar and the Cookie header
 * interceptor, so both work on the same stored cookies.
 */
package com.belvarex.auth.networking;

import android.content.Context;
import android.support.annotation.NonNull;

import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.auth.model.user.User;
import com.belvarex.foundation.networking.retrofit.OkHttpClientFactory;
import com.belvarex.foundation.networking.retrofit.RetrofitFactory;

import java.net.CookieManager;
import java.net.CookiePolicy;

import okhttp3.OkHttpClient;

public class AuthRetrofitFactory extends RetrofitFactory {
  private final UserStore userStore;

  public AuthRetrofitFactory(@NonNull final Context app) {
    this(app, OkHttpClientFactory.newBuilder());
  }

  public AuthRetrofitFactory(@NonNull final Context app, @NonNull OkHttpClient.Builder okHttpClientBuilder) {
    super(okHttpClientBuilder);

    userStore = new UserStore(app);

    UserCookieStore cookieStore = new UserCookieStore(app);
    CookieManager cookieManager = new CookieManager(cookieStore, null);
    cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
    okHttpClientBuilder.cookieJar(new AuthCookieJar(cookieManager));

    okHttpClientBuilder.addInterceptor(new AuthHeadersInterceptor(cookieStore));

    // Add an interceptor to deal with re-authorisation/re-authentication. Logs the user out the app if needed.
    okHttpClientBuilder.addInterceptor(new ReauthInterceptor(app));
  }

  @NonNull @Override protected String getCacheDirName() {
    String userCacheName = super.getCacheDirName();

    // userStore is still null if this runs before the constructor assigns it, as in a call made
    // from the parent constructor.
    if (userStore != null) {
      User user = userStore.readUser();
      if (user != null) {
        // User id 42 and parent name "cache" give "42_cache", keeping each user's cache apart.
        userCacheName = user.getId() + "_" + userCacheName;
      }
    }

    return userCacheName;
  }
}
