/*
 * Exposes a Retrofit HttpException's numeric status as an HttpStatusCode.
 */
package com.belvarex.networking

import com.belvarex.http.HttpStatusCode

import retrofit2.HttpException

inline val HttpException.code: HttpStatusCode get() = HttpStatusCode.fromCode(code())
