/*
 * Declares the foundation-scoped Dagger graph, built on AppComponent's provisions, which hands out
 * screen subcomponents and injects PointsCoin. getComponent creates the graph lazily once per
 * process and returns that same instance afterwards.
 */
package com.belvarex.foundation.di

import android.content.Context
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.login.di.LoginSubcomponent
import com.belvarex.foundation.auth.splash.di.SplashScreenSubcomponent
import com.belvarex.foundation.ui.activity.GXPWebViewSubComponent
import com.belvarex.foundation.ui.view.PointsCoin
import dagger.Component

@WWFoundationScope
@Component(
    dependencies = [
        AppComponent::class
    ]
)
interface FoundationComponent {

    /**
     * Subcomponent
     */
    fun gxpSubComponent(): GXPWebViewSubComponent

    fun splashComponent(): SplashScreenSubcomponent

    fun loginComponent(): LoginSubcomponent

    fun inject(pointCoin: PointsCoin)

    companion object {
        @Volatile
        private var component: FoundationComponent? = null

        // Synchronized so that two first calls cannot build two graphs. The context is used only
        // to reach the AppComponent on first creation and is ignored afterwards.
        @Synchronized
        fun getComponent(context: Context): FoundationComponent {
            component?.let { return it }
            component = DaggerFoundationComponent.builder()
                .appComponent(context.getAppComponent())
                .build()

            return component as FoundationComponent
        }
    }
}
