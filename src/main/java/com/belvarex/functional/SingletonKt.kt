/*
 * Lets a Singleton that takes Unit input be read without passing Unit.
 */
@file:JvmName("SingletonKt")

package com.belvarex.functional

fun <O> Singleton<in Unit, out O>.getInstance(): O {
    return getInstance(Unit)
}
