/*
 * Adds one application interceptor and two network interceptors to the inherited client builder at
 * construction.
 */
package com.belvarex.foundation.networking.retrofit

import com.belvarex.foundation.BaseApplication

/**
 * Retrofit factory that adds caching and performance tracking interceptors.
 */
open class RetrofitFactory(application: BaseApplication) : com.belvarex.networking.retrofit.RetrofitFactory() {
    init {
        // Network interceptors nest in the order they are added, so timing runs inside the caching
        // interceptor.
        clientBuilder
            .addInterceptor(CachingOfflineInterceptor(application))
            .addNetworkInterceptor(CachingInterceptor())
            .addNetworkInterceptor(PerformanceTrackingInterceptor(application))
    }
}
