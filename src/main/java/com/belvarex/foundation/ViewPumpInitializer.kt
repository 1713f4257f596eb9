/*
 * Sets up app-wide interception of view inflation at startup, with no dependencies on other
 * initializers, so inflated views pass through the three interceptors added in create.
 */
package com.belvarex.foundation

import android.content.Context
import androidx.startup.Initializer
import com.belvarex.foundation.ui.interceptors.TextViewStyleBrandTextInterceptor
import com.belvarex.foundation.ui.interceptors.WebViewDeepLinkInterceptor
import com.belvarex.foundation.ui.interceptors.WebViewUserAgentInterceptor
import com.belvarex.foundation_util.getApplication
import io.github.inflationx.viewpump.ViewPump

/**
 * Initializes ViewPump with the brand text style, web view deep link and web view user agent interceptors.
 */
internal class ViewPumpInitializer : Initializer<Unit> {

    override fun create(context: Context) {

        // Interceptors are added in this order, so the text style one sees each inflated view
        // before the two web view ones; this must run before views are inflated through ViewPump.
        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(
                    TextViewStyleBrandTextInterceptor(
                        context
                    )
                )
                .addInterceptor(WebViewDeepLinkInterceptor)
                .addInterceptor(WebViewUserAgentInterceptor(context.getApplication()))
                .build()
        )
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
