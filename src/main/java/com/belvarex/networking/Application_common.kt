package com.belvarex.networking

import android.app.Application

import com.belvarex.appinfo.appInfo
import com.belvarex.application.WWApplication

/**
 * Returns product name for [Application]
 */
val Application.productName: String
    get() = if (this is WWApplication) this.productName else appInfo.name.get(this, Locales.US)
