/*
 * Dagger module that builds the A/B testing helper, the UUID helper and the AppEnvironment.
 * provideAppEnvironment reads the app version, the device Build fields, Env and the region locale,
 * and provideUuidHelper pairs that environment with a persistent preferences manager over the
 * Application. The helper and UUID helper are scoped to ABTestingScope, so each subcomponent keeps
 * one of each, while AppEnvironment is unscoped and built fresh on every request.
 */
package com.belvarex.foundation.auth.abtesting.di

import android.app.Application
import android.os.Build
import com.belvarex.foundation.auth.abtesting.ABTestingHelper
import com.belvarex.foundation.auth.abtesting.common.UuidHelper
import com.belvarex.foundation.auth.abtesting.data.AppEnvironment
import com.belvarex.foundation.auth.abtesting.domain.ABTestingUsecaseImpl
import com.belvarex.foundation.localization.Region
import com.belvarex.foundation.manager.PersistentPreferencesManager
import com.belvarex.foundation.networking.util.Env
import com.belvarex.appinfo.AppVersion
import dagger.Module
import dagger.Provides

@Module
abstract class ABTestingModule {

    companion object {
        @JvmStatic
        @ABTestingScope
        @Provides
        fun provideABTestingHelper(usecase: ABTestingUsecaseImpl): ABTestingHelper {
            return ABTestingHelper(usecase)
        }

        @JvmStatic
        @Provides
        @ABTestingScope
        fun provideUuidHelper(
            app: Application,
            appEnvironment: AppEnvironment
        ): UuidHelper {
            return UuidHelper(
                preferencesManager = PersistentPreferencesManager(app),
                appEnvironment = appEnvironment
            )
        }

        @JvmStatic
        @Provides
        fun provideAppEnvironment(appVersion: AppVersion, env: Env, region: Region): AppEnvironment {
            return AppEnvironment(
                !appVersion.isDevBuild() && env.isProd,
                appVersion.getBuildNumber(),
                appVersion.versionName,
                Build.MANUFACTURER,
                Build.MODEL,
                Build.VERSION.RELEASE,
                env,
                region.locale
            )
        }
    }
}
