package com.belvarex.auth.networking;

import android.content.Context;

import com.belvarex.auth.api.AuthServicesFacade;
import com.belvarex.auth.event.EventManagerFactory;
import com.belvarex.auth.networking.model.AuthenticationResult;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.networking.util.Host;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Detect authorisation issues (eg. login has expired) and correct it, causing the user to
 * be logged out of the app if necessary..
 *
 * If an authorisation/authentication occurs a 401 is returned by the server.
 */
class ReauthInterceptor implements Interceptor {
  private final Context context;

  public ReauthInterceptor(final Context context) {
    this.context = context;
  }

  /**
   * Only 200 counts as success; any other code, including a 401 that is not reauthenticated, is
   * reported as an event.
   */
  @Override
  public Response intercept(final Chain chain) throws IOException {
    Request request = chain.request();
    Response response = chain.proceed(request);
    final int httpResponseCode = response.code();
    boolean success = false;
    final HashMap<String, Object> eventAttributes = new HashMap<>();
    eventAttributes.put("httpResponseCode", String.valueOf(httpResponseCode));

    switch (httpResponseCode) {
      case HttpURLConnection.HTTP_OK:
        // All good!
        success = true;
        break;

      case HttpURLConnection.HTTP_UNAUTHORIZED:
        // Login requests and the profile version check are not re-authenticated.
        final String url = request.url().toString();
        // Login and profile-version requests are excluded, which keeps reauthentication from
        // recursing into its own calls.
        if (!url.startsWith(Host.LOGIN2.getUrl().toString()) && !url.endsWith("/profile/version")) {
          // Blocks the current OkHttp thread until reauthentication finishes; an empty result
          // counts as failure.
          AuthenticationResult result = (AuthenticationResult) AuthServicesFacade.getSharedInstance()
              .reauthenticate(context)
              .toBlocking()
              .singleOrDefault(null);
          if (result != null) {
            // Reauthentication succeeded. Retry orignal network request.
            success = true;
            // The cookie is read from a new store because reauthentication has just written fresh
            // login cookies to preferences.
            final UserCookieStore cookieStore = new UserCookieStore(context);
            Request newRequest = request.newBuilder()
                .header("Cookie", cookieStore.getLoginCookiesString())
                .build();
            // The first response is closed before being replaced, and the retried response is
            // returned whatever its code.
            response.close();
            response = chain.proceed(newRequest);
          } else {
            // Reauthentication failed. Logout (they're no longer valid in the app).
            eventAttributes.put("logout", true);
            ((BaseApplication) context.getApplicationContext()).forceLogout();
          }
        }
        break;

      default:
        success = false;
        break;
    }

    if (!success) {
      // Report problem.
      EventManagerFactory.get().customEvent("reauthInterceptor", eventAttributes);
    }

    return response;
  }
}
