/*
 * Dagger component for the autologin screens, built on the app-wide AppComponent and kept as one
 * process-wide instance. Its inject methods fill the fields of the QR scanner fragment, the
 * deeplink fragment and the activity, and it hands out the subcomponent that supplies
 * AutoLoginUseCase.
 */
package com.belvarex.login.autologin.di

import android.content.Context
import com.belvarex.foundation.di.AppComponent
import com.belvarex.foundation.getAppComponent
import com.belvarex.login.autologin.ui.AutoLoginActivity
import com.belvarex.login.autologin.ui.DeeplinkAutologinFragment
import com.belvarex.login.autologin.ui.QRScannerFragment
import dagger.Component

@Component(dependencies = [AppComponent::class])
@AutologinScope
interface AutologinComponent {
    // Sub Components
    fun autologinSubcomponent(): AutologinSubcomponent

    fun inject(qrScannerFragment: QRScannerFragment)
    fun inject(autologinActivity: AutoLoginActivity)
    fun inject(deeplinkAutologinFragment: DeeplinkAutologinFragment)

    companion object {

        @Volatile
        private var component: AutologinComponent? = null

        // Synchronized so that concurrent first calls build only one instance; the context is read
        // only during that first build.
        @Synchronized
        fun getComponent(context: Context): AutologinComponent {
            if (component == null) {
                component = DaggerAutologinComponent.builder()
                    .appComponent(context.getAppComponent())
                    .build()
            }
            return component!!
        }
    }
}
