/*
 * Dagger component for the regular login flow. It injects the login activity and the base
 * fragment, and it exposes the entry point subcomponent and the login use case. One instance is
 * cached and built from the app component.
 */
package com.belvarex.login.regularlogin.di

import android.content.Context
import com.belvarex.foundation.getAppComponent
import com.belvarex.login.entrypoint.di.LoginEntryPointSubComponent
import com.belvarex.login.regularlogin.domain.regularlogin.LoginUseCase
import com.belvarex.login.regularlogin.ui.BaseLoginFragment
import com.belvarex.login.regularlogin.ui.LoginActivity

internal interface LoginComponent {
    fun inject(activity: LoginActivity)
    fun inject(fragment: BaseLoginFragment)
    fun identityLoginSubComponent(): LoginEntryPointSubComponent
    fun loginUseCase(): LoginUseCase

    companion object {
        @Volatile
        private var component: LoginComponent? = null

        /**
         * The method is synchronized and the field is volatile, so concurrent first calls build
         * only one component. Once it exists, the context argument is not used.
         */
        @Synchronized
        fun getComponent(context: Context): LoginComponent =
            component ?: DaggerLoginComponent.builder()
                .appComponent(context.getAppComponent())
                .build().also { component = it }
    }
}
