/*
 * Retrofit call adapter that asks the converter for an EnvelopedBody of the success type and wraps
 * each call in NetworkResponseCall along with the error body converter.
 */
package com.belvarex.networking.envelope.converters

import com.squareup.moshi.Types
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter

class NetworkResponseAdapter<T : Any>(
    private val successType: Type,
    private val errorBodyConverter: Converter<ResponseBody, ErrorBody>?
) : CallAdapter<T, Call<NetworkResponse<Any>>> {

    override fun responseType(): Type = Types.newParameterizedType(EnvelopedBody::class.java, successType)

    override fun adapt(call: Call<T>): Call<NetworkResponse<Any>> = NetworkResponseCall(call, errorBodyConverter)
}
