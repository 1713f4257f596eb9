package com.welrolix.sdkcore.utils.network

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

interface OnDataResponse<T> : OnResponse<Response<T>> {

    // first type argument of the implementing class's generic superclass
    fun <T> getType(): Type {
        return (javaClass
                .genericSuperclass as ParameterizedType).actualTypeArguments[0]
    }

    fun getTypeAdapter(): Any? = null

    /**
     * Subclass this anonymously with a concrete T so getType can read the type argument.
     */
    open class Defaults<T> : OnDataResponse<T>
}
