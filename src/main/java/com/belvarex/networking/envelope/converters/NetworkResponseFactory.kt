package com.belvarex.networking.envelope.converters

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Call adapters for service methods that return Call<NetworkResponse<T>> (suspend ones too): the
 * enveloped body's payload, or the error body's status, becomes a [NetworkResponse]. Other return
 * types are left to the next factory.
 */
class NetworkResponseFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val callType = getParameterUpperBound(0, returnType)
        if (getRawType(callType) != NetworkResponse::class.java || callType !is ParameterizedType) return null
        val successType = getParameterUpperBound(0, callType)
        val errorBodyConverter = retrofit.nextResponseBodyConverter<ErrorBody>(null, ErrorBody::class.java, annotations)
        return NetworkResponseAdapter<Any>(successType, errorBodyConverter)
    }
}
