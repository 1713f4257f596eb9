package com.belvarex.foundation.auth.login.networking

import okhttp3.Interceptor
import okhttp3.Response

/*Adds our client header to all requests made through our Retrofit Service*/
class AccountInterceptor : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    val original = chain.request()
    // addHeader appends a value, so a request that already has the header carries it twice.
    val request = original.newBuilder()
        .addHeader("Ww-client", "android")

    return chain.proceed(request.build())
  }
}
