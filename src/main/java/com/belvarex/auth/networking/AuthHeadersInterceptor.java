/*
 * Adds the stored login cookies as a Cookie header on each outgoing OkHttp request. When the store
 * returns an empty string, the request goes on unchanged.
 */
package com.belvarex.auth.networking;

import com.belvarex.foundation.util.StringUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds auth headers to OkHttp requests
 */
class AuthHeadersInterceptor implements Interceptor {

  private UserCookieStore cookieStore;

  public AuthHeadersInterceptor(UserCookieStore cookieStore) {
    this.cookieStore = cookieStore;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request originalRequest = chain.request();
    Request.Builder builder = originalRequest.newBuilder();
    String cookiesString = cookieStore.getLoginCookiesString();
    // header() replaces any Cookie header the request already had instead of adding a second one.
    if (!StringUtil.isEmpty(cookiesString)) builder.header("Cookie", cookiesString);
    return chain.proceed(builder.build());
  }
}
