package com.belvarex.networkinfo

import android.app.Application

import com.belvarex.functional.Singleton

/**
 * One NetworkInfo is created lazily and shared by every caller of Application.networkInfo.
 */
private val networkInfoInternal = Singleton(::NetworkInfo)

/**
 * Returns the shared NetworkInfo for this application
 */
val Application.networkInfo get() = networkInfoInternal.getInstance(this)
