package com.belvarex.analytics_amplitude

import android.app.Application
import com.amplitude.android.Amplitude
import com.belvarex.appcallbacks.appScope
import com.belvarex.networking.Env
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
internal object AmplitudeAnalyticsModule {

    @AmplitudeAnalyticsScope
    @Provides
    @JvmStatic
    fun provideAmplitudeDeviceIdProvider(): AmplitudeDeviceIdProvider = AmplitudeDeviceIdProvider()

    /**
     * The environment current when the component is built picks the project.
     */
    @AmplitudeAnalyticsScope
    @Provides
    @JvmStatic
    fun provideAmplitudeKey(envProvider: Env.Provider): AmplitudeKey = AmplitudeKey(envProvider.currentEnv.toString())

    @AmplitudeAnalyticsScope
    @Provides
    @JvmStatic
    fun provideAmplitude(application: Application, amplitudeKey: AmplitudeKey): Amplitude = Amplitude(amplitudeKey.value)

    /**
     * Device id updates run in the app-wide scope, which ends when the app closes.
     */
    @AmplitudeAnalyticsScope
    @Provides
    @JvmStatic
    fun provideScope(application: Application): CoroutineScope = application.appScope
}
