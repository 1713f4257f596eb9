/*
 * Lets an async Android plugin be called directly with a context and value.
 */
@file:JvmName("AndroidPluginKt")

package com.belvarex.plugins

import android.content.Context

suspend inline operator fun <I, O> Plugin.Async<in AndroidPlugin.Input<I>, out O>.invoke(context: Context, value: I): O =
    invoke(AndroidPlugin.Input(context, value))
