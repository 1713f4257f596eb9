/*
 * Open RetrofitFactory subclass whose init adds an AccountInterceptor to the inherited
 * clientBuilder interceptor list through addIfNotContains.
 */
package com.belvarex.foundation.auth.login.networking

import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.networking.retrofit.RetrofitFactory
import com.belvarex.functional.addIfNotContains

open class AccountRetrofitFactory(application: BaseApplication) : RetrofitFactory(application) {
  init {
    clientBuilder.interceptors().addIfNotContains(AccountInterceptor())
  }
}
