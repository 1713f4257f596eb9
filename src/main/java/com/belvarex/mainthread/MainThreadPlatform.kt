/*
 * Binds the shared main-thread implementation to the Android version.
 */
@file:JvmName("MainThreadKt")

package com.belvarex.mainthread

internal val platformMainThreadImpl: MainThread = MainThreadAndroid
